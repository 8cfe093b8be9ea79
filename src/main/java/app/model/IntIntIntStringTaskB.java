/*
 * Carries three ints and a String, set once at construction, into a native run(); swapping any two
 * of the adjacent ints still compiles.
 */
package app.model;

import android.support.util.vrvyLr;

public class IntIntIntStringTaskB implements Runnable {

	static {
		vrvyLr.classes3Init0(386);
	}

	public final int number;

	public final int number2;

	public final int number3;

	public final String text;

	public IntIntIntStringTaskB(int number, int number2, int number3, String text) {
		this.number = number;
		this.number2 = number2;
		this.number3 = number3;
		this.text = text;
	}

	@Override
	public native void run();
}
