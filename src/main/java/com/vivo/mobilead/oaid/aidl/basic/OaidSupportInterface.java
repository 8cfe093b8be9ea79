/*
 * Wraps a binder that answers two calls, the OAID string and whether OAID is supported, behind
 * OaidSupportInterface. OaidSupportStub.asInterface returns the in-process implementation when the
 * binder holds one, and otherwise a new OaidSupportProxy. Each proxy call writes an interface
 * token into a fresh Parcel and sends a synchronous transaction, code 1 for getOAID and 3 for
 * isSupport. It then rethrows any exception recorded in the reply and reads the result. If the
 * transaction returns false and the static defaultImpl shared by all proxies is non-null, the call
 * goes to defaultImpl instead.
 */
package com.vivo.mobilead.oaid.aidl.basic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public interface OaidSupportInterface extends IInterface {

    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    public static abstract class OaidSupportStub extends Binder implements OaidSupportInterface {

        /**
         * A null binder gives null, so callers must check the result before use. A non-null binder
         * always gives a usable object, either the local one or a proxy.
         */
        public static OaidSupportInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 148));
            // A proxy is created when no local object exists or when the local object is of
            // another type, so a wrong local type is never cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OaidSupportInterface)) {
                return new OaidSupportProxy(binder);
            }
            return (OaidSupportInterface) queryLocalInterface;
        }

        public static class OaidSupportProxy implements OaidSupportInterface {
            private IBinder remote;

            /**
             * Static, so setting it once changes the fallback for every OaidSupportProxy instance
             * in the process.
             */
            public static OaidSupportInterface defaultImpl;//声明一个代理的接口实例

            public OaidSupportProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }



            //把getOAID方法发送给自己的服务，并得到返回String类型的OAID
            @Override
            public String getOAID() throws RemoteException {
                // The Parcels are pooled objects, and the finally block below returns them on
                // every exit path. Using either one after recycle is not allowed.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token must come before any arguments, because the receiving side checks
                    // it first. This call takes no arguments, so the token is the whole request.
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 247));
                    //如果远程对象的Transact 失败并且Stub.getDefaultImpl 不为空
                    if (!remote.transact(1, _data, _reply, 0)
                            && OaidSupportStub.getDefaultImpl() != null) {
                        //就执行本地接口的getOAID方法
                        return OaidSupportStub.getDefaultImpl().getOAID();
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
                // The service is expected to answer with an exception header followed by an int.
                // The int becomes the boolean: 0 gives false, and 1 or any other non-zero value
                // gives true.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The 57 bytes are passed with 95 to StringDecryptor.decodeAndDecrypt, and the
                    // string it returns becomes the interface token.
                    byte[] bArr = new byte[57];
                    bArr[0] = 80;
                    bArr[1] = 70;
                    bArr[2] = 77;
                    bArr[3] = 43;
                    bArr[4] = 69;
                    bArr[5] = 71;
                    bArr[6] = 111;
                    bArr[7] = 102;
                    bArr[8] = 100;
                    bArr[9] = 108;
                    bArr[10] = 103;
                    bArr[11] = 56;
                    bArr[12] = 87;
                    bArr[13] = 83;
                    bArr[14] = 57;
                    bArr[15] = 71;
                    bArr[16] = 74;
                    bArr[17] = 85;
                    bArr[18] = 65;
                    bArr[19] = 112;
                    bArr[20] = 84;
                    bArr[21] = 84;
                    bArr[22] = 53;
                    bArr[23] = 98;
                    bArr[24] = 75;
                    bArr[25] = 86;
                    bArr[26] = 56;
                    bArr[27] = 50;
                    bArr[28] = 86;
                    bArr[29] = 84;
                    bArr[30] = 65;
                    bArr[31] = 101;
                    bArr[32] = 86;
                    bArr[33] = 120;
                    bArr[34] = 78;
                    bArr[35] = 50;
                    bArr[36] = 65;
                    bArr[37] = 71;
                    bArr[38] = 107;
                    bArr[39] = 75;
                    bArr[40] = 98;
                    bArr[41] = 119;
                    bArr[42] = 90;
                    bArr[43] = 105;
                    bArr[44] = 75;
                    bArr[45] = 48;
                    bArr[46] = 85;
                    bArr[47] = 120;
                    bArr[48] = 86;
                    bArr[49] = 67;
                    bArr[50] = 90;
                    bArr[51] = 65;
                    bArr[52] = 73;
                    bArr[53] = 85;
                    bArr[54] = 73;
                    bArr[55] = 110;
                    bArr[56] = 10;
                    // The token is written first, then transaction code 3 is sent. The service
                    // must map 3 to this method, or the reply will not hold the expected int.
                    _data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(bArr, 95));
                    //如果远程对象的Transact 失败并且Stub.getDefaultImpl 不为空
                    if (!remote.transact(3, _data, _reply, 0)
                            && OaidSupportStub.getDefaultImpl() != null) {
                        //就执行本地接口的isSupport方法
                        return OaidSupportStub.getDefaultImpl().isSupport();
                    }

                    //读一个异常则会抛出相应的运行时异常如果存在。
                    _reply.readException();
                    //如果运行成功，再获取服务端的返回数据
                    return 0 != _reply.readInt();
                } finally {
                    // Runs after the defaultImpl return too, so neither Parcel is left out of the
                    // pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Null unless OaidSupportProxy.defaultImpl has been set. Proxies call this only after a
         * transaction returns false.
         */
        public static OaidSupportInterface getDefaultImpl() {
            return OaidSupportProxy.defaultImpl;
        }
    }


}
