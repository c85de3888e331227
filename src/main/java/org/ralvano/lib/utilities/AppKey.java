/*
 * Holds NFS_COMPATIBLE_MODE, a shared string key constant.
 */
package org.ralvano.lib.utilities;

public class AppKey {

    public final static String NFS_COMPATIBLE_MODE = "org.ralvano.viewer.compatible";
}
