package app.sdk.model;

/** The SDK manager's ad and gift-code callback. */
public class AdResult {

    /** Told to redeem a CD key. */
    public interface CdKeyCallback {
        void startUseCDKey(String key);
    }
}
