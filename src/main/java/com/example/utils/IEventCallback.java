/*
 * Defines the one-method Binder interface through which a service delivers system events, an int
 * type and a string, to a listener such as CameraState's callback. Stub is the receiving side: it
 * unpacks transaction 1 and calls onSystemEvent. Proxy is the sending side for a remote binder,
 * and asInterface picks between the two. Default is a no-op implementation.
 */
package com.example.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEventCallback extends IInterface {
    void onSystemEvent(int type, String event) throws RemoteException;

    abstract class Stub extends Binder implements IEventCallback {
        /**
         * The code Proxy passes to transact and onTransact matches in case 1; both sides must
         * agree on it.
         */
        static final int TRANSACTION_onSystemEvent = 1;
        private static final String DESCRIPTOR = "com.example.utils.IEventCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IEventCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // In the same process the local Stub is returned and calls are direct; otherwise
                // calls go through a Proxy.
                return (IEventCallback) (iin instanceof IEventCallback ? (IEventCallback) iin : new IEventCallback.Stub.Proxy(obj));
            }
        }

        public static IEventCallback getDefaultImpl() {
            return IEventCallback.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Once a default is stored, any further call throws; null is refused with false.
         */
        public static boolean setDefaultImpl(IEventCallback impl) {
            if (IEventCallback.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IEventCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Rejects a parcel whose interface token does not match DESCRIPTOR. The reads
                    // then follow Proxy's write order, int before string.
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String event = data.readString();
                    this.onSystemEvent(type, event);
                    return true;
                // This code is answered with the descriptor string so a caller can query the
                // interface name.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IEventCallback {
            public static IEventCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.example.utils.IEventCallback";
            }

            public void onSystemEvent(int type, String event) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.example.utils.IEventCallback");
                    _data.writeInt(type);
                    _data.writeString(event);
                    // Sent with the one-way flag and no reply parcel, so the caller does not wait
                    // for onSystemEvent. The default implementation is used instead only when
                    // transact returns false.
                    if (!this.mRemote.transact(1, _data, (Parcel) null, 1) && IEventCallback.Stub.getDefaultImpl() != null) {
                        IEventCallback.Stub.getDefaultImpl().onSystemEvent(type, event);
                        return;
                    }
                } finally {
                    // Recycled on every path, including after a RemoteException.
                    _data.recycle();
                }

            }
        }
    }

    class Default implements IEventCallback {
        public void onSystemEvent(int type, String event) {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
