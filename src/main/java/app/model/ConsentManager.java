package app.model;

/** The player's consent to the privacy terms. */
public class ConsentManager {

    /** Told whether the consent dialog is to be shown. */
    public interface ConsentCallback {
        void onResponse(boolean isShow);
    }
}
