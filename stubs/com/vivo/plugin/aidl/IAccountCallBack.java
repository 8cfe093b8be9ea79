// Stand-in for the game-service app's AIDL contract (com.vivo.plugin.aidl): the older protocol's
// login callback. Only the in-process binder is served.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAccountCallBack extends IInterface {
    void loginResult(String openId, String token, String userName) throws RemoteException;

    void loginCancel() throws RemoteException;

    void updateCancel() throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
