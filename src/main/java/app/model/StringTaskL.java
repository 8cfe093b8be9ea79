/*
 * Holds one final String, possibly null, for a run() implemented natively.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskL implements Runnable {

	static {
		vrvyLr.classes3Init0(119);
	}

	public final String text;

	public StringTaskL(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
