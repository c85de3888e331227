/*
 * Runs an embedded Apache FtpServer on loopback before each test and drives CFileOperation's FTP
 * transfers against it. These are upload and download by address, user and password, and copiaFile
 * in both directions through an ftp URL. The user's home is a temporary folder, so results are
 * checked by reading the files straight from disk. start must run first, because address holds a
 * port that is known only once the server runs; stop releases the server after each test. The
 * second test passes null inputs and expects a warning in the library log.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CFileOperationFtpTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FtpServer server;
    private File root;
    private String address;

    @Before
    public void start() throws Exception {
        root = tmp.newFolder("ftp");
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose a free port, which is read back after the server starts.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("u");
        user.setPassword("p");
        user.setHomeDirectory(root.getPath());
        // Without WritePermission the server refuses uploads, and the upload below would fail.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        // The listener's port is read after start, when the port actually bound is known.
        address = "127.0.0.1:" + factory.getListener("default").getPort();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void filesAreUploadedAndDownloaded() throws Exception {
        File local = tmp.newFile("up.txt");
        TestFiles.write(local, "map data");
        CFileOperation.upload(address, "u", "p", "up.txt", local);
        assertEquals("map data", TestFiles.read(new File(root, "up.txt")));
        // newFolder creates the nested folder work/sub, so the download's target folder already
        // exists.
        File down = new File(tmp.newFolder("work", "sub"), "down.txt");
        CFileOperation.download(address, "u", "p", "up.txt", down);
        assertEquals("map data", TestFiles.read(down));

        // User and password travel inside the URL; ";type=i" asks the ftp URL handler for binary
        // mode.
        URL url = new URL("ftp://u:p@" + address + "/copy.txt;type=i");
        assertTrue(CFileOperation.copiaFile(local.getPath(), url));
        assertEquals("map data", TestFiles.read(new File(root, "copy.txt")));
        File copy = new File(tmp.getRoot(), "copy.txt");
        assertTrue(CFileOperation.copiaFile(url, copy.getPath()));
        assertEquals("map data", TestFiles.read(copy));
    }

    @Test
    public void missingInputOnlyLogsAWarning() throws Exception {
        File local = tmp.newFile("up.txt");
        CFileOperation.upload(null, "u", "p", "up.txt", local);
        CFileOperation.download(address, "u", "p", "up.txt", null);
        String log = TestFiles.log();
        // The expected text lists the address (null here), the remote name and the local file, but
        // neither user nor password.
        assertTrue(log.contains("[WARNING]: CFileOperation.upload(null,up.txt," + local + "): Input non disponibile."));
        // Only the arguments and the message are matched, so the method name at the start of this
        // warning is not checked.
        assertTrue(log.contains("(" + address + ",up.txt,null): Input non disponibile."));
    }
}
