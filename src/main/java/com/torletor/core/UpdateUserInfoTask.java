/*
 * Runnable holding a platform number and an option, the same pair as updateUserInfo(int, int) on
 * SocialManager, in final fields for its native run.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

public class UpdateUserInfoTask implements Runnable {
   public final int platform;
   public final int option;

   static {
      vrvyLr.classes3Init0(186);
   }

   public UpdateUserInfoTask(SocialManager manager, int platform, int option) {
      this.platform = platform;
      this.option = option;
   }

   @Override
   public native void run();
}
