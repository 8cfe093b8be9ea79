package app.model;

/** The game's SDK manager as the host activity holds it, with the callbacks it answers through. */
public interface SdkResultListener {

    interface ExitListener {
        void exit();
    }

    interface OnResultCallback {
        void onResult(boolean success, String result);
    }

    interface PayResultListener {
        void onFail(boolean failed, String msg);

        void onSuccess(boolean success, String msg);
    }

    interface LoginListener {
    }
}
