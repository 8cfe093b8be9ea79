package com.vivo.mobilead.nnative.viewcallback;

/** Marks a view as click area 3 of an ad (NativeManager.getArea). */
public interface S3View {
}
