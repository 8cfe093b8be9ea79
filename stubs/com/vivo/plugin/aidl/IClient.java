// Stand-in for the game-service app's AIDL contract (com.vivo.plugin.aidl): the client callback
// through which the service sends commands. Only the in-process binder is served.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IClient extends IInterface {
    void doCommandCallback(int command, String data) throws RemoteException;

    abstract class Stub extends Binder implements IClient {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
