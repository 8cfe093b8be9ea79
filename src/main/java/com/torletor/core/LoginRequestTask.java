/*
 * Runnable holding a platform number and a login type for its native run; a LoginResultHandler
 * keeps a reference to it, so these fields stay readable there.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

public class LoginRequestTask implements Runnable {
   public final int platform;
   public final int loginType;

   static {
      vrvyLr.classes3Init0(63);
   }

   public LoginRequestTask(SocialManager manager, int platform, int loginType) {
      this.platform = platform;
      this.loginType = loginType;
   }

   @Override
   public native void run();
}
