/*
 * Runnable pairing share parameters with a result listener for its native run, matching
 * share(params, listener) on SocialManager; the raw HashMap field accepts any key and value types.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import java.util.HashMap;

import app.ad.vivo.api.NativeAdResultListener;

public class ShareTask implements Runnable {
   public final HashMap params;
   public final NativeAdResultListener listener;

   static {
      vrvyLr.classes3Init0(539);
   }

   public ShareTask(SocialManager manager, HashMap params, NativeAdResultListener listener) {
      this.params = params;
      this.listener = listener;
   }

   @Override
   public native void run();
}
