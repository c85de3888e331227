/*
 * Loads key=value lines from a text file once, at construction, into a map and answers lookups as
 * strings, ints or booleans. An absent or unparsable entry falls back to null, Integer.MIN_VALUE
 * or false. A missing or unreadable file leaves the map empty.
 */
package org.ralvano.lib.utilities;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;

public class NfsConfig {

    private HashMap<String, String> values = new HashMap<String, String>();

    public NfsConfig(File cfg) {
        readValues(cfg);
    }

    private void readValues(File file) {
        if (file.exists()) {
            RandomAccessFile f = null;
            try {
                f = new RandomAccessFile(file, "r");
                String s = f.readLine();
                while (s != null) {
                    // Splits at the first '=' that has a character after it. a=b=c gives key a and
                    // value b=c. A line with no '=', or one like key= that ends in '=', yields one
                    // piece and is skipped. Later duplicate keys overwrite earlier ones.
                    String[] prms = s.trim().split("=(?=.)", 2);
                    if (prms.length == 2) {
                        values.put(prms[0].trim(), prms[1].trim());
                    }
                    s = f.readLine();
                }
            } catch (Exception ex) {
                Log.exception(ex.getMessage(), ex);
            } finally {
                try {
                    f.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public String getValue(String key) {
        return values.get(key);
    }

    /**
     * Integer.MIN_VALUE marks both a missing key and a malformed number, so callers cannot tell
     * either case from a stored value of that number.
     */
    public int getValueAsInt(String key) {
        if (values.get(key) != null) {
            try {
                return Integer.parseInt(values.get(key));
            } catch (Exception e) {
                return Integer.MIN_VALUE;
            }
        } else {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Returns true only when the value is true in any letter case; any other text gives false.
     */
    public boolean getValueAsBool(String key) {
        if (values.get(key) != null) {
            try {
                return Boolean.parseBoolean(values.get(key));
            } catch (Exception e) {
                Log.warning("NFSConfig: valore non valido come booleano! (key=" + key + ",value=" + values.get(key) + ")");
                return false;
            }
        } else {
            return false;
        }
    }
}
