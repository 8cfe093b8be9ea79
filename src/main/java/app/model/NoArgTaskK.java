/*
 * Holds no fields; run() has no Java body and runs natively.
 */
package app.model;

import android.support.util.vrvyLr;

public class NoArgTaskK implements Runnable {

	static {
		vrvyLr.classes3Init0(568);
	}

	@Override
	public native void run();
}
