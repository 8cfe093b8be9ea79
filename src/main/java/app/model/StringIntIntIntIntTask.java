/*
 * Carries a String and four ints, fixed at construction, into a run() implemented in native code;
 * the four adjacent ints can be swapped without any compile error.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringIntIntIntIntTask implements Runnable {

	static {
		vrvyLr.classes3Init0(291);
	}

	public final String text;

	public final int number;

	public final int number2;

	public final int number3;

	public final int number4;

	public StringIntIntIntIntTask(String text, int number, int number2, int number3, int number4) {
		this.text = text;
		this.number = number;
		this.number2 = number2;
		this.number3 = number3;
		this.number4 = number4;
	}

	@Override
	public native void run();
}
