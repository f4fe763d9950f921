/*
 * Defines the cross-process contract for querying and driving the SDK through a bound service, in
 * the shape of an AIDL-generated interface. Stub is the receiving side: onTransact matches a
 * transaction code to a method, checks the interface token, calls the implementation and writes
 * the result into the reply. Proxy is the calling side: each method writes the token and any
 * argument, makes a blocking transact with the same code, then reads the reply. Booleans travel as
 * int 1 or 0, and strings may be null.
 */
package com.cs.bd.luckydog.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InterBinder extends IInterface {

    /**
     * Each method is tied to a transaction code by hand: isSdkInitialized 1, isSdkReady 2,
     * getCredits 3, launchSync 4, launchEvent 5, getCurrency 6. Changing a method means updating
     * both its switch case and its Proxy call, or the two sides run different methods.
     */
    boolean isSdkInitialized() throws RemoteException;

    boolean isSdkReady() throws RemoteException;

    String getCredits() throws RemoteException;

    String launchSync(int sequence) throws RemoteException;

    String launchEvent(int sequence) throws RemoteException;

    String getCurrency() throws RemoteException;

    abstract class Stub extends Binder implements InterBinder {

        /**
         * Proxy writes this as the interface token, enforceInterface checks it, and
         * queryLocalInterface uses it as the key, so both processes must hold the same string.
         */
        private static final String DESCRIPTOR = "com.cs.bd.luckydog.core.service.InterBinder";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface can hand it
            // straight back to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an InterBinder interface, generating a
         * proxy if needed.
         */
        public static InterBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the Binder returns the Stub itself, so calls skip parceling;
            // otherwise a Proxy wraps the remote IBinder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof InterBinder) {
                return (InterBinder) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // The system's request for the interface name is answered without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    // Rejects a parcel whose token is not DESCRIPTOR, so a call meant for another
                    // interface fails instead of being misread.
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isSdkInitialized();
                    // writeNoException must come before the payload because Proxy calls
                    // readException before it reads the result.
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isSdkReady();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getCredits();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // The argument is read right after the token, in the order Proxy wrote it.
                    _arg0 = data.readInt();
                    String _result = this.launchSync(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    String _result = this.launchEvent(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getCurrency();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    // Codes not listed here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Caller-side implementation that packs each call into a Parcel and sends it through
         * mRemote.
         */
        static final class Proxy implements InterBinder {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final boolean isSdkInitialized() throws RemoteException {
                // Parcels come from a shared pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a two-way call: the calling thread waits until the remote
                    // side has written the reply.
                    mRemote.transact(1, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply, before any
                    // result is read.
                    _reply.readException();
                    // Any non-zero int counts as true, matching the 1 or 0 written by Stub.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final boolean isSdkReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final String getCredits() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // A null string written by the remote side reads back as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final String launchSync(int sequence) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The sequence is written after the token, matching the read order in case 4
                    // of onTransact.
                    _data.writeInt(sequence);
                    mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final String launchEvent(int sequence) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(sequence);
                    mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final String getCurrency() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

    }
}
