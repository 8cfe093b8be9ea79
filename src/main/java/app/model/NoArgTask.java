/*
 * Stateless Runnable whose run() is implemented entirely in native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class NoArgTask implements Runnable {

	static {
		vrvyLr.classes3Init0(251);
	}

	@Override
	public native void run();
}
