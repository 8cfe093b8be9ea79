/*
 * Tests the captive-portal check against a small HTTP server on a raw socket, and tests the config
 * store's reading of its preference file. setUp sets up the base library and the download manager,
 * then starts a daemon thread that answers each connection in turn. The thread answers /probe with
 * a 302 to /answer and any other path with a 200 and a short body, recording every requested path.
 * The probe test checks that the checker follows the redirect, and that it probes again on its
 * next call after a failure.
 */
package com.vivo.ic.dm.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CaptivePortalCheckerTest {
    private ServerSocket server;
    /**
     * Written by the server thread and read by the test thread, hence a thread-safe list.
     */
    private final List<String> paths = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BaseLib.init(context, "test");
        DownloadManager.getInstance().init(new DownloadConfig.Builder(context.getCacheDir().getPath()).build());
        // A plain HTTP stand-in: /probe redirects to /answer, which answers with the body.
        server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        // The loop ends after tearDown closes the socket: accept then throws, the catch swallows
        // it, and isClosed turns true.
        Thread serve = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // The request line is "METHOD path VERSION", so the second space-separated
                    // token is the path, e.g. "/probe" from "GET /probe HTTP/1.1".
                    String path = in.readLine().split(" ")[1];
                    paths.add(path);
                    // Reads and drops the header lines up to the blank line that ends them, so the
                    // whole request is consumed before the reply is written.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    byte[] bytes = "portal-ok".getBytes(StandardCharsets.UTF_8);
                    String head = path.equals("/probe")
                            ? "HTTP/1.1 302 Found\r\nLocation: /answer\r\nContent-Length: 0\r\n"
                            : "HTTP/1.1 200 OK\r\nContent-Length: " + bytes.length + "\r\n";
                    OutputStream out = socket.getOutputStream();
                    // An exact Content-Length together with Connection: close tells the client
                    // where the body ends and that this socket takes no further request.
                    out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(path.equals("/probe") ? new byte[0] : bytes);
                    out.flush();
                } catch (IOException e) {
                    // closed
                }
            }
        });
        // A daemon thread does not keep the JVM alive if the socket is never closed.
        serve.setDaemon(true);
        serve.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void probeFollowsTheRedirectToTheAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        CaptivePortalChecker checker = CaptivePortalChecker.getAltInstance();
        // Pointing the probe at the local server keeps the check off the real network.
        checker.probeUrl = "http://127.0.0.1:" + server.getLocalPort() + "/probe";
        // The answer's charset name is hidden, and the stand-in decoder gives "", so it is not read.
        assertFalse(checker.isReachable(context));
        assertEquals(Arrays.asList("/probe", "/answer"), paths);
        // A failed probe is tried again on the same network.
        assertFalse(checker.isReachable(context));
        assertEquals(Arrays.asList("/probe", "/answer", "/probe", "/answer"), paths);
    }

    @Test
    public void configStoreReadsItsValuesOnceTheDownloadLibraryIsSetUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The store's preference file, under the name that the stand-in decoder gives it.
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("probe_host", "127.0.0.1").commit();
        assertEquals("127.0.0.1", ConfigStore.getInstance().getValue("probe_host", "none"));
        assertEquals("none", ConfigStore.getInstance().getValue("absent", "none"));
    }
}
