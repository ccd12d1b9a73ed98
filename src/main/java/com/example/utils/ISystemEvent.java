/*
 * Defines the Binder interface of the event service: a client registers or unregisters an
 * IEventCallback and can push an event, an int type and a string, through sendEvent. Stub
 * dispatches incoming codes 1, 2 and 3 to the three abstract methods and writes a no-exception
 * marker to the reply. Proxy builds the matching parcels and sends them as blocking calls.
 * asInterface chooses the local Stub or a Proxy, and Default does nothing.
 */
package com.example.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISystemEvent extends IInterface {
    void registerCallback(IEventCallback callback) throws RemoteException;

    void unregisterCallback(IEventCallback callback) throws RemoteException;

    void sendEvent(int type, String event) throws RemoteException;

    abstract class Stub extends Binder implements ISystemEvent {

        private static final String DESCRIPTOR = "com.example.utils.ISystemEvent";
        /**
         * Codes 1 to 3 must match both the cases in onTransact and the codes Proxy passes to
         * transact.
         */
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_sendEvent = 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISystemEvent asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local service object is used directly; a remote binder is wrapped in a Proxy.
                return (ISystemEvent) (iin instanceof ISystemEvent ? (ISystemEvent) iin : new ISystemEvent.Stub.Proxy(obj));
            }
        }

        public static ISystemEvent getDefaultImpl() {
            return ISystemEvent.Stub.Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ISystemEvent impl) {
            // Once a default is stored, any further call throws; null is refused with false.
            if (ISystemEvent.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ISystemEvent.Stub.Proxy.sDefaultImpl = impl;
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
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is turned back into an
                    // IEventCallback, so a remote listener gets a Proxy that calls it one-way. A
                    // null binder gives null.
                    IEventCallback callbackToRegister = IEventCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(callbackToRegister);
                    // Marks success in the reply so the client's readException returns normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    IEventCallback callbackToUnregister = IEventCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(callbackToUnregister);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    // Read in the same order Proxy.sendEvent writes them: int first, then string.
                    String event = data.readString();
                    this.sendEvent(type, event);
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ISystemEvent {
            public static ISystemEvent sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.example.utils.ISystemEvent";
            }

            public void registerCallback(IEventCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.example.utils.ISystemEvent");
                    // A null callback is sent as a null binder rather than failing here.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Called with flags 0, so the caller waits for the reply. The default
                    // implementation is used only if transact returns false and a default is set;
                    // otherwise readException rethrows any exception the service wrote.
                    if (this.mRemote.transact(1, _data, _reply, 0) || ISystemEvent.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    ISystemEvent.Stub.getDefaultImpl().registerCallback(callback);
                } finally {
                    // Both parcels are recycled on every path, including when an exception is
                    // rethrown.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterCallback(IEventCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.example.utils.ISystemEvent");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Same blocking pattern as registerCallback, with code 2.
                    if (this.mRemote.transact(2, _data, _reply, 0) || ISystemEvent.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    ISystemEvent.Stub.getDefaultImpl().unregisterCallback(callback);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void sendEvent(int type, String event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.example.utils.ISystemEvent");
                    _data.writeInt(type);
                    _data.writeString(event);
                    // Code 3 carries the event to the service, and the caller blocks until it
                    // returns.
                    if (this.mRemote.transact(3, _data, _reply, 0) || ISystemEvent.Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    ISystemEvent.Stub.getDefaultImpl().sendEvent(type, event);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }

    /**
     * Usable as a do-nothing default for setDefaultImpl; having no binder, it cannot be sent to
     * another process.
     */
    class Default implements ISystemEvent {
        public void registerCallback(IEventCallback callback) {
        }

        public void unregisterCallback(IEventCallback callback) {
        }

        public void sendEvent(int type, String event) {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
