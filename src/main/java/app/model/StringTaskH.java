/*
 * Holds one final String, possibly null, for a run() implemented natively.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskH implements Runnable {

	static {
		vrvyLr.classes3Init0(179);
	}

	public final String text;

	public StringTaskH(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
