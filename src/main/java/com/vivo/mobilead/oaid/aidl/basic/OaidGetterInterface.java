/*
 * Gives callers a typed handle on a binder that returns an OAID string. OaidGetterStub.asInterface
 * returns the binder's own object when it lives in this process and implements the interface.
 * Otherwise it wraps the binder in an OaidGetterProxy, which packs each getOAID call into a Parcel
 * and sends it as transaction code 1. When that transaction returns false and the static
 * defaultImpl is set, the call is answered by defaultImpl instead.
 */
package com.vivo.mobilead.oaid.aidl.basic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public interface OaidGetterInterface extends IInterface {
    String getOAID() throws RemoteException;

    public static abstract class OaidGetterStub extends Binder implements OaidGetterInterface {
        public static OaidGetterInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // queryLocalInterface returns an object only when the binder is served in this process
            // under the decoded descriptor, and in that case calls skip Parcel marshalling.
            IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 101));
            if (localInterface != null && localInterface instanceof OaidGetterInterface) {
                return (OaidGetterInterface) localInterface;
            }
            return new OaidGetterProxy(binder);
        }

        public static class OaidGetterProxy implements OaidGetterInterface {
            private IBinder remote;

            /**
             * One value shared by every proxy and read through getDefaultImpl; while it is null, a
             * failed transaction still goes on to read the reply.
             */
            public static OaidGetterInterface defaultImpl;//声明一个代理的接口实例

            public OaidGetterProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            //把getOAID方法发送给自己的服务，并得到返回String类型的OAID
            @Override
            public String getOAID() throws RemoteException {
                // Both Parcels come from the pool, and the finally block gives them back, even
                // after the early fallback return or a thrown exception.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206));
                    //如果远程对象的Transact 失败并且Stub.getDefaultImpl 不为空
                    if (!remote.transact(1, _data, _reply, 0)
                            && OaidGetterStub.getDefaultImpl() != null) {
                        //就执行本地接口的getOAID方法
                        return OaidGetterStub.getDefaultImpl().getOAID();
                    }
                    //读一个异常则会抛出相应的运行时异常如果存在。

                    _reply.readException();
                    //如果运行成功，再获取服务端的返回数据
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;//把得到的OAID 返回
            }
        }

        public static OaidGetterInterface getDefaultImpl() {
            return OaidGetterProxy.defaultImpl;
        }
    }
}
