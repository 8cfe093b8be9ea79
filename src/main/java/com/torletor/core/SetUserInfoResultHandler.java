/*
 * Listener with a native onResult, built from a SetUserInfoTask that it does not store; the class
 * has no fields of its own.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class SetUserInfoResultHandler implements NativeAdResultListener {
   static {
      vrvyLr.classes3Init0(274);
   }

   public SetUserInfoResultHandler(SetUserInfoTask task) {
   }

   @Override
   public native void onResult(NativeAdInfo result);
}
