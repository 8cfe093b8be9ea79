/*
 * Stateless Runnable whose run() is implemented entirely in native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class NoArgTaskJ implements Runnable {

	static {
		vrvyLr.classes3Init0(557);
	}

	@Override
	public native void run();
}
