package app.nativecore.callback;

/** Receives the reward box's events: shown, clicked, closed, progress and the reward's result. */
public interface Reporter {
    void onAdShow();

    void onBoxClick();

    void onBoxClose();

    void onBoxShow();

    void onProgress(int progress);

    void onProgressFinish();

    void onRewardResult(String err);
}
