/*
 * Holds a String and an int, both final, for a run() implemented in native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringIntTask implements Runnable {

	static {
		vrvyLr.classes3Init0(67);
	}

	public final String text;

	public final int number;

	public StringIntTask(String text, int number) {
		this.text = text;
		this.number = number;
	}

	@Override
	public native void run();
}
