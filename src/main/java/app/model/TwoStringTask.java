/*
 * Holds two final Strings for a run() implemented in native code; since both share a type, swapped
 * arguments still compile.
 */
package app.model;

import android.support.util.vrvyLr;

public class TwoStringTask implements Runnable {

	static {
		vrvyLr.classes3Init0(555);
	}

	public final String text;

	public final String text2;

	public TwoStringTask(SdkNativeBridge bridge, String text, String text2) {
		this.text = text;
		this.text2 = text2;
	}

	@Override
	public native void run();
}
