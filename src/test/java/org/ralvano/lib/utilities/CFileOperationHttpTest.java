/*
 * Serves three fixed bodies from the JDK's built-in HttpServer on loopback. One is plain text, one
 * is gzip-compressed and marked with Content-Encoding, and one sits behind Basic authentication.
 * Each copiaFile overload and copiaFile2 fetches one of them, and the copied file is compared with
 * the expected text. A path with no handler must make copiaFile return false. A new server is
 * started before each test and stopped immediately after it.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class CFileOperationHttpTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;

    @Before
    public void start() throws IOException {
        // Port 0 picks a free port; a backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plain", exchange -> reply(exchange, "plain text".getBytes("UTF-8"), null));
        server.createContext("/gzip", exchange -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the gzip stream writes its trailer before the bytes are taken, so the client
            // gets a complete compressed body.
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write("zipped text".getBytes("UTF-8"));
            }
            reply(exchange, bytes.toByteArray(), "gzip");
        });
        // The authenticator is set on the returned context, so only /private asks for credentials.
        server.createContext("/private", exchange -> reply(exchange, "secret".getBytes("UTF-8"), null))
                .setAuthenticator(new BasicAuthenticator("nfs") {
                    @Override
                    public boolean checkCredentials(String user, String pwd) {
                        // Only user u with password p is accepted; any other pair gets a 401
                        // reply.
                        return user.equals("u") && pwd.equals("p");
                    }
                });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, byte[] body, String encoding) throws IOException {
        if (encoding != null) {
            exchange.getResponseHeaders().set("Content-Encoding", encoding);
        }
        // Status 200, with the declared length equal to the exact body length.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        // Closing the exchange ends the response, so the client sees the end of the body.
        exchange.close();
    }

    @Test
    public void filesAreDownloaded() throws Exception {
        File dst = new File(tmp.getRoot(), "dst.txt");
        assertTrue(CFileOperation.copiaFile(new URL(base + "/plain"), dst.getPath()));
        assertEquals("plain text", TestFiles.read(dst));
        // The overload with an extra Object must undo the gzip encoding, so the file ends up
        // holding the unzipped text.
        assertTrue(CFileOperation.copiaFile(new URL(base + "/gzip"), dst.getPath(), new Object()));
        assertEquals("zipped text", TestFiles.read(dst));
        // This overload sends u and p to pass the Basic authentication on /private.
        assertTrue(CFileOperation.copiaFile(new URL(base + "/private"), dst.getPath(), "u", "p"));
        assertEquals("secret", TestFiles.read(dst));
        File dst2 = new File(tmp.getRoot(), "dst2.txt");
        assertTrue(CFileOperation.copiaFile2(new URL(base + "/plain"), dst2.getPath()));
        assertEquals("plain text", TestFiles.read(dst2));
    }

    @Test
    public void errorReplyGivesFalse() throws Exception {
        // No context matches /missing, so the server answers 404, and copiaFile must report the
        // failure as false.
        assertFalse(CFileOperation.copiaFile(new URL(base + "/missing"), new File(tmp.getRoot(), "dst.txt").getPath()));
    }
}
