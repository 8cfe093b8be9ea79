/*
 * Keeps a raw HashMap by reference, not copied, for a run() implemented natively.
 */
package app.model;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class MapTaskB implements Runnable {

	static {
		vrvyLr.classes3Init0(614);
	}

	public final HashMap data;

	public MapTaskB(HashMap data) {
		this.data = data;
	}

	@Override
	public native void run();
}
