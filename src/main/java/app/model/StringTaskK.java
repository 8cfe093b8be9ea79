/*
 * Keeps a single final String for a run() whose body is native.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskK implements Runnable {

	static {
		vrvyLr.classes3Init0(477);
	}

	public final String text;

	public StringTaskK(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
