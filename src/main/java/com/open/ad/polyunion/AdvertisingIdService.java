package com.open.ad.polyunion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface matching the advertising ID service descriptor. Transaction codes 1 and 2 must
 * stay in step with the remote side.
 */
public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;
    boolean setLimitAdTracking(boolean z) throws RemoteException;

    public static abstract class Stub extends Binder implements AdvertisingIdService {
        public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
        public static final int TRANSACTION_getId = 1;
        public static final int TRANSACTION_setLimitAdTracking = 2;

        public static class Proxy2 implements AdvertisingIdService {
            public IBinder remote;
            public static AdvertisingIdService sDefaultImpl;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
            }

            public String getId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String readString;
                try {
                    obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // transact returns false when the remote side does not handle the code. The
                    // default implementation is used only then, and only if one is set.
                    if (!this.remote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        readString = Stub.getDefaultImpl().getId();
                        return readString;
                    }
                    // Rethrows any exception the remote side wrote before the reply is read.
                    obtain2.readException();
                    readString = obtain2.readString();
                    return readString;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean setLimitAdTracking(boolean z) throws RemoteException {
                boolean z2 = true;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    obtain.writeInt(z ? 1 : 0);
                    if (!this.remote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        z2 = Stub.getDefaultImpl().setLimitAdTracking(z);
                        return z2;
                    }
                    obtain2.readException();
                    // The reply encodes the boolean as an int, where 0 means false.
                    if (obtain2.readInt() == 0) {
                        z2 = false;
                    }
                    return z2;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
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
            // A binder in the same process returns the local object directly; a remote one is
            // wrapped in a proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof AdvertisingIdService)) ? new Proxy2(iBinder) : (AdvertisingIdService) queryLocalInterface;
        }

        /**
         * Can only be set once. A second call throws even if it passes null, and null is refused
         * before anything is stored.
         */
        public static boolean setDefaultImpl2(AdvertisingIdService impl) {
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static AdvertisingIdService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            boolean z = false;
            String id;
            switch (i) {
                case 1:
                    // enforceInterface rejects callers whose interface token does not match
                    // DESCRIPTOR.
                    parcel.enforceInterface(DESCRIPTOR);
                    id = getId();
                    parcel2.writeNoException();
                    parcel2.writeString(id);
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    if (parcel.readInt() != 0) {
                        z = true;
                    }
                    boolean limitAdTracking = setLimitAdTracking(z);
                    parcel2.writeNoException();
                    parcel2.writeInt(limitAdTracking ? 1 : 0);
                    return true;
                // This code is Binder's interface transaction, answered with the descriptor.
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }

    /**
     * Stub for when no service is bound: a null id, false, and no binder.
     */
    class EmptyAdvertisingIdService implements AdvertisingIdService {

        @Override
        public String getId() throws RemoteException {
            return null;
        }

        @Override
        public boolean setLimitAdTracking(boolean z) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
