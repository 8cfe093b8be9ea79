/*
 * Runnable capturing a corp id, a URL and a result listener, the same three parameters as
 * openWxCustomer on SocialManager, in final fields for its native run; each is stored exactly as
 * passed, null included.
 */
package com.torletor.core;

import android.support.util.vrvyLr;

import app.ad.vivo.api.NativeAdResultListener;

public class OpenWxCustomerTask implements Runnable {
   public final String corpId;
   public final String url;
   public final NativeAdResultListener listener;

   static {
      vrvyLr.classes3Init0(462);
   }

   public OpenWxCustomerTask(SocialManager manager, String corpId, String url, NativeAdResultListener listener) {
      this.corpId = corpId;
      this.url = url;
      this.listener = listener;
   }

   @Override
   public native void run();
}
