/*
 * Reads key=value text through NfsConfig. It checks trimming and int and bool conversion. It also
 * checks the defaults for absent keys, non-numeric values and a missing file.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NfsConfigTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text to a new temporary file and parses it.
     */
    private NfsConfig config(String text) throws Exception {
        File file = tmp.newFile();
        TestFiles.write(file, text);
        return new NfsConfig(file);
    }

    @Test
    public void valuesAreReadTrimmed() throws Exception {
        // Spaces around keys and values are dropped, so " name = roads " reads as name and roads.
        NfsConfig config = config(" name = roads \nport=21\nactive= true\n");
        assertEquals("roads", config.getValue("name"));
        assertEquals(21, config.getValueAsInt("port"));
        assertTrue(config.getValueAsBool("active"));
    }

    @Test
    public void missingOrBadValuesGiveDefaults() throws Exception {
        NfsConfig config = config("name=roads\n");
        // A non-numeric value gives Integer.MIN_VALUE, the same result as an absent key.
        assertEquals(Integer.MIN_VALUE, config.getValueAsInt("name"));
        assertEquals(Integer.MIN_VALUE, config.getValueAsInt("port"));
        assertNull(config.getValue("port"));
        // An absent key reads as false.
        assertFalse(config.getValueAsBool("active"));
        // A missing file raises no error; its lookups simply find nothing.
        assertNull(new NfsConfig(new File(tmp.getRoot(), "missing.cfg")).getValue("name"));
    }
}
