package org.ralvano.lib.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

public class LogTest {

    @Test
    public void messagesAreWrittenWithDateAndLevel() throws Exception {
        Log.debug("debug line");
        Log.info("info line");
        Log.warning("warning line");
        Log.error("error line");
        Log.exception("exception line", new IllegalStateException("boom"));
        String log = TestFiles.log();
        assertTrue(Pattern.compile("(?m)^\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d .+ \\d{4} \\[INFO\\]: info line$").matcher(log).find());
        assertTrue(log.contains(" [WARNING]: warning line\n"));
        assertTrue(log.contains(" [SEVERE]: error line\n"));
        assertTrue(log.contains(" [SEVERE]: java.lang.IllegalStateException: boom\n\tat org.ralvano.lib.utilities.LogTest."));
        assertTrue(log.contains("exception line\n"));
        assertFalse("level INFO by default", log.contains("debug line"));
    }
}
