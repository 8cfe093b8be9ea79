/*
 * Exposes a binder service with an OAID string call and a support check through
 * OaidServiceInterface. OaidServiceStub.asInterface returns the service's own object when it runs
 * in this process and otherwise an OaidServiceProxy. The proxy sends getOAID as transaction code 3
 * and isSupport as code 1. These codes differ from OaidSupportInterface, so this proxy only works
 * against a service with the same code table. A transaction that returns false falls back to the
 * static defaultImpl when one is set.
 */
package com.vivo.mobilead.oaid.aidl.full;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public interface OaidServiceInterface extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    public static abstract class OaidServiceStub extends Binder implements OaidServiceInterface {
        public static OaidServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // A non-null result that implements OaidServiceInterface means the object is in this
            // process, so it is returned directly and no transactions are made.
            IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 240));
            if (localInterface != null && localInterface instanceof OaidServiceInterface) {
                return (OaidServiceInterface) localInterface;
            }
            return new OaidServiceProxy(binder);
        }

        public static class OaidServiceProxy implements OaidServiceInterface {
            private IBinder remote;

            /**
             * Shared by all proxies; the fallback branches below use it only when it is non-null.
             */
            public static OaidServiceInterface defaultImpl;//声明一个代理的接口实例

            public OaidServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            //把getOAID方法发送给自己的服务，并得到返回String类型的OAID
            @Override
            public String getOAID() throws RemoteException {
                // The Parcels are taken from the pool here and returned in finally, whether the
                // call reads a reply, uses the fallback or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token written here is what the service checks before it runs code 3.
                    _data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{}, 90));
                    //如果远程对象的Transact 失败并且Stub.getDefaultImpl 不为空
                    if (!remote.transact(3, _data, _reply, 0)
                            && OaidServiceStub.getDefaultImpl() != null) {
                        //就执行本地接口的getOAID方法
                        return OaidServiceStub.getDefaultImpl().getOAID();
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

            @Override
            public boolean isSupport() throws RemoteException {
                // Same pattern as getOAID, with code 1 and an int result instead of a string.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{(byte) 0xcc, (byte) 0xa3, (byte) 0xce, (byte) 0xe0, (byte) 0x81, (byte) 0xf2, (byte) 0x87, (byte) 0xf4, (byte) 0xda, (byte) 0xb7, (byte) 0xc4, (byte) 0xa5, (byte) 0x8b, (byte) 0xd8, (byte) 0xad, (byte) 0xdd, (byte) 0xad, (byte) 0xc1, (byte) 0xa4, (byte) 0xc9, (byte) 0xac, (byte) 0xc2, (byte) 0xb6, (byte) 0xd7, (byte) 0xa5, (byte) 0xdc, (byte) 0x98, (byte) 0xd1, (byte) 0x95, (byte) 0xbb, (byte) 0xf2, (byte) 0xb6, (byte) 0xdf, (byte) 0xbb, (byte) 0xfa, (byte) 0x93, (byte) 0xf7, (byte) 0x9b, (byte) 0xd2, (byte) 0xbc, (byte) 0xc8, (byte) 0xad, (byte) 0xdf, (byte) 0xb9, (byte) 0xd8, (byte) 0xbb, (byte) 0xde}, 175));
                    if (!remote.transact(1, _data, _reply, 0)
                            && OaidServiceStub.getDefaultImpl() != null) {
                        return OaidServiceStub.getDefaultImpl().isSupport();
                    }
                    _reply.readException();
                    // A reply int of 0 gives false; 1, or any other non-zero value such as -1,
                    // gives true.
                    return 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


        }

        public static OaidServiceInterface getDefaultImpl() {
            return OaidServiceProxy.defaultImpl;
        }
    }
}
