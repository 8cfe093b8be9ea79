/*
 * Same shape as UpdateUserInfoResultNotifier: it holds an UpdateUserInfoTask in a final field and
 * receives a NativeAdInfo through a native onResult.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class UpdateUserInfoResultRelay implements NativeAdResultListener {
   public final UpdateUserInfoTask task;

   static {
      vrvyLr.classes3Init0(209);
   }

   public UpdateUserInfoResultRelay(UpdateUserInfoTask task) {
      this.task = task;
   }

   @Override
   public native void onResult(NativeAdInfo result);
}
