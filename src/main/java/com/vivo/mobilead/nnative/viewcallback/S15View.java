package com.vivo.mobilead.nnative.viewcallback;

/** Marks a view as click area 15 of an ad (NativeManager.getArea). */
public interface S15View {
}
