/*
 * Keeps a single final String for a run() whose body is native.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskI implements Runnable {

	static {
		vrvyLr.classes3Init0(314);
	}

	public final String text;

	public StringTaskI(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
