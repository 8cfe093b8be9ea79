/*
 * Holds a String, an int and another String, set once at construction, for a run() whose body is
 * native.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringIntStringTask implements Runnable {

	static {
		vrvyLr.classes3Init0(169);
	}

	public final String text;

	public final int number;

	public final String text2;

	public StringIntStringTask(String text, int number, String text2) {
		this.text = text;
		this.number = number;
		this.text2 = text2;
	}

	@Override
	public native void run();
}
