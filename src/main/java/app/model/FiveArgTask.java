/*
 * Holds a String and five ints, all final and set once, for a run() whose body is native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class FiveArgTask implements Runnable {

	static {
		vrvyLr.classes3Init0(99);
	}

	public final String text;

	public final int number;

	public final int number2;

	public final int number3;

	public final int number4;

	public final int number5;

	/**
	 * Five adjacent int parameters mean a swapped pair still compiles without error.
	 */
	public FiveArgTask(String text, int number, int number2, int number3, int number4, int number5) {
		this.text = text;
		this.number = number;
		this.number2 = number2;
		this.number3 = number3;
		this.number4 = number4;
		this.number5 = number5;
	}

	@Override
	public native void run();
}
