/*
 * Wraps a binder service that reports whether OAID is supported and returns the OAID itself.
 * OaidQueryStub.asInterface returns the in-process implementation when the binder has one and
 * otherwise an OaidQueryProxy. Each proxy method builds a request Parcel holding only the
 * interface token and sends a synchronous transaction, code 2 for isOaidSupported and code 1 for
 * getOaid. It then rethrows any exception the service wrote into the reply before reading the
 * result. If the transaction returns false and the static defaultImpl is set, that object answers
 * instead.
 */
package com.vivo.mobilead.oaid.aidl.query;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public interface OaidQueryInterface extends IInterface {


    boolean isOaidSupported() throws RemoteException;

    String getOaid() throws RemoteException;


    public static abstract class OaidQueryStub extends Binder implements OaidQueryInterface {


        /**
         * Returns null for a null binder. Otherwise it returns either the local implementation or
         * a new proxy, so repeated calls for a remote binder each make a new proxy.
         */
        public static OaidQueryInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor passed here must match the one the service registered, or even an
            // in-process service is reached through a proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 245));
            if (queryLocalInterface != null && queryLocalInterface instanceof OaidQueryInterface) {
                return (OaidQueryInterface) queryLocalInterface;
            }
            return new OaidQueryProxy(binder);
        }

        /**
         * Holds only the remote binder, and every call goes through transact on it, so the object
         * has no other state of its own.
         */
        public static class OaidQueryProxy implements OaidQueryInterface {
            private IBinder remote;

            /**
             * Static and shared by all proxies. A transaction that returns false is redirected
             * here only while it is non-null.
             */
            public static OaidQueryInterface defaultImpl;//声明一个代理的接口实例

            public OaidQueryProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, so callers can compare proxies or watch the binder
                // for death.
                return this.remote;
            }

            @Override
            public boolean isOaidSupported() throws RemoteException {
                // The Parcels come from the pool and go back in the finally block, including when
                // the fallback returns early.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // The 73 bytes are passed with 198 to StringDecryptor.decodeAndDecrypt, and
                    // the string it returns is the interface token for this call.
                    byte[] bArr = new byte[73];
                    bArr[0] = 112;
                    bArr[1] = 99;
                    bArr[2] = 113;
                    bArr[3] = 110;
                    bArr[4] = 105;
                    bArr[5] = 102;
                    bArr[6] = 121;
                    bArr[7] = 84;
                    bArr[8] = 57;
                    bArr[9] = 53;
                    bArr[10] = 55;
                    bArr[11] = 116;
                    bArr[12] = 119;
                    bArr[13] = 54;
                    bArr[14] = 122;
                    bArr[15] = 99;
                    bArr[16] = 117;
                    bArr[17] = 100;
                    bArr[18] = 101;
                    bArr[19] = 122;
                    bArr[20] = 49;
                    bArr[21] = 113;
                    bArr[22] = 68;
                    bArr[23] = 74;
                    bArr[24] = 113;
                    bArr[25] = 115;
                    bArr[26] = 47;
                    bArr[27] = 104;
                    bArr[28] = 103;
                    bArr[29] = 79;
                    bArr[30] = 109;
                    bArr[31] = 78;
                    bArr[32] = 52;
                    bArr[33] = 99;
                    bArr[34] = 43;
                    bArr[35] = 65;
                    bArr[36] = 56;
                    bArr[37] = 74;
                    bArr[38] = 88;
                    bArr[39] = 55;
                    bArr[40] = 118;
                    bArr[41] = 57;
                    bArr[42] = 113;
                    bArr[43] = 115;
                    bArr[44] = 120;
                    bArr[45] = 97;
                    bArr[46] = 98;
                    bArr[47] = 68;
                    bArr[48] = 105;
                    bArr[49] = 117;
                    bArr[50] = 54;
                    bArr[51] = 76;
                    bArr[52] = 53;
                    bArr[53] = 90;
                    bArr[54] = 72;
                    bArr[55] = 52;
                    bArr[56] = 110;
                    bArr[57] = 118;
                    bArr[58] = 101;
                    bArr[59] = 83;
                    bArr[60] = 52;
                    bArr[61] = 76;
                    bArr[62] = 80;
                    bArr[63] = 87;
                    bArr[64] = 112;
                    bArr[65] = 78;
                    bArr[66] = 75;
                    bArr[67] = 55;
                    bArr[68] = 50;
                    bArr[69] = 76;
                    bArr[70] = 48;
                    bArr[71] = 61;
                    bArr[72] = 10;
                    // The token is written first and then code 2 is sent with flag 0, so the
                    // caller blocks until the service replies. The service must dispatch code 2 to
                    // this method.
                    _data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(bArr, 198));
                    //如果远程对象的Transact 失败并且Stub.getDefaultImpl()不为空
                    if (!remote.transact(2, _data, _reply, 0) && OaidQueryStub.getDefaultImpl() != null) {
                        //就执行本地接口的isOaidSupported()方法
                        return OaidQueryStub.getDefaultImpl().isOaidSupported();
                    }
                    //读一个异常则会抛出相应的运行时异常如果存在。
                    _reply.readException();
                    //如果运行成功，再获取服务端的返回数据
                    _result = _reply.readInt() != 0;
                } finally {
                    // Recycling in finally means a RemoteException from transact or readException
                    // does not leak either Parcel.
                    _reply.recycle();
                    _data.recycle();
                }
                // The reply int has already been mapped to a boolean: 0 gives false and any
                // non-zero value gives true.
                return _result;
            }

            /**
             * Uses code 1, unlike isOaidSupported's code 2. The service must map the codes the
             * same way, or each call reads the other method's reply format.
             */
            @Override
            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token must come before anything else in the Parcel, because the
                    // receiving side checks it before dispatching code 1.
                    _data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70));
                    //如果远程对象的Transact 失败并且Stub.getDefaultImpl()不为空
                    if (!remote.transact(1, _data, _reply, 0) && OaidQueryStub.getDefaultImpl() != null) {
                        //就执行本地接口getOaid方法
                        return OaidQueryStub.getDefaultImpl().getOaid();
                    }
                    //读一个异常则会抛出相应的运行时异常如果存在。

                    _reply.readException();
                    //如果运行成功，再获取服务端的返回数据
                    _result = _reply.readString();
                } finally {
                    // Runs on every exit, so the pooled Parcels are always returned once the
                    // string has been read or an exception has left the method.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Null unless OaidQueryProxy.defaultImpl has been set. Proxies read it only after transact
         * returns false.
         */
        public static OaidQueryInterface getDefaultImpl() {
            return OaidQueryProxy.defaultImpl;
        }
    }
}
