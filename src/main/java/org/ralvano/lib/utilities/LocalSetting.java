/*
 * Resolves the user, working and application directories from system properties. The application
 * home is an nfs folder under the user's home, created on first use. Its download subfolder is
 * published as system property nfs.data.download during class initialization.
 */
package org.ralvano.lib.utilities;

public class LocalSetting {

    public static String NFS_DATA_DOWNLOAD = "nfs.data.download";
    static {
        System.setProperty(NFS_DATA_DOWNLOAD, getAppHome()+System.getProperty("file.separator")+"download");
    }

    /**
     * This null initializer runs after the static block above. It clears the value cached there,
     * so the next getAppHome call rebuilds the path and runs checkPath again.
     */
    private static String apphome = null;

    
    public static String getLocalHome(){
        return System.getProperty("user.home");
    }

    public static String getLocalDir(){
        return System.getProperty("user.dir");
    }

    public static String getAppHome(){
        if(apphome==null){
            apphome = getLocalHome()+System.getProperty("file.separator")+"nfs";
            CFileOperation.checkPath(apphome, true);
        }
        return apphome;
    }
    
    public static String getDownloadPath(){
        return System.getProperty(NFS_DATA_DOWNLOAD);
    }

    
}
