/*
 * Starts the stand-in platform server (stubs/platform) once for a test run, the start command's
 * included, and points the SDK at it through the setting sdk.server before any test runs.
 * Registered as a surefire listener in pom.xml. It keeps the server for GameHost's network command,
 * which reaches it through the system class loader (Robolectric loads its own copy of this class).
 */
package org.renvora.sdk.host;

import app.env.LocalEnvConfig;

import org.junit.runner.notification.RunListener;

import platform.PlatformServer;

public class ServerListener extends RunListener {
    public static PlatformServer server;

    public ServerListener() throws Exception {
        server = new PlatformServer();
        System.setProperty(LocalEnvConfig.SERVER_KEY, server.url());
        System.out.println("server: " + server.url());
    }
}
