package com.vivo.mobilead.antifraud.device.source;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * Binder 方式获取id
 */

public final class BinderIdFetcher extends IdFetcher {

    private Context context;

    private ServiceConnection connection;

    public BinderIdFetcher(Context context) {
        this.connection = new ServiceConnection() {
            @Override
            public final void onServiceDisconnected(ComponentName componentName) {
            }
            @Override
            public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                try {
                    getBinderQueue(BinderIdFetcher.this).put(iBinder);
                } catch (Exception ignored) {
                }
            }
        };
        this.context = context;
    }

    public static LinkedBlockingQueue<IBinder> getBinderQueue(BinderIdFetcher fetcher) {
        return fetcher.binderQueue;
    }

    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public final String fetchIdentifier() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, 126));

        intent.setComponent(new ComponentName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 32)));
              boolean bindService = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
                String str = "";
                if (bindService) {
                    try {
                        IBinder take = this.binderQueue.take();
                        Parcel obtain = Parcel.obtain();
                        Parcel obtain2 = Parcel.obtain();
                        try {
                            obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 245));
                            take.transact(3, obtain, obtain2, 0);
                            obtain2.readException();
                            str = obtain2.readString();
                            this.context.unbindService(this.connection);
                        } catch (Throwable ignored) {
                        }
                        obtain.recycle();
                        obtain2.recycle();
                    }catch (Exception ex){

                    }
                }
                return str;
    }
}
