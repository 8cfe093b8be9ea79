/*
 * Holds one final String, possibly null, for a run() implemented natively.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskJ implements Runnable {

	static {
		vrvyLr.classes3Init0(70);
	}

	public final String text;

	public StringTaskJ(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
