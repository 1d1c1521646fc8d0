/*
 * Looks up the Android advertising ID in two ways: through the Play services AdvertisingIdClient
 * library call, or by binding to the advertising-ID service and speaking its binder protocol
 * directly. In the direct path, fetchAdvertisingInfo binds with a BinderWaiter, blocks until that
 * waiter hands over the IBinder, wraps it in AdvertisingIdServiceProxy for two transactions, and
 * unbinds in a finally block. Both paths must run off the main thread; the direct one enforces
 * this, while getAdvertisingId swallows every failure and returns an empty string.
 */
package org.brironor.base.lib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * This class contains utility methods for getting Android advertising ID info. Retrieval of the
 * advertising ID should be done in a background thread.
 */
public class AdvertisingIdLookup {
    private static final String VENDING_PACKAGE = "com.android.vending";
    private static final String GMS_PACKAGE = "com.google.android.gms";

    /**
     * Interface token written at the start of each transaction; the remote side checks it against
     * the parcel before answering.
     */
    private static final String SERVICE_INTERFACE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";

    /**
     * Mirror of com.google.android.gms.ads.identifier.AdvertisingIdClient.Info. Holder for info.
     */
    public static final class AdvertisingIdInfo {
        private final String advertisingId;
        private final boolean limitAdTracking;

        AdvertisingIdInfo(String advertisingId, boolean isLimitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = isLimitAdTrackingEnabled;
        }

        public String getAdvertisingId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    /**
     * Fetches the advertising id info synchronously by binding directly to the
     * Google Play services advertising id service.
     *
     * @param context Context
     * @return AdvertisingIdInfo
     * @throws Exception
     */
    public static AdvertisingIdInfo fetchAdvertisingInfo(Context context) throws Exception {
        // ServiceConnection callbacks are delivered on the main thread, so blocking here on
        // takeBinder would wait for a callback that could never run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            // The result is discarded and any failure swallowed, so a missing store package does
            // not stop the lookup.
            context.getPackageManager().getPackageInfo(VENDING_PACKAGE, 0);
        } catch (Throwable ignored) {
        }

        BinderWaiter binderWaiter = new BinderWaiter();
        Intent intent = new Intent(SERVICE_ACTION);
        // Setting the package makes the intent explicit, so the bind can only reach the Play
        // services package.
        intent.setPackage(GMS_PACKAGE);

        AdvertisingIdInfo info;
        try {
            if (!context.bindService(intent, binderWaiter, Context.BIND_AUTO_CREATE)) {
                throw new IOException("Google Play connection failed");
            }

            // takeBinder waits with no timeout until onServiceConnected queues the binder; the two
            // calls then read the ID first and the tracking flag second.
            AdvertisingIdServiceProxy binder = new AdvertisingIdServiceProxy(binderWaiter.takeBinder());
            info = new AdvertisingIdInfo(
                    binder.readAdvertisingId(),
                    binder.queryLimitAdTracking(true)
            );
        } catch (Throwable e) {
            // Any failure, including a bind that returned false or a RemoteException from the
            // proxy, surfaces as the same IOException.
            throw new IOException("Google Play connection failed");
        } finally {
            // Runs on every path, including after a failed bind, so the connection is released
            // once the info is read.
            context.unbindService(binderWaiter);
        }

        return info;
    }

    /**
     * Returns "" rather than null when the library returns no info or throws, so callers cannot
     * tell failure from an empty ID.
     */
    public static String getAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null) {
                return info.getId();
            }
        } catch (Throwable ignored) {

        }
        return "";
    }


    /**
     * One-shot bridge between the main-thread bind callback and the waiting caller; a capacity-1
     * queue holds at most one binder.
     */
    private static final class BinderWaiter implements ServiceConnection {
        private final LinkedBlockingQueue binderQueue;
        boolean connected;

        private BinderWaiter() {
            this.connected = false;
            this.binderQueue = new LinkedBlockingQueue(1);
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // An interrupt while queuing is swallowed, leaving the queue empty so takeBinder
                // keeps waiting.
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }

        }

        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Can be used once: the connected flag is set before blocking, so a second call throws
         * IllegalStateException instead of waiting again.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.connected) {
                throw new IllegalStateException();
            } else {
                this.connected = true;
                return (IBinder) this.binderQueue.take();
            }
        }
    }

    /**
     * Hand-written client for the remote service: each call obtains two parcels, writes the
     * interface token, transacts, rethrows any remote exception via readException, and recycles
     * both parcels in finally.
     */
    private static final class AdvertisingIdServiceProxy implements IInterface {
        private IBinder binder;

        public AdvertisingIdServiceProxy(IBinder service) {
            this.binder = service;
        }

        public IBinder asBinder() {
            return this.binder;
        }

        public String readAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String str;
            try {
                data.writeInterfaceToken(SERVICE_INTERFACE);
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                str = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return str;
        }

        /**
         * Sends the flag as 1 or 0 and interprets any non-zero reply int as limit-ad-tracking
         * enabled.
         */
        public boolean queryLimitAdTracking(boolean requestFlag) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean limited;
            try {
                data.writeInterfaceToken(SERVICE_INTERFACE);
                data.writeInt(requestFlag ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                limited = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limited;
        }
    }
}
