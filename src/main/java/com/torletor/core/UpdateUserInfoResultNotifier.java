/*
 * One of two listener types bound to an UpdateUserInfoTask; it keeps the task in a final field so
 * the task's platform and option stay reachable when the native onResult is called.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class UpdateUserInfoResultNotifier implements NativeAdResultListener {
   public final UpdateUserInfoTask task;

   static {
      vrvyLr.classes3Init0(243);
   }

   public UpdateUserInfoResultNotifier(UpdateUserInfoTask task) {
      this.task = task;
   }

   @Override
   public native void onResult(NativeAdInfo result);
}
