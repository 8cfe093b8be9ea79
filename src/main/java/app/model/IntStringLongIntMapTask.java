/*
 * Bundles an int, a String, a long, a second int and a raw HashMap for a native run(); the map is
 * held by reference, so later caller changes stay visible through data.
 */
package app.model;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class IntStringLongIntMapTask implements Runnable {

	static {
		vrvyLr.classes3Init0(385);
	}

	public final int number;

	public final String text;

	public final long time;

	public final int number2;

	public final HashMap data;

	public IntStringLongIntMapTask(int number, String text, long time, int number2, HashMap data) {
		this.number = number;
		this.text = text;
		this.time = time;
		this.number2 = number2;
		this.data = data;
	}

	@Override
	public native void run();
}
