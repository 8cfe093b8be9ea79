/*
 * Native implementation of OnResultCallback, taking a success flag and a result String.
 */
package app.model;

import android.support.util.vrvyLr;

public class ResultCallbackD implements SdkResultListener.OnResultCallback {

	static {
		vrvyLr.classes3Init0(500);
	}

	@Override
	public native void onResult(boolean success, String result);
}
