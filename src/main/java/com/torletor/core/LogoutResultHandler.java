/*
 * Result listener bound to a LogoutTask, kept in a final field so the task's platform stays
 * reachable when the native onResult receives a NativeAdInfo.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdInfo;
import app.ad.vivo.api.NativeAdResultListener;

public class LogoutResultHandler implements NativeAdResultListener {
   public final LogoutTask task;

   static {
      vrvyLr.classes3Init0(215);
   }

   public LogoutResultHandler(LogoutTask task) {
      this.task = task;
   }

   @Override
   public native void onResult(NativeAdInfo result);
}
