/*
 * Adapts the PlatformAdapter contract to native code: every overridden method, from initialization
 * and activity lifecycle to payments and event reporting, is declared native, so Java supplies
 * only the signatures. The static block runs once when the class loads.
 */
package com.torletor.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.vrvyLr;

import java.util.HashMap;

import app.sdk.api.PlatformAdapter;

public class SocialSdkBridge extends PlatformAdapter {
   private static final String logTag = null;

   static {
      // Runs when the class is loaded, which happens before any native method of this class can be
      // invoked.
      vrvyLr.classes3Init0(451);
   }

   @Override
   public native boolean init(Context context);

   @Override
   public native void onCreate(Activity activity);

   @Override
   public native void onResume(Activity activity);

   @Override
   public native void onPause(Activity activity);

   @Override
   public native void onDestroy(Activity activity);

   @Override
   public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

   /**
    * Five-argument pay; the three-argument overload below differs only in arity, so Java picks
    * between them by argument count.
    */
   @Override
   public native void pay(double amount, String productId, int quantity, double price, int payType);

   @Override
   public native void pay(double amount, double price, int payType);

   @Override
   public native void event(Context context, String eventId, String value);

   @Override
   public native void event(Context context, String eventId);

   @Override
   public native void event(Context context, String eventId, HashMap<String, String> params);
}
