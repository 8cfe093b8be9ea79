/*
 * Holds one final int for a run() whose body is native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class IntTask implements Runnable {

	static {
		vrvyLr.classes3Init0(408);
	}

	public final int number;

	public IntTask(int number) {
		this.number = number;
	}

	@Override
	public native void run();
}
