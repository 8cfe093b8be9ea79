/*
 * Runnable holding only a platform number for its native run; LogoutResultHandler holds the task
 * and can read that number.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

public class LogoutTask implements Runnable {
   public final int platform;

   static {
      vrvyLr.classes3Init0(284);
   }

   public LogoutTask(SocialManager manager, int platform) {
      this.platform = platform;
   }

   @Override
   public native void run();
}
