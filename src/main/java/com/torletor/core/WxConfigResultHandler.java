/*
 * Listener with a native onResult, built from a SocialManager that it does not keep; the class has
 * no fields of its own.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class WxConfigResultHandler implements NativeAdResultListener {
   static {
      vrvyLr.classes3Init0(134);
   }

   public WxConfigResultHandler(SocialManager manager) {
   }

   @Override
   public native void onResult(NativeAdInfo result);
}
