/*
 * Checks that the app home is the nfs folder under user.home and that it exists. The download path
 * must be its download subfolder, also published as a system property.
 */
package org.ralvano.lib.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class LocalSettingTest {

    @Test
    public void appHomeIsUnderUserHome() {
        String home = System.getProperty("user.home") + File.separator + "nfs";
        assertEquals(home, LocalSetting.getAppHome());
        assertTrue(new File(home).isDirectory());
        assertEquals(home + File.separator + "download", LocalSetting.getDownloadPath());
        assertEquals(LocalSetting.getDownloadPath(), System.getProperty(LocalSetting.NFS_DATA_DOWNLOAD));
    }
}
