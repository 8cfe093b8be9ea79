/*
 * Runnable that carries a share parameter map for its native run; the caller's map reference is
 * stored directly, so later edits to it are visible.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class DispatchShareTask implements Runnable {
   public final HashMap params;

   static {
      vrvyLr.classes3Init0(492);
   }

   public DispatchShareTask(SocialManager manager, HashMap params) {
      this.params = params;
   }

   @Override
   public native void run();
}
