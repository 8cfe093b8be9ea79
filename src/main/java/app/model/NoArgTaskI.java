/*
 * Has no state; its run() is a native method without Java body.
 */
package app.model;

import android.support.util.vrvyLr;

public class NoArgTaskI implements Runnable {

	static {
		vrvyLr.classes3Init0(581);
	}

	@Override
	public native void run();
}
