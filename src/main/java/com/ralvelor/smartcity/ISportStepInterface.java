/*
 * Defines a step-count service that can be called across processes over Android Binder. Callers
 * get an implementation from Stub.asInterface, which returns the local object when it lives in the
 * same process and otherwise wraps the IBinder in Proxy. Proxy writes the interface token and the
 * arguments into a Parcel, sends them under a transaction code and reads the result back. On the
 * service side, Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * concrete method and writes the reply. Both sides must agree on the descriptor, the four
 * transaction codes and the argument order, or calls are misrouted or misread.
 */
package com.ralvelor.smartcity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {

    /**
     * Service-side base class: it is abstract, so a concrete service must subclass it and
     * implement the four step methods that onTransact dispatches to.
     */
    public static abstract class Stub extends Binder implements ISportStepInterface {
        /**
         * Identifies this interface in every call: Proxy writes it with writeInterfaceToken,
         * onTransact checks it with enforceInterface, and queryLocalInterface looks up the local
         * object by it.
         */
        private static final String DESCRIPTOR = "com.ralvelor.smartcity.ISportStepInterface";

        /**
         * Transaction codes shared by Proxy and onTransact; a code changed on one side only would
         * make the service run the wrong method or reject the call.
         */
        static final int TRANSACTION_getCurrentTimeSportStep = 1;
        static final int TRANSACTION_getTodaySportStepArray = 2;
        static final int TRANSACTION_getTodaySportStepArrayByDate = 3;
        static final int TRANSACTION_getTodaySportStepArrayByStartDateAndDays = 4;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so that asInterface in the same process gets
            // it back directly and skips parceling.
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder, the object itself when the binder is local and of this
         * type, and a new Proxy otherwise.
         */
        public static ISportStepInterface asInterface(IBinder target) {
            if ((target == null)) {
                return null;
            }
            IInterface iin = target.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof ISportStepInterface)) {
                return (ISportStepInterface) iin;
            }
            return new Proxy(target);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without a token check, since that
                // request carries no token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getCurrentTimeSportStep: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.getCurrentTimeSportStep();
                    // The no-exception header must come before the result, because Proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }

                case TRANSACTION_getTodaySportStepArray: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = this.getTodaySportStepArray();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case TRANSACTION_getTodaySportStepArrayByDate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String result = this.getTodaySportStepArrayByDate(_arg0);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }

                case TRANSACTION_getTodaySportStepArrayByStartDateAndDays: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them, string first and then int;
                    // swapping either side breaks the call.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    String result = this.getTodaySportStepArrayByStartDateAndDays(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Client side: every method turns the call into one synchronous transaction on mRemote.
         */
        private static class Proxy implements ISportStepInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 获取当前时段步数
             */
            @Override
            public int getCurrentTimeSportStep() throws RemoteException {
                // Parcels come from a pool and are recycled in the finally block, so they go back
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_getCurrentTimeSportStep, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply before the result is
                    // read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * 获取今天的步数信息
             */
            @Override
            public String getTodaySportStepArray() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTodaySportStepArray, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * 选择某天的步数
             */
            @Override
            public String getTodaySportStepArrayByDate(String todayDate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(todayDate);
                    mRemote.transact(Stub.TRANSACTION_getTodaySportStepArrayByDate, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * 根据起始时间，获取多天的步数
             */
            @Override
            public String getTodaySportStepArrayByStartDateAndDays(String todayDate, int dayNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order, string then int, must match the reads in onTransact.
                    _data.writeString(todayDate);
                    _data.writeInt(dayNum);
                    mRemote.transact(Stub.TRANSACTION_getTodaySportStepArrayByStartDateAndDays, _data, _reply, 0);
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

    /**
     * 获取当前时段步数
     */
    public int getCurrentTimeSportStep() throws RemoteException;

    /**
     * 获取今天的步数信息
     */
    public String getTodaySportStepArray() throws RemoteException;

    /**
     * 选择某天的步数
     */
    public String getTodaySportStepArrayByDate(String todayDate) throws RemoteException;

    /**
     * 根据起始时间，获取多天的步数
     */
    public String getTodaySportStepArrayByStartDateAndDays(String todayDate, int dayNum) throws RemoteException;
}
