package com.m3839.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.sdk.core.CrashHandler;

import com.m3839.sdk.common.event.EventBus;
import com.m3839.sdk.common.util.CrashUtils;
import com.m3839.sdk.common.util.LoginInfoPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void initSendsTheLastCrashLogToTheServerAndForgetsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CrashUtils.saveCrashLog(context, new IllegalStateException("boom"));
        assertNotEquals("", LoginInfoPrefs.getCrashFilePath(context));

        SdkConfig.getInstance().init(context);
        for (int i = 0; i < 1000 && !LoginInfoPrefs.getCrashFilePath(context).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("", LoginInfoPrefs.getCrashFilePath(context));
    }

    @Test
    public void initAgainKeepsThePreviousHandlerBehindTheCrashHandler() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler previous = (thread, ex) -> { };
        Thread.setDefaultUncaughtExceptionHandler(previous);
        try {
            SdkConfig.getInstance().init(RuntimeEnvironment.getApplication());
            SdkConfig.getInstance().init(RuntimeEnvironment.getApplication());

            assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
            assertSame(previous, CrashHandler.instance.defaultHandler);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void unsubscribingFromATopicNeverSubscribedDoesNothing() {
        EventBus.getInstance().unsubscribe("none", (o, arg) -> { });
        EventBus.getInstance().unsubscribeTopic("none");
    }
}
