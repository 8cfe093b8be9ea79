/*
 * Holds one final String, stored without a null check, for a run() whose body is native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskG implements Runnable {

	static {
		vrvyLr.classes3Init0(485);
	}

	public final String text;

	public StringTaskG(SdkNativeBridge bridge, String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
