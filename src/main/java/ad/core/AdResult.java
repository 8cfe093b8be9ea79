package ad.core;

/** The result that a slot's listener is told on init and on failure. */
public class AdResult {
}
