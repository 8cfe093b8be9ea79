/*
 * Carries two ints and a String, set once at construction, into a run() whose body is native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class IntIntStringTask implements Runnable {

	static {
		vrvyLr.classes3Init0(442);
	}

	public final int number;

	public final int number2;

	public final String text;

	public IntIntStringTask(int number, int number2, String text) {
		this.number = number;
		this.number2 = number2;
		this.text = text;
	}

	@Override
	public native void run();
}
