/*
 * Defines a Binder interface with two calls, getId and setLimitAdTracking, split the usual way.
 * Stub receives calls and unpacks them in onTransact, and Proxy packs the same calls into Parcels
 * and sends them to a remote IBinder. asInterface chooses between them: it returns the local
 * object when the binder lives in this process and a Proxy otherwise. A process-wide default
 * implementation can be set once, and Proxy uses it when the remote side does not handle a
 * transaction.
 */
package com.open.ad.polyunion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;
    boolean setLimitAdTracking(boolean limit) throws RemoteException;

    public static abstract class Stub extends Binder implements AdvertisingIdService {
        /**
         * Both sides must use this exact token: Proxy writes it first in each request, and
         * enforceInterface in onTransact rejects a request whose token differs.
         */
        public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        /**
         * These codes identify the two methods on the wire, so Proxy and onTransact must agree on
         * them.
         */
        public static final int TRANSACTION_getId = 1;
        public static final int TRANSACTION_setLimitAdTracking = 2;

        public static class Proxy implements AdvertisingIdService {
            public IBinder remote;
            public static AdvertisingIdService sDefaultImpl;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote did not handle the code; only then,
                    // and only if a default implementation was set, does the call go to that
                    // default instead of reading the reply.
                    if (!this.remote.transact(TRANSACTION_getId, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getId();
                    }
                    // Rethrows any exception that the remote side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean setLimitAdTracking(boolean limit) throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean travels as an int, 1 for true and 0 for false, matching how
                    // onTransact reads it.
                    data.writeInt(limit ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_setLimitAdTracking, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setLimitAdTracking(limit);
                        return result;
                    }
                    reply.readException();
                    // Any nonzero reply counts as true; only 0 turns the default true result into
                    // false.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AdvertisingIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a local object that is registered under this descriptor
            // but has another type from being cast; such a binder, like one with no local
            // interface, gets a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof AdvertisingIdService)) ? new Proxy(iBinder) : (AdvertisingIdService) queryLocalInterface;
        }

        public static boolean setDefaultImpl(AdvertisingIdService impl) {
            // Once a default is set, every later call throws, even a call with null; before that,
            // null is refused and the method returns false.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static AdvertisingIdService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean limit = false;
            String id;
            switch (code) {
                case TRANSACTION_getId:
                    data.enforceInterface(DESCRIPTOR);
                    id = getId();
                    reply.writeNoException();
                    reply.writeString(id);
                    return true;
                case TRANSACTION_setLimitAdTracking:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        limit = true;
                    }
                    boolean limitAdTracking = setLimitAdTracking(limit);
                    reply.writeNoException();
                    reply.writeInt(limitAdTracking ? 1 : 0);
                    return true;
                // INTERFACE_TRANSACTION is the framework's descriptor query, and it is answered
                // without enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Returns null for the id, false for the flag and null as its binder, so it never crosses a
     * process boundary.
     */
    class EmptyAdvertisingIdService implements AdvertisingIdService {

        @Override
        public String getId() throws RemoteException {
            return null;
        }

        @Override
        public boolean setLimitAdTracking(boolean limit) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
