/*
 * Runnable without fields whose run() is implemented in native code.
 */
package app.model;

import android.support.util.vrvyLr;

public class NoArgTaskH implements Runnable {

	static {
		vrvyLr.classes3Init0(401);
	}

	public NoArgTaskH(SdkNativeBridge bridge) {
	}

	@Override
	public native void run();
}
