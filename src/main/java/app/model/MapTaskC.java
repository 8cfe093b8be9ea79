/*
 * Stores a raw HashMap reference, without copying it, for a native run() to use.
 */
package app.model;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class MapTaskC implements Runnable {

	static {
		vrvyLr.classes3Init0(204);
	}

	public final HashMap data;

	public MapTaskC(HashMap data) {
		this.data = data;
	}

	@Override
	public native void run();
}
