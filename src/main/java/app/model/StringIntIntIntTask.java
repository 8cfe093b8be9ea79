/*
 * Carries a String and three ints, set once in the constructor, into a native run(); the adjacent
 * ints can be swapped unnoticed by the compiler.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringIntIntIntTask implements Runnable {

	static {
		vrvyLr.classes3Init0(622);
	}

	public final String text;

	public final int number;

	public final int number2;

	public final int number3;

	public StringIntIntIntTask(String text, int number, int number2, int number3) {
		this.text = text;
		this.number = number;
		this.number2 = number2;
		this.number3 = number3;
	}

	@Override
	public native void run();
}
