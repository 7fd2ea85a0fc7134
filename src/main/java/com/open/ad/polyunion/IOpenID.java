/*
 * Binder interface for one remote call, getOpenIdInfo, which sends three strings and returns one.
 * Stub is the service side: onTransact checks the interface token, reads the three strings in
 * order, calls the implementation and writes the result. Proxy is the client side: it writes the
 * same token and strings, transacts with TRANSACTION_getOpenIdInfo, then reads back any remote
 * exception and the result. asInterface chooses between the local object and a Proxy.
 */
package com.open.ad.polyunion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {
    String getOpenIdInfo(String pkgName, String authApp, String option) throws RemoteException;

    public static abstract class Stub extends Binder implements IOpenID {
        /**
         * Proxy writes this token and enforceInterface checks it, so a call whose token differs is
         * rejected by the receiving side.
         */
        public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
        /**
         * Must equal the code used in onTransact and in Proxy.transact.
         */
        public static final int TRANSACTION_getOpenIdInfo = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A local interface that is an IOpenID is used directly;
         * anything else, including a local interface of another type, is wrapped in a Proxy.
         */
        public static IOpenID asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null) {
                if (!(localInterface instanceof IOpenID)) {
                    return new Proxy(binder);
                }
                return (IOpenID) localInterface;
            }
            return new Proxy(binder);
        }

        public static IOpenID getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept; later calls return false and change
         * nothing.
         */
        public static boolean setDefaultImpl(IOpenID impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_getOpenIdInfo) {
                // INTERFACE_TRANSACTION is answered with the descriptor, and any other unknown
                // code goes to Binder's own handling.
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Arguments must be read in the same order that Proxy writes them.
            data.enforceInterface(DESCRIPTOR);
            String openIdInfo = getOpenIdInfo(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeString(openIdInfo);
            return true;
        }

        public static class Proxy implements IOpenID {
            public static IOpenID sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override // com.open.ad.polyunion.IOpenID
            public String getOpenIdInfo(String pkgName, String authApp, String option) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    data.writeString(authApp);
                    data.writeString(option);
                    // Falls back to the default implementation only when transact returns false
                    // and one is registered. Otherwise the reply is read, rethrowing any exception
                    // the service wrote.
                    if (!this.mRemote.transact(TRANSACTION_getOpenIdInfo, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOpenIdInfo(pkgName, authApp, option);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including the early fallback
                    // return.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implementation that has no binder and returns null for every request.
     */
    public static class DefaultImpl implements IOpenID {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.open.ad.polyunion.IOpenID
        public String getOpenIdInfo(String pkgName, String authApp, String option) throws RemoteException {
            return null;
        }
    }
}
