/*
 * Shows a single download progress notification with id 11. The first caller of showProgress
 * claims it with its tag, and calls with any other tag are ignored until cancel clears the claim.
 * init must run first to supply the Context and NotificationManager; until then showProgress
 * returns without doing anything. On Android O and later the channel is created on the first
 * accepted call, and the builder is created then on any version; both are reused afterwards, so
 * each update mainly changes the title and progress bar.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.fy.gyws.vivo.R;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.util.BitmapUtils;

import static app.crypto.strings.StringDecoder.decode;
import static app.crypto.strings.StringDecryptor.decodeAndDecrypt;

public class DownloadNotifier {

    /**
     * volatile is needed for the double-checked lock in getInstance, so another thread never sees
     * a reference to a half-built instance.
     */
    private static volatile DownloadNotifier instance;
    private NotificationChannel channel;
    private Notification.Builder builder;
    private NotificationManager notificationManager;
    private Bitmap largeIcon;
    private String iconUrl;
    private Context context;
    /**
     * Tag of the task that owns the notification; an empty value means any tag may claim it.
     */
    private String ownerTag = "";

    private DownloadNotifier(){
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static DownloadNotifier getInstance(){
        if(instance == null){
            synchronized (DownloadNotifier.class) {
                if(instance == null){
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        notificationManager = (NotificationManager) context
                .getSystemService(decode(new byte[]{}, 175));
        this.context = context;
    }

    /**
     * 显示下载进度通知，只有占用通知的任务(tag)才能更新，直到 cancel() 被调用
     */
    public void showProgress(float progress,String iconUrl,String tag){
        if(notificationManager == null || context == null ){
            return;
        }
        // Ownership rule: if task "a" shows 30%, a call from "b" returns here until cancel()
        // empties ownerTag, after which "b" can claim the notification.
        if(!TextUtils.isEmpty(ownerTag) && !ownerTag.equals(tag)){
            return;
        }

        ownerTag = tag;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(channel == null) {
            channel = new NotificationChannel(decodeAndDecrypt(new byte[]{}, 76), decodeAndDecrypt(new byte[]{}, 77), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(decode(new byte[]{}, 53));
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, decode(new byte[]{}, 38));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }

        // The bitmap is fetched from FileCache only when a non-empty URL differs from the last
        // one, so repeated updates with the same URL skip the lookup.
        if(!TextUtils.isEmpty(iconUrl) && !iconUrl.equals(this.iconUrl)){//icon有变化
            this.iconUrl = iconUrl;
            largeIcon = FileCache.getInstance().getBitmap(this.iconUrl);
        }

        // The large icon is applied to the builder only while none has loaded; if the cache has no
        // bitmap, a bundled default from BitmapUtils is used.
        if(largeIcon == null){
            //如果取不到缓存图片，则从默认图标中取一张
            if(largeIcon == null){
                largeIcon = FileCache.getInstance().getBitmap(this.iconUrl);
            }
            if(largeIcon == null){
                largeIcon = BitmapUtils.loadBitmap(context, decode(new byte[]{}, 185));
            }
            builder.setLargeIcon(largeIcon);
        }

        if(builder != null && notificationManager != null){
            // Progress is truncated to an int for both title and bar, so 42.7 shows as 42 out of a
            // maximum of 100.
            builder.setContentTitle(decodeAndDecrypt(new byte[]{}, 171) + (int)progress + decodeAndDecrypt(new byte[]{}, 69));
            builder.setProgress(100,(int)progress,false);
            // Reusing id 11 replaces the existing notification instead of adding a new one on
            // every update.
            notificationManager.notify(11,builder.build());
        }
    }

    /**
     * Removes notification 11 and frees ownership so the next tag that calls showProgress can take
     * over.
     */
    public void cancel() {
        if(notificationManager != null){
            notificationManager.cancel(11);
        }
        ownerTag = "";
    }
}
