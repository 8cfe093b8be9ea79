/*
 * Carries a String, two ints and a second String into a native run(); all four are final and
 * stored without null checks.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringIntIntStringTask implements Runnable {

	static {
		vrvyLr.classes3Init0(516);
	}

	public final String text;

	public final int number;

	public final int number2;

	public final String text2;

	public StringIntIntStringTask(String text, int number, int number2, String text2) {
		this.text = text;
		this.number = number;
		this.number2 = number2;
		this.text2 = text2;
	}

	@Override
	public native void run();
}
