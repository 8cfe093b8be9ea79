/*
 * Wraps a raw HashMap, stored by reference rather than copied, for a native run().
 */
package app.model;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class MapTask implements Runnable {

	static {
		vrvyLr.classes3Init0(528);
	}

	public final HashMap data;

	public MapTask(HashMap data) {
		this.data = data;
	}

	@Override
	public native void run();
}
