package org.ralvano.lib.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Reads back what the tests check: a file's text and the library's log. */
class TestFiles {

    static String read(File file) throws IOException {
        // UTF-8 both ways, so round trips do not depend on the platform charset.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    static String log() throws IOException {
        // The whole log is read, including lines from earlier tests, so checks use contains.
        return read(new File(LocalSetting.getAppHome(), "log" + File.separator + "app.log"));
    }
}
