/*
 * A broadcast receiver that uploads pending and then cached error reports through ErrorReporter on
 * the first broadcast received while AppCleaner reports a nonzero network type. After that it sets
 * a flag, and later broadcasts only log and return.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.ErrorReporter;
import com.vivo.mobilead.util.AppCleaner;
import com.vivo.mobilead.util.LogUtil;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class NetworkReceiver extends BroadcastReceiver {

  /**
   * The flag is held per receiver instance, so a new instance starts at false again.
   */
  private boolean registered = false;

  @Override public void onReceive(Context context, Intent intent) {
    LogUtil.info(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 16));
    if (registered) {
      LogUtil.error(StringDecoder.decode(new byte[]{}, 123), StringDecryptor.decrypt(new byte[]{}, 63));
      return;
    }
    // Any nonzero network type counts here. A result of 0 leaves the flag unset, so the next
    // broadcast tries again.
    boolean hasWifi = (AppCleaner.getNetworkType(AdManager2.getInstance().getContext()) != 0);
    if (hasWifi) {
      LogUtil.info(StringDecoder.decode(new byte[]{}, 115), StringDecryptor.decrypt(new byte[]{}, 65));
      registered = true;
      // Pending reports are uploaded before cached ones.
      ErrorReporter.getInstance().uploadPending();
      ErrorReporter.getInstance().uploadCached();
    }
  }
}
