/*
 * Result listener tied to one LoginRequestTask, kept in a final field so that request's platform
 * and login type remain reachable when the native onResult receives a NativeAdInfo.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class LoginResultHandler implements NativeAdResultListener {
   public final LoginRequestTask task;

   static {
      vrvyLr.classes3Init0(92);
   }

   public LoginResultHandler(LoginRequestTask task) {
      this.task = task;
   }

   @Override
   public native void onResult(NativeAdInfo result);
}
