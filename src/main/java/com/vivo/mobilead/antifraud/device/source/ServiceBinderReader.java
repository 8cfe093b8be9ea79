/*
 * Binds to a service named by decoded strings, waits for its binder, then makes one raw Binder
 * transaction to read an identifier string. The ServiceConnection callback hands the binder to
 * fetchIdentifier through a one-slot blocking queue. The required order is therefore bind, wait on
 * the queue, transact, then unbind.
 */
package com.vivo.mobilead.antifraud.device.source;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class ServiceBinderReader extends IdFetcher {
    private final Context context;
    /**
     * Capacity 1 holds the binder delivered by onServiceConnected, and take() in fetchIdentifier
     * blocks until it arrives.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put blocks while the single slot is still occupied.
                binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };

    public ServiceBinderReader(Context context) {
        this.context = context;
    }


    @Override
    public final String fetchIdentifier() {
        String res = "";
        Intent intent = new Intent();
        String packageStr = StringDecoder.decodeString(new byte[]{}, 122);
        String servicesStr = StringDecoder.decodeString(new byte[]{}, 122);
        intent.setClassName(packageStr, servicesStr);
        String actionStr = StringDecoder.decodeString(new byte[]{}, 238);
        intent.setAction(actionStr);
        String name = context.getPackageName();
        String intentPkgNameStr = StringDecoder.decodeString(new byte[]{}, 80);
        // The caller's own package name travels to the service as an extra under a decoded key.
        intent.putExtra(intentPkgNameStr, name);
        // When bindService returns false, the transaction is skipped and the empty default is
        // returned.
        boolean connectResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (connectResult) {
            try {
                IBinder binder = binderQueue.take();
                Parcel sendData = Parcel.obtain();
                Parcel receiver = Parcel.obtain();
                try {
                    // The interface token must match the descriptor the remote side checks.
                    // transact's first argument is the transaction code the remote side dispatches
                    // on. readException rethrows any error the remote reported before the reply
                    // string is read.
                    String descriptor = StringDecryptor.decodeString(new byte[]{}, 112);
                    sendData.writeInterfaceToken(descriptor);
                    binder.transact(3, sendData, receiver, 0);
                    receiver.readException();
                    res = receiver.readString();
                } catch (Throwable e) {
                    sendData.recycle();
                    receiver.recycle();
                    context.unbindService(connection);
                    return "";
                }
                sendData.recycle();
                receiver.recycle();
                context.unbindService(connection);
            } catch (Exception ignore) {
            }
        }
        return res;
    }
}
