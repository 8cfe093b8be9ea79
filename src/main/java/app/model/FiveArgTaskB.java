/*
 * Holds a String and four ints, final after construction, for a run() implemented in native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class FiveArgTaskB implements Runnable {

	static {
		vrvyLr.classes3Init0(537);
	}

	public final String text;

	public final int number;

	public final int number2;

	public final int number3;

	public final int number4;

	/**
	 * Four adjacent ints can be swapped without a compile error.
	 */
	public FiveArgTaskB(String text, int number, int number2, int number3, int number4) {
		this.text = text;
		this.number = number;
		this.number2 = number2;
		this.number3 = number3;
		this.number4 = number4;
	}

	@Override
	public native void run();
}
