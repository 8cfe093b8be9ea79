/*
 * Runnable holding a platform number and a result listener for its native run; both are final
 * fields, so any thread that runs the task after construction sees the constructor's values.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdResultListener;

public class GetUserInfoTask implements Runnable {
   public final int platform;
   public final NativeAdResultListener listener;

   static {
      vrvyLr.classes3Init0(596);
   }

   public GetUserInfoTask(SocialManager manager, int platform, NativeAdResultListener listener) {
      this.platform = platform;
      this.listener = listener;
   }

   @Override
   public native void run();
}
