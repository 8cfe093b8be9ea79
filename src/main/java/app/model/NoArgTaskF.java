/*
 * Holds no fields; run() has no Java body and runs natively.
 */
package app.model;

import android.support.util.vrvyLr;

public class NoArgTaskF implements Runnable {

	static {
		vrvyLr.classes3Init0(375);
	}

	@Override
	public native void run();
}
