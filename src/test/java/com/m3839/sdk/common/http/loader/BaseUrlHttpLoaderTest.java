package com.m3839.sdk.common.http.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.env.EndpointConfig;
import app.http.HttpListener;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class BaseUrlHttpLoaderTest {
    private final PlatformServer server;
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private final HttpListener listener = new HttpListener() {
        @Override
        public void onError(int code, String message) {
            events.add("error " + code);
        }

        @Override
        public void onResponse(String response) {
            events.add(response);
        }
    };

    public BaseUrlHttpLoaderTest() throws Exception {
        server = new PlatformServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    private void awaitEvent() throws InterruptedException {
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unreachableBaseUrlRetriesOnTheFallbackAndStaysThere() throws Exception {
        server.on("sdk/game/init", request -> "init " + request.param("gameId"));
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = deadUrl();
        config.fallbackUrl = server.url() + "sdk/";
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(config);

        loader.get("game/init", Collections.<String, Object>singletonMap("gameId", "42"), listener);
        awaitEvent();

        assertEquals(Collections.singletonList("init 42"), events);
        assertEquals(config.fallbackUrl, loader.getBaseUrl());
    }

    @Test
    public void failingFallbackIsTriedOnceAndItsErrorPassesOn() throws Exception {
        AtomicInteger main = new AtomicInteger(), backup = new AtomicInteger();
        server.on("main/pay/submit", request -> {
            main.incrementAndGet();
            throw new PlatformServer.Failure(500, "down");
        });
        server.on("backup/pay/submit", request -> {
            backup.incrementAndGet();
            throw new PlatformServer.Failure(503, "down too");
        });
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = server.url() + "main/";
        config.fallbackUrl = server.url() + "backup/";
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(config);

        loader.post("pay/submit", Collections.<String, Object>singletonMap("order", "1"), listener);
        awaitEvent();

        assertEquals(Collections.singletonList("error 503"), events);
        assertEquals(1, main.get());
        assertEquals(1, backup.get());
    }
}
