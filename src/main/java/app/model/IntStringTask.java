/*
 * Holds an int and a String, fixed at construction, for a run() implemented in native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class IntStringTask implements Runnable {

	static {
		vrvyLr.classes3Init0(506);
	}

	public final int number;

	public final String text;

	public IntStringTask(int number, String text) {
		this.number = number;
		this.text = text;
	}

	@Override
	public native void run();
}
