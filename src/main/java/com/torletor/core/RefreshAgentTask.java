/*
 * Runnable holding a single platform number in a final field, fixed at construction, for its
 * native run.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

public class RefreshAgentTask implements Runnable {
   public final int platform;

   static {
      vrvyLr.classes3Init0(87);
   }

   public RefreshAgentTask(SocialManager manager, int platform) {
      this.platform = platform;
   }

   @Override
   public native void run();
}
