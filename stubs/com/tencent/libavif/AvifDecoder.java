package com.tencent.libavif;

/**
 * Stand-in for the native AVIF decoder library. It decodes nothing: every image fails to decode,
 * and the diagnostic says so.
 */
public class AvifDecoder {
    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder();
    }

    /** Returns 0 when an image was decoded; here always an error code. */
    public int nextImage() {
        return -1;
    }

    public String getDiag() {
        return "no AVIF decoder";
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage();
    }

    public void reset() {
    }

    public void destroy() {
    }
}
