/*
 * Checks the library log's line layout and levels, and that logging still works when the log
 * folder cannot be created.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void messagesAreWrittenWithDateAndLevel() throws Exception {
        Log.debug("debug line");
        Log.info("info line");
        Log.warning("warning line");
        Log.error("error line");
        Log.exception("exception line", new IllegalStateException("boom"));
        String log = TestFiles.log();
        // A date shaped like Date.toString, then the level in brackets; (?m) lets ^ and $ match at
        // each line of the log.
        assertTrue(Pattern.compile("(?m)^\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d .+ \\d{4} \\[INFO\\]: info line$").matcher(log).find());
        assertTrue(log.contains(" [WARNING]: warning line\n"));
        assertTrue(log.contains(" [SEVERE]: error line\n"));
        // An exception is logged at SEVERE as its toString followed by its stack trace, whose
        // first frame lies in this test class.
        assertTrue(log.contains(" [SEVERE]: java.lang.IllegalStateException: boom\n\tat org.ralvano.lib.utilities.LogTest."));
        assertTrue(log.contains("exception line\n"));
        // The default level is INFO, so debug messages are dropped.
        assertFalse("level INFO by default", log.contains("debug line"));
    }

    @Test
    public void logWorksWhenTheLogFileCannotBeMade() throws Exception {
        // Log sets itself up once per class: a fresh loader gives it a home under which no log folder can be made
        String home = System.getProperty("user.home");
        System.setProperty("user.home", tmp.newFile("home").getPath());
        URL classes = Log.class.getProtectionDomain().getCodeSource().getLocation();
        // A null parent stops the new loader from delegating to the application loader, so Log and
        // its static setup load again from the same location.
        try (URLClassLoader fresh = new URLClassLoader(new URL[] {classes}, null)) {
            // The call goes through reflection because this Log is a different class from the
            // imported one; the test passes as long as nothing is thrown.
            fresh.loadClass(Log.class.getName()).getMethod("info", String.class).invoke(null, "no log file");
        } finally {
            // Restoring user.home keeps later tests pointed at the real log file.
            System.setProperty("user.home", home);
        }
    }
}
