/*
 * Gets a device identifier over Binder: it binds to a service whose action and component come from
 * decoded strings, waits for the connection callback to hand over the binder through the one-slot
 * binderQueue, then sends transaction 3 and reads the reply string. fetchIdentifier blocks until
 * onServiceConnected runs, and Android delivers that callback on the main thread, so the fetch
 * must run on another thread. Any failure yields an empty string.
 */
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
                    // The queue holds one binder, so a second put waits until the fetch has taken
                    // the first; errors here are swallowed.
                    getBinderQueue(BinderIdFetcher.this).put(iBinder);
                } catch (Exception ignored) {
                }
            }
        };
        this.context = context;
    }

    /**
     * Static accessor through which the anonymous connection reaches the private queue.
     */
    public static LinkedBlockingQueue<IBinder> getBinderQueue(BinderIdFetcher fetcher) {
        return fetcher.binderQueue;
    }

    /**
     * Capacity one: it holds only the binder for the bind in progress.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public final String fetchIdentifier() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, 126));

        intent.setComponent(new ComponentName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 32)));
              // If binding fails, the method skips everything below and returns the empty string.
              boolean bound = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
                String id = "";
                if (bound) {
                    try {
                        // Blocks with no timeout until the connection callback puts the binder.
                        IBinder binder = this.binderQueue.take();
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 245));
                            binder.transact(3, data, reply, 0);
                            // Rethrows an exception sent by the service; the catch below then
                            // leaves id empty.
                            reply.readException();
                            id = reply.readString();
                            this.context.unbindService(this.connection);
                        } catch (Throwable ignored) {
                        }
                        // Reached whether or not the transaction threw, because the inner catch
                        // swallows everything.
                        data.recycle();
                        reply.recycle();
                    }catch (Exception ex){

                    }
                }
                return id;
    }
}
