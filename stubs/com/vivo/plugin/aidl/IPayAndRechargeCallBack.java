// Stand-in for the game-service app's AIDL contract (com.vivo.plugin.aidl): the older protocol's
// pay and recharge callback. Only the in-process binder is served.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends IInterface {
    void payResult(String transNo, boolean success, String message, String extraMsg, String parentKey) throws RemoteException;

    void rechargeResult(String openId, boolean success, String message, String extraMsg, String parentKey) throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
