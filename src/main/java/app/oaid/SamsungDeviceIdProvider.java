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
        final ServiceConnectionWaiter sc = new ServiceConnectionWaiter();
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService");
            intent.setComponent(cn);
            if (!context.bindService(intent, sc, Context.BIND_AUTO_CREATE)) {
                return null;
            }
        }
        try {
            return com.alipay.sdk.m.k0.a_2.a_3.a(sc.waitForBinder()).a();
        } catch (Exception ignored) {
        } finally {
            context.unbindService(sc);
        }
        return null;
    }
    public static final class ServiceConnectionWaiter implements ServiceConnection {

        public boolean bound = false;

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
            if (bound) {
                throw new IllegalStateException();
            } else {
                bound = true;
            }
            return binderQueue.poll(5, TimeUnit.SECONDS);
        }
    }
}
