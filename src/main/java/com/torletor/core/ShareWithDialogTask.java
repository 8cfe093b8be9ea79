/*
 * Runnable pairing share parameters with a result listener for its native run, matching
 * shareWithDialog(params, listener) on SocialManager; the raw HashMap field accepts any key and
 * value types.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import java.util.HashMap;

import app.ad.vivo.api.NativeAdResultListener;

public class ShareWithDialogTask implements Runnable {
   public final HashMap params;
   public final NativeAdResultListener listener;

   static {
      vrvyLr.classes3Init0(560);
   }

   public ShareWithDialogTask(SocialManager manager, HashMap params, NativeAdResultListener listener) {
      this.params = params;
      this.listener = listener;
   }

   @Override
   public native void run();
}
