package app.sdk.ad.core;

/** The result of opening an ad, handed to the ad's event listener. */
public class OpenResult {
}
