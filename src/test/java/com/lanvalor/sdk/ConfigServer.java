package com.lanvalor.sdk;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A config server on 127.0.0.1 for the SDK's tests, with the SDK pointed at it through its config
 * URL setting and not yet initialised.
 */
class ConfigServer implements AutoCloseable {

    final List<String> paths = new ArrayList<>();
    private final HttpServer server;
    String answer;

    ConfigServer(String answer) throws IOException {
        this.answer = answer;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = this.answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("com.lanvalor.sdk.configUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk/data/<VERSION>/android/<APP_ID>");
        ReflectionHelpers.setStaticField(SdkConfig.class, "initialized", false);
        ReflectionHelpers.setStaticField(SdkConfig.class, "adsEnabled", false);
    }

    /**
     * Runs the SDK's initialisation service as Android would once it is started.
     */
    static void runInitializationService() {
        Robolectric.setupService(InitializationService.class).onHandleIntent(null);
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("com.lanvalor.sdk.configUrl");
    }
}
