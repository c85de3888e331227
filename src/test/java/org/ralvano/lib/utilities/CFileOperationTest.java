/*
 * Exercises CFileOperation on the local disk. The first test creates a folder chain, writes a
 * stream to a file, copies it, reads the lines back in two ways, empties the folder and deletes
 * the tree. The second test covers failures: copying or reading a missing file, and emptying a
 * path that is a plain file. That last case must leave the file in place and log a warning.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CFileOperationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void localFilesAreCopiedReadAndDeleted() throws Exception {
        File top = new File(tmp.getRoot(), "top");
        File dir = new File(top, "sub");
        // With false, checkPath only checks and returns false while the folder is missing.
        assertFalse(CFileOperation.checkPath(dir.getPath(), false));
        // With true, checkPath creates both top and sub in one call.
        assertTrue(CFileOperation.checkPath(dir.getPath(), true));
        assertTrue(dir.isDirectory());

        File src = new File(dir, "src.txt");
        assertTrue(CFileOperation.saveStreamToFile(new ByteArrayInputStream("one\ntwo\n".getBytes("UTF-8")), src));
        File dst = new File(dir, "dst.txt");
        assertTrue(CFileOperation.copiaFile(src.getPath(), dst.getPath()));
        String[] lines = {"one", "two"};
        // Lines come back without their newlines, and the trailing newline adds no empty third
        // entry.
        assertArrayEquals(lines, CFileOperation.readFileAsStrings(dst));
        assertArrayEquals(lines, CFileOperation.readFileFromInputStream(new FileInputStream(dst)));

        // deleteFiles removes the folder's files but keeps the folder itself.
        CFileOperation.deleteFiles(dir.getPath());
        assertEquals(0, dir.list().length);
        TestFiles.write(new File(dir, "left.txt"), "left");
        // deltree removes top even though sub still holds a file.
        assertTrue(CFileOperation.deltree(top.getPath()));
        assertFalse(top.exists());
    }

    @Test
    public void missingSourceAndNonFolderAreReported() throws Exception {
        File dst = new File(tmp.getRoot(), "dst.txt");
        File missing = new File(tmp.getRoot(), "missing.txt");
        assertFalse(CFileOperation.copiaFile(missing.getPath(), dst.getPath()));
        assertFalse(dst.exists());
        assertNull(CFileOperation.readFileAsStrings(missing));
        // Reading a missing file gives null and does not create the file.
        assertFalse(missing.exists());

        File file = tmp.newFile("plain.txt");
        // The path names a file, not a folder, so deleteFiles must leave it alone.
        CFileOperation.deleteFiles(file.getPath());
        assertTrue(file.exists());
        assertTrue(TestFiles.log().contains("[WARNING]: [CFileOperation][deleteFiles]: " + file.getPath()));
    }
}
