package com.vivo.mobilead.nnative;

import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.nnative.viewcallback.S9View;

/** Tells which area of an ad a clicked view is, by the marker that the view carries. */
public class NativeManager {
    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    /** The view's click area, 1 to 15, or 0 for a view without a marker. */
    public int getArea(View view) {
        return view instanceof S1View ? 1 : view instanceof S2View ? 2 : view instanceof S3View ? 3
                : view instanceof S5View ? 5 : view instanceof S6View ? 6 : view instanceof S7View ? 7
                : view instanceof S8View ? 8 : view instanceof S9View ? 9 : view instanceof S14View ? 14
                : view instanceof S15View ? 15 : 0;
    }

    /** Whether the SDK handles the click's jump: it does for its own marked views. */
    public boolean handlerJump(View view) {
        return getArea(view) != 0;
    }
}
