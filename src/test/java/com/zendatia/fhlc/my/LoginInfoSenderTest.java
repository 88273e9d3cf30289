/*
 * Checks the query string of the login-node report against a throwaway HTTP server on the loopback
 * address. The server's handler queues each raw query. The test points
 * VersionDataManager.SAVE_LOGIN_NODE_URL at the server and reads reports back from the queue with
 * a timeout, so a report that never arrives fails the test instead of hanging it.
 */
package com.zendatia.fhlc.my;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The login-node report reaches a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class LoginInfoSenderTest {
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/node", exchange -> {
            // The raw query keeps its percent-encoding, so the tests compare the encoded form.
            queries.add(exchange.getRequestURI().getRawQuery());
            // A length of -1 sends the 200 status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        VersionDataManager.SAVE_LOGIN_NODE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/node";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void reportIsSentWithoutEmptyValues() throws InterruptedException {
        LoginInfoSender.sendLoginInfo(LoginInfoSender.sdk_login, 7, "android", "u1", "r9", "hero");
        assertEquals("type=1002&platform_id=7&platform=android&uid=u1&role_id=r9&role_name=hero",
                queries.poll(10, TimeUnit.SECONDS));

        // Empty strings and "0" are dropped: platform "", uid "0", role_id "" and role_name "0"
        // leave only type and platform_id.
        LoginInfoSender.sendLoginInfo(LoginInfoSender.activation, 7, "", "0", "", "0");
        assertEquals("type=1001&platform_id=7", queries.poll(10, TimeUnit.SECONDS));

        LoginInfoSender.sendLoginInfo(LoginInfoSender.create_role_success, 7, "android", "u1", "r9", "勇者 A&B");
        // Values are form-encoded as UTF-8: the space becomes + and & becomes %26.
        assertEquals("type=1006&platform_id=7&platform=android&uid=u1&role_id=r9&role_name=%E5%8B%87%E8%80%85+A%26B",
                queries.poll(10, TimeUnit.SECONDS));
    }
}
