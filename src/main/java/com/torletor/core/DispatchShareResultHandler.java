/*
 * Receives a NativeAdInfo through its native onResult; it is built for a DispatchShareTask but
 * keeps no reference to it and has no state of its own.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class DispatchShareResultHandler implements NativeAdResultListener {
   static {
      vrvyLr.classes3Init0(242);
   }

   public DispatchShareResultHandler(DispatchShareTask task) {
   }

   @Override
   public native void onResult(NativeAdInfo result);
}
