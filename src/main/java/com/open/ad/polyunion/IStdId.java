/*
 * Binder client glue for a remote service reached through the IOpenID getOpenIdInfo call.
 * StdIdStub.asInterface turns a binder into an IStdId: the local object when it is in the same
 * process, a Proxy otherwise. The Proxy marshals the three string arguments into one transaction.
 * A process-wide fallback, set through setDefaultImpl, is used when the remote does not handle the
 * transaction.
 */
package com.open.ad.polyunion;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStdId extends IOpenID {

    /**
     * Binder stub registered under DESCRIPTOR. Transaction code 1 carries the getStdId call.
     */
    public static abstract class StdIdStub extends Stub {
        
        public static final String DESCRIPTOR = "com.oplus.stdid.IStdID";
        public static final int TRANSACTION_getStdId = 1;

        public StdIdStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static class Proxy implements IStdId {
            /**
             * Static, so every proxy shares it; setDefaultImpl writes it at most once.
             */
            public static IOpenID defaultImpl;
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Writes the interface token and then the three strings in order, and the remote side
             * must read them in the same order. If transact returns false and a fallback is set,
             * the call goes to the fallback. Otherwise reply.readException rethrows any remote
             * exception and the reply string is returned. Both parcels are recycled in finally on
             * every path.
             */
            @Override
            public String getOpenIdInfo(String pkgName, String authApp, String option) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    data.writeString(authApp);
                    data.writeString(option);
                    if (!this.remote.transact(TRANSACTION_getStdId, data, reply, 0) && StdIdStub.getDefaultImpl() != null) {
                        return StdIdStub.getDefaultImpl().getOpenIdInfo(pkgName, authApp, option);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Accepts only the first non-null implementation; later calls return false and leave it in
         * place.
         */
        public static boolean setDefaultImpl(IOpenID impl) {
            if (Proxy.defaultImpl != null || impl == null) {
                return false;
            }
            Proxy.defaultImpl = impl;
            return true;
        }

        /**
         * A null binder gives null. A same-process object registered under DESCRIPTOR that
         * implements IStdId is returned as it is; anything else is wrapped in a new Proxy.
         */
        public static IStdId asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IStdId)) {
                return new Proxy(binder);
            }
            return (IStdId) localInterface;
        }

        public static IOpenID getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }


}
