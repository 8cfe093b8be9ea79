/*
 * Runnable pairing a platform number with a caller's NativeAdResultListener for its native run;
 * the listener is stored exactly as given, so a null listener stays null.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdResultListener;

public class LoginWithCallbackTask implements Runnable {
   public final int platform;
   public final NativeAdResultListener listener;

   static {
      vrvyLr.classes3Init0(138);
   }

   public LoginWithCallbackTask(SocialManager manager, int platform, NativeAdResultListener listener) {
      this.platform = platform;
      this.listener = listener;
   }

   @Override
   public native void run();
}
