/*
 * Empty interface with no methods, so implementers take on no obligations.
 */
package app.ad.core;

public interface AdCallback {
}
