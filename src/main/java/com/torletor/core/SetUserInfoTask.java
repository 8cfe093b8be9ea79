/*
 * Runnable holding a user info map for its native run; the field is a raw HashMap, so no key or
 * value types are checked.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import java.util.HashMap;

public class SetUserInfoTask implements Runnable {
   public final HashMap info;

   static {
      vrvyLr.classes3Init0(238);
   }

   public SetUserInfoTask(SocialManager manager, HashMap info) {
      this.info = info;
   }

   @Override
   public native void run();
}
