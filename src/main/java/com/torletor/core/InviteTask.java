/*
 * Runnable wrapping an invite parameter map for its native run; the map reference itself is
 * stored, not a copy.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class InviteTask implements Runnable {
   public final HashMap params;

   static {
      vrvyLr.classes3Init0(159);
   }

   public InviteTask(SocialManager manager, HashMap params) {
      this.params = params;
   }

   @Override
   public native void run();
}
