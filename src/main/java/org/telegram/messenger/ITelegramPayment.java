/*
 * A Binder interface with a single one-way-in, void call, payment, taking a message id string.
 * Stub is the receiving side: asInterface hands back the local object when the binder lives in the
 * same process, and otherwise wraps it in Proxy. Proxy writes the interface token and the string
 * into a Parcel and sends them with transaction code TRANSACTION_payment. Stub.onTransact checks
 * the token, reads the string and calls payment.
 */
package org.telegram.messenger;

import android.os.IBinder;

public interface ITelegramPayment extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements ITelegramPayment {

        private static final java.lang.String DESCRIPTOR = "org.telegram.messenger.ITelegramPayment";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // can find it in-process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A same-process Stub is returned directly, with no parceling,
         * and any other binder gets a new Proxy.
         */
        public static ITelegramPayment asInterface(android.os.IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITelegramPayment))) {
                return ((ITelegramPayment) iin);
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // The framework's descriptor query is answered with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_payment: {
                    // The data is rejected unless the caller wrote the same token first, as Proxy
                    // does.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.payment(_arg0);
                    // This marks a successful reply, which Proxy reads with readException. An
                    // exception from payment skips it and propagates out of onTransact.
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Codes must match on both sides; payment is the first user transaction code.
         */
        static final int TRANSACTION_payment = (IBinder.FIRST_CALL_TRANSACTION + 0);

        private static class Proxy implements ITelegramPayment {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void payment(java.lang.String msgId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msgId);
                    // Flag 0 makes this a blocking call that waits for the reply Parcel.
                    mRemote.transact(Stub.TRANSACTION_payment, _data, _reply, 0);
                    // Rethrows locally any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both Parcels come from a pool, so they go back in finally even if transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void payment(java.lang.String msgId) throws android.os.RemoteException;
}
