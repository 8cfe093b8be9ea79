/*
 * Holds eight values, six Strings and two ints, set once in the constructor and read by a run()
 * whose body is native.
 */
package app.model;

import android.support.util.vrvyLr;

public class EightArgTask implements Runnable {

	static {
		vrvyLr.classes3Init0(358);
	}

	public final String text;

	public final int number;

	public final String text2;

	public final String text3;

	public final int number2;

	public final String text4;

	public final String text5;

	public final String text6;

	/**
	 * No checks run here, so null Strings are stored as given and two swapped String arguments
	 * still compile.
	 */
	public EightArgTask(String text, int number, String text2, String text3, int number2, String text4, String text5, String text6) {
		this.text = text;
		this.number = number;
		this.text2 = text2;
		this.text3 = text3;
		this.number2 = number2;
		this.text4 = text4;
		this.text5 = text5;
		this.text6 = text6;
	}

	@Override
	public native void run();
}
