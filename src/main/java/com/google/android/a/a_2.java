/*
 * A client-side Binder proxy for the install-referrer service. B starts a request parcel headed by
 * the interface token, and C sends that parcel and hands back the reply.
 */
package com.google.android.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    private final String h0;
    private final IBinder b;

    protected final Parcel B() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.h0);
        return obtain;
    }

    // Sends the request as transaction 1 and returns the reply; the request parcel is always recycled.
    protected final Parcel C(Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.b.transact(1, parcel, obtain, 0);
            // readException rethrows any exception the remote side wrote. On success the caller
            // owns the returned reply and must recycle it.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // A runtime failure recycles the reply before rethrowing, so the reply is not leaked.
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected a_2(IBinder iBinder) {
        this.b = iBinder;
        this.h0 = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.b;
    }
}
