package android.support.util;

/**
 * Stand-in for the packer's runtime. The real class loads the packer's native library, which
 * binds the bodies of the {@code native} methods of each class that calls it. That library is
 * not part of the project, so these calls load nothing and return.
 */
public final class vrvyLr {
    private vrvyLr() {
    }

    public static void classes2Init0(int classIndex) {
    }

    public static void classes3Init0(int classIndex) {
    }
}
