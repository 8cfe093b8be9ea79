/*
 * Carries a boolean and a String, fixed at construction, into a run() implemented in native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class BoolStringTask implements Runnable {

	static {
		vrvyLr.classes3Init0(218);
	}

	public final boolean flag;

	public final String text;

	public BoolStringTask(boolean flag, String text) {
		this.flag = flag;
		this.text = text;
	}

	@Override
	public native void run();
}
