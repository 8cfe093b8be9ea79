// Stand-in for the template view engine's right-to-left helper (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.Helper;

public class RtlHelper {
    /** The template's gravity bits for left and right. */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    /** Mirrors a template gravity: left becomes right and right becomes left. */
    public static int resolveRtlGravity(int gravity) {
        int side = gravity & (LEFT | RIGHT);
        if (side == LEFT || side == RIGHT) {
            return (gravity & ~(LEFT | RIGHT)) | (side ^ (LEFT | RIGHT));
        }
        return gravity;
    }
}
