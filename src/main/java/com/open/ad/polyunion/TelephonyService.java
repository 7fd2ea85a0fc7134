/*
 * Binder interface with a single call, fetchString, written in the AIDL-style Stub and Proxy
 * pattern. Stub is the service side: it answers transaction code 1 by calling its own fetchString
 * and writing the result. asInterface turns an IBinder into either the local Stub or a Proxy that
 * marshals the call. Both sides must use the same descriptor and code, or the interface token
 * check fails.
 */
package com.open.ad.polyunion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TelephonyService extends IInterface {
    String fetchString() throws RemoteException;

    public abstract static class Stub extends Binder implements TelephonyService {
        /**
         * Proxy writes this as the interface token, and enforceInterface in onTransact checks it,
         * so a mismatch makes the call throw.
         */
        public static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";
        public static final int TRANSACTION_fetchString = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface already has this type is
         * returned directly, avoiding parcels within the same process. Anything else is wrapped in
         * a Proxy.
         */
        public static TelephonyService asInterface(IBinder obj) {
            if (obj == null)
                return null;

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof TelephonyService) {
                return (TelephonyService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query that Binder sends.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_fetchString:
                    data.enforceInterface(DESCRIPTOR);
                    String description = this.fetchString();
                    // The reply layout must be written in this order, because Proxy reads the
                    // exception header first and then the string.
                    reply.writeNoException();
                    reply.writeString(description);
                    return true;
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements TelephonyService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String fetchString() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even if transact or
                // readException throws. readException rethrows an exception written by the remote
                // side.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_fetchString, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Not part of TelephonyService; returns the same descriptor the Stub uses.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
