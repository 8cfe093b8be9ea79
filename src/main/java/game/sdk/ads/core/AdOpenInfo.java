package game.sdk.ads.core;

import app.sdk.ad.core.OpenResult;

/** The result of opening an ad under the splash listener's name. */
public class AdOpenInfo extends OpenResult {
}
