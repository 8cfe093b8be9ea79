/*
 * Holds two final ints for a native run(); swapping the two arguments still compiles.
 */
package app.model;

import android.support.util.vrvyLr;

public class IntIntTask implements Runnable {

	static {
		vrvyLr.classes3Init0(72);
	}

	public final int number;

	public final int number2;

	public IntIntTask(int number, int number2) {
		this.number = number;
		this.number2 = number2;
	}

	@Override
	public native void run();
}
