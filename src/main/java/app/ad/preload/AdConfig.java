/*
 * Empty base class with no fields or methods. AdPreloader extends it.
 */
package app.ad.preload;

public class AdConfig {
}
