/*
 * Runnable that stores just a platform number, fixed at construction in a final field, for its
 * native run.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

public class OpenApplicationTask implements Runnable {
   public final int platform;

   static {
      vrvyLr.classes3Init0(603);
   }

   public OpenApplicationTask(SocialManager manager, int platform) {
      this.platform = platform;
   }

   @Override
   public native void run();
}
