/*
 * Holds one final String, possibly null, for a run() implemented natively.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskC implements Runnable {

	static {
		vrvyLr.classes3Init0(415);
	}

	public final String text;

	public StringTaskC(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
