/*
 * Implements OnResultCallback natively, receiving a success flag and a result String.
 */
package app.model;

import android.support.util.vrvyLr;

public class ResultCallbackA implements SdkResultListener.OnResultCallback {

	static {
		vrvyLr.classes3Init0(299);
	}

	@Override
	public native void onResult(boolean success, String result);
}
