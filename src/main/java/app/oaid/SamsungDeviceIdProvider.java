/*
 * Reads an OAID synchronously by binding to an external device-ID service, waiting up to five
 * seconds for its binder, querying it through the a_3 wrapper, and then unbinding.
 * ServiceConnectionWaiter bridges the asynchronous onServiceConnected callback to the blocking
 * caller through a queue.
 */
package app.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.oaid.api.IdProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SamsungDeviceIdProvider implements IdProvider {
    @Override
    public String getOaid(Context context) {
        // A fresh waiter per call, because its waitForBinder may run only once.
        final ServiceConnectionWaiter connection = new ServiceConnectionWaiter();
        {
            Intent intent = new Intent();
            ComponentName component = new ComponentName("com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService");
            intent.setComponent(component);
            // When binding fails nothing is bound, so null is returned without unbinding.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
        }
        try {
            // On timeout waitForBinder yields null; any exception from the wrapper or the wait is
            // swallowed and the method falls through to return null.
            return com.alipay.sdk.m.k0.a_2.a_3.a(connection.waitForBinder()).a();
        } catch (Exception ignored) {
        } finally {
            // Runs on every path after a successful bind, including exceptions, so the connection
            // is always released.
            context.unbindService(connection);
        }
        return null;
    }
    public static final class ServiceConnectionWaiter implements ServiceConnection {

        public boolean used = false;

        /**
         * Hands the binder from the connection callback to the waiting caller; put does not block
         * in practice, since the queue has no explicit capacity.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

        // May be called only once; waits up to five seconds for the service binder.
        public IBinder waitForBinder() throws InterruptedException {
            if (used) {
                throw new IllegalStateException();
            } else {
                used = true;
            }
            // Call off the main thread: Android delivers onServiceConnected on the main thread, so
            // blocking there lets this poll time out and return null.
            return binderQueue.poll(5, TimeUnit.SECONDS);
        }
    }
}
