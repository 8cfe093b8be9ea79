/*
 * Pairs an int with a raw HashMap held by reference, not copied, for a native run().
 */
package app.model;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class IntMapTask implements Runnable {

	static {
		vrvyLr.classes3Init0(150);
	}

	public final int number;

	public final HashMap data;

	public IntMapTask(int number, HashMap data) {
		this.number = number;
		this.data = data;
	}

	@Override
	public native void run();
}
