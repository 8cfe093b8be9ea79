/*
 * Implements NativeAdResultListener with a native onResult; the InviteTask passed to the
 * constructor is not kept, so the handler holds no state.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class InviteResultHandler implements NativeAdResultListener {
   static {
      vrvyLr.classes3Init0(93);
   }

   public InviteResultHandler(InviteTask task) {
   }

   @Override
   public native void onResult(NativeAdInfo result);
}
