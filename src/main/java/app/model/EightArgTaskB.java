/*
 * Holds eight values, five Strings and three ints, fixed at construction for a run() implemented
 * in native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class EightArgTaskB implements Runnable {

	static {
		vrvyLr.classes3Init0(341);
	}

	public final int number;

	public final int number2;

	public final String text;

	public final String text2;

	public final int number3;

	public final String text3;

	public final String text4;

	public final String text5;

	/**
	 * Arguments are stored as given, without null checks, and with several adjacent Strings a
	 * swapped pair still compiles.
	 */
	public EightArgTaskB(int number, int number2, String text, String text2, int number3, String text3, String text4, String text5) {
		this.number = number;
		this.number2 = number2;
		this.text = text;
		this.text2 = text2;
		this.number3 = number3;
		this.text3 = text3;
		this.text4 = text4;
		this.text5 = text5;
	}

	@Override
	public native void run();
}
