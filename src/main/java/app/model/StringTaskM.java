/*
 * Keeps a single final String for a run() whose body is native.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskM implements Runnable {

	static {
		vrvyLr.classes3Init0(141);
	}

	public final String text;

	public StringTaskM(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
