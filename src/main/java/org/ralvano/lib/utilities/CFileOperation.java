/*
 * Static helpers for local file copies, URL and FTP transfers, directory checks and deletion,
 * line-based text reading, and Swing file choosers. Every transfer streams bytes from an input to
 * an output through a buffer. Most methods report failure as a false or null result logged through
 * Log, while upload and download throw instead. The credential-taking URL copy installs its
 * credentials as the JVM-wide default Authenticator, so they affect later connections across the
 * process.
 */
package org.ralvano.lib.utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.swing.JFileChooser;

public class CFileOperation {

    /**
     * Returns true when path exists. When it is missing and forceCreate is set, it creates the
     * directory with any missing parents and returns whether that succeeded. A missing path
     * without forceCreate gives false.
     */
    public static boolean checkPath(String path, boolean forceCreate) {
        boolean r = true;
        try {
            File f = new File(path);
            r = f.exists();
            if (!r && forceCreate) {
                r = f.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Copies a local file byte for byte over dst, in chunks of up to 512000 bytes.
     * Try-with-resources closes both streams even if the copy fails. The result is true only after
     * the whole source was written; any IOException, including a missing source file, gives false.
     */
    public static boolean copiaFile(String src, String dst) {
        boolean res = false;
        Log.info("copia da " + src + " a " + dst);
        File srcF = new File(src);
        File dstF = new File(dst);
        try (InputStream in = new BufferedInputStream(new FileInputStream(srcF));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(dstF))) {
            byte[] buf = new byte[512000];
            int len = 0;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            res = true;
        } catch (IOException ex) {
            Log.info("Errore nella copia di " + src + " in " + dst);
            ex.printStackTrace();
        }
        return res;
    }

    @Deprecated
    private static class MyAuth extends Authenticator {

        private String user, pwd;

        public MyAuth(String user, String pwd) {
            this.user = user;
            this.pwd = pwd;
        }

        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(user, pwd.toCharArray());
        }
    }

    @Deprecated
    public static void setAuthenticator(String user, String pwd) {
        Authenticator.setDefault(new MyAuth(user, pwd));
    }

    /**
     * Downloads src to dst like copiaFile(URL, String) after installing user and pwd as the JVM
     * default Authenticator. That setting stays in force after the call returns.
     */
    public static boolean copiaFile(URL url, String dst, String user, String pwd) {
        Authenticator.setDefault(new MyAuth(user, pwd));
        return copiaFile(url, dst);
    }

    /**
     * Sends data out rather than fetching it: reads the existing local file named by dst and
     * writes its bytes into an output-enabled connection to the URL. If the local file is missing,
     * nothing is sent and false is returned; an IOException also gives false.
     */
    public static boolean copiaFile(String dst, URL file) {
        boolean res = false;
        File f = new File(dst);
        if (f.exists()) {
            try {
                URLConnection connection = file.openConnection();
                // Must come before getOutputStream, because URL connections are input-only by
                // default and would refuse to supply an output stream.
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();

                InputStream in = new BufferedInputStream(new FileInputStream(f));
                byte[] buf = new byte[256];
                int len = -1;
                while ((len = in.read(buf)) > -1) {
                    os.write(buf, 0, len);
                }
                in.close();
                os.close();
                res = true;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Download without progress tracking; it passes a null progress object.
     */
    public static boolean copiaFile(URL src, String dst) {
        return copiaFile(src, dst, null);
    }

    /**
     * Downloads src into dst, asking the server for gzip or deflate compression and decoding
     * whichever one the Content-Encoding header reports. Any existing dst is deleted first. If
     * that deletion fails, the error is logged and false is returned without connecting. Every
     * exception is logged and yields false.
     */
    public static boolean copiaFile(URL src, String dst, Object progressObject) {
        boolean res = false;

        try {
            File dstF = new File(dst);
            boolean b = true;


            if (dstF.exists()) {
                b = dstF.delete();
            }

            if (b) {

                InputStream in = null;
                URLConnection c = src.openConnection();
                // Accept-Encoding only permits compression; the server may still send an
                // uncompressed body, which the null check below handles.
                c.setRequestProperty("Accept-Encoding", "gzip,deflate");
                c.setRequestProperty("Content-Type", "application/octet-stream");

                c.connect();

                // getContentLength returns -1 when the server does not report a length, and the
                // progress check treats that as no known length.
                String ce = c.getHeaderField("Content-Encoding");
                int cl = c.getContentLength();

                // Both checks use exact, case-sensitive matches. Any other encoding leaves in
                // null, so the body is copied undecoded.
                if (ce != null && ce.equals("gzip")) {
                    in = new BufferedInputStream(new GZIPInputStream(c.getInputStream()));
                }
                if (ce != null && ce.equals("deflate")) {
                    in = new BufferedInputStream(new InflaterInputStream(c.getInputStream()));
                }

                if (in == null) {
                    in = c.getInputStream();
                }
                

                OutputStream out = new BufferedOutputStream(new FileOutputStream(dstF));

                byte[] buf = new byte[256];
                int len = -1;
                int progress = 0;
                // Copies until read reports -1 at end of stream; each chunk holds at most 256
                // bytes.
                while ((len = in.read(buf)) > -1) {
                    out.write(buf, 0, len);

                    // bytes read so far, counted only when a progress object and a known length exist
                    if (progressObject != null && cl > 0) {
                        progress += len;
                    }
                }
                in.close();
                out.close();



                // Reached only after both streams closed without error. An exception during the
                // copy leaves res false and dst possibly partly written.
                res = true;
            } else {
                Log.error("Impossibile cancellare il file " + dst);
            }
        } catch (IOException ex) {
            Log.info("Errore nella copia di " + src.toString() + " in " + dst);
            Log.exception("", ex);
        } catch (Exception ex) {
            Log.info("Errore nella copia di " + src.toString() + " in " + dst);
            Log.exception("", ex);
        }
        return res;
    }

    /**
     * Plain download with no compression negotiation: after deleting any existing dst, copies the
     * body exactly as the connection's input stream returns it. A failed deletion or any
     * IOException gives false.
     */
    public static boolean copiaFile2(URL src, String dst) {
        boolean res = false;
        try {
            File dstF = new File(dst);
            boolean b = true;
            if (dstF.exists()) {
                b = dstF.delete();
            }
            if (b) {
                URLConnection c = src.openConnection();
                c.connect();
                InputStream in = c.getInputStream();
                OutputStream out = new BufferedOutputStream(new FileOutputStream(dstF));
                byte[] buf = new byte[256];
                int len = -1;
                while ((len = in.read(buf)) > -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                res = true;
            } else {
                Log.error("Impossibile cancellare il file " + dst);
            }
        } catch (IOException ex) {
            Log.info("Errore nella copia di " + src.toString() + " in " + dst);
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Deletes the direct children of a directory but not the directory itself. File.delete fails
     * on non-empty subdirectories, so those are logged as warnings and left in place. A path that
     * is not a directory only logs a warning.
     */
    public static void deleteFiles(String percorso) {
        File pth = new File(percorso);
        if (pth.isDirectory()) {
            File l[] = pth.listFiles();
            for (int i = 0; i < l.length; i++) {
                if (!l[i].delete()) {
                    Log.warning("Impossibile rimuovere il file " + l[i].getAbsolutePath());
                }
            }
        } else {
            Log.warning("[CFileOperation][deleteFiles]: " + percorso + " non è una cartella.");
        }
    }

    /**
     * Returns the file's lines without line terminators, or null if opening or reading throws. An
     * empty file gives an empty array. RandomAccessFile.readLine turns each byte into one char, so
     * multi-byte encodings such as UTF-8 are not decoded.
     */
    public static String[] readFileAsStrings(File files_file) {
        String l[] = null;
        try {
            RandomAccessFile f = new RandomAccessFile(files_file, "r");
            String s = f.readLine();
            ArrayList<String> al = new ArrayList<String>();
            while (s != null) {
                al.add(s);
                s = f.readLine();
            }
            f.close();
            l = new String[al.size()];
            al.toArray(l);

        } catch (Exception e) {
            Log.exception(e.getMessage(), e);
        }
        return l;
    }

    /**
     * Reads every line of in using the platform default charset and closes in before returning.
     * Returns null if reading throws; an empty stream gives an empty array.
     */
    public static String[] readFileFromInputStream(InputStream in) {
        InputStreamReader isr;
        BufferedReader br;
        String line = "";
        ArrayList<String> al = new ArrayList<String>();
        String l[] = null;
        try {
            isr = new InputStreamReader(in);
            br = new BufferedReader(isr);

            if (br != null) {
                while ((line = br.readLine()) != null) {
                    al.add(line);
                }
            }
            isr.close();
            in.close();
            br.close();

            l = new String[al.size()];
            al.toArray(l);
        } catch (Exception e) {
            Log.exception("", e);
        }
        return l;
    }

    /**
     * Writes all of in to out, replacing its content, and closes in on success. The output stream,
     * once opened, is closed in finally. Returns false if the copy or that close fails, and logs
     * the failure.
     */
    public static boolean saveStreamToFile(InputStream in, File out) {
        boolean result = false;
        OutputStream o = null;
        try {
            o = new BufferedOutputStream(new FileOutputStream(out));
            byte[] buf = new byte[256];
            int len = -1;
            while ((len = in.read(buf)) > -1) {
                o.write(buf, 0, len);
            }
            in.close();
            result = true;
        } catch (Exception ex) {
            Log.error("Errore nella copia dello stream in " + out.getAbsolutePath());
            Log.exception("", ex);
            result = false;
        } finally {
            try {
                if (o != null) {
                    o.close();
                }
            } catch (IOException e) {
                Log.exception("", e);
                // A failed close may mean buffered bytes never reached the file, so the success
                // result is withdrawn.
                result = false;
            }
        }
        return result;
    }

    /**
     * Boolean wrapper around removetree. It returns true when the whole tree is gone or never
     * existed. At the first item that cannot be deleted it logs the exception and returns false,
     * and items removed before that stay removed.
     */
    public static boolean deltree(String myDir) {
        boolean ret = false;
        try {
            removetree(myDir);
            ret = true;
        } catch (Exception e) {
            Log.exception("", e);
        }
        return ret;
    }

    /**
     * Deletes depth-first, removing all children before their directory, because File.delete only
     * removes empty directories. A path that does not exist is skipped silently. Throws on the
     * first failed deletion.
     */
    public static void removetree(String myDir) throws Exception {
        File f = new File(myDir);
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] list = f.listFiles();
                for (int i = 0; i < list.length; i++) {
                    removetree(list[i].getAbsolutePath());
                }
            }
            if (!f.delete()) {
                throw new Exception("Errore durante la cancellazione di " + f.getAbsolutePath());
            }
        }
    }

    /**
     * Uploads file by opening an ftp URL and copying the file into the connection's output stream.
     * Credentials go into the URL only when both user and pass are non-null. If the server, path
     * or file is null, the method only logs a warning. Connection and transfer errors are thrown
     * to the caller.
     */
    public static void upload(String serverAddress, String user, String pass, String filePath, File file) throws MalformedURLException, IOException {
        if (serverAddress != null && filePath != null && file != null) {
            StringBuffer url = new StringBuffer("ftp://");
            if (user != null && pass != null) {
                url.append(user);
                url.append(':');
                url.append(pass);
                url.append('@');
            }
            url.append(serverAddress);
            url.append('/');
            url.append(filePath);
            // type=i selects FTP image (binary) mode, so the transfer does not alter bytes as
            // text.
            url.append(";type=i");
            BufferedInputStream  bis = null;
            BufferedOutputStream bos = null;
            try {
                URLConnection urlc = (new URL(url.toString())).openConnection();
                bos = new BufferedOutputStream(urlc.getOutputStream());
                bis = new BufferedInputStream(new FileInputStream(file));
                int i;
                // Copies one byte per call; the buffered streams keep this from turning into one
                // system call per byte.
                while ((i = bis.read()) != -1) {
                    bos.write(i);
                }
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }
        } else {
            Log.warning("CFileOperation.upload(" + serverAddress + "," + filePath + "," + file + "): Input non disponibile.");
        }
    }
    
    /**
     * Mirror of upload: builds the same ftp URL, then copies the remote file's bytes into file,
     * creating or overwriting it. If the server, path or file is null, it only logs a warning.
     * Connection and transfer errors propagate to the caller.
     */
    public static void download(String serverAddress, String user, String pass, String filePath, File file) throws MalformedURLException, IOException {
        if (serverAddress != null && filePath != null && file != null) {
            StringBuffer url = new StringBuffer("ftp://");
            if (user != null && pass != null) {
                url.append(user);
                url.append(':');
                url.append(pass);
                url.append('@');
            }
            url.append(serverAddress);
            url.append('/');
            url.append(filePath);
            url.append(";type=i");
            BufferedInputStream  bis = null;
            BufferedOutputStream bos = null;
            try {
                URLConnection urlc = (new URL(url.toString())).openConnection();
                bis = new BufferedInputStream(urlc.getInputStream());
                bos = new BufferedOutputStream(new FileOutputStream(file));
                int i;
                while ((i = bis.read()) != -1) {
                    bos.write(i);
                }
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
            }
        } else {
            Log.warning("CFileOperation.upload(" + serverAddress + "," + filePath + "," + file + "): Input non disponibile.");
        }
    }
    
    /**
     * Shows a modal Save dialog with no parent component, preselecting path when one is given.
     * Returns the chosen File, which need not exist, or null when the user cancels or closes the
     * dialog.
     */
    public static File saveAsDialog(String path){
        File result = null;
        JFileChooser filechooser = new JFileChooser();
        filechooser.setDialogType(JFileChooser.SAVE_DIALOG);
        filechooser.setDialogTitle("Save as...");
        if(path!=null)
            filechooser.setSelectedFile(new File(path));
        int returnVal = filechooser.showSaveDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            result = filechooser.getSelectedFile();
        }
        return result;
    }

    /**
     * Open-dialog counterpart of saveAsDialog, with the same preselection and the same null result
     * on cancel.
     */
    public static File openAsDialog(String path){
        File result = null;
        JFileChooser filechooser = new JFileChooser();
        filechooser.setDialogType(JFileChooser.OPEN_DIALOG);
        filechooser.setDialogTitle("Open file");
        if(path!=null)
            filechooser.setSelectedFile(new File(path));
        int returnVal = filechooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            result = filechooser.getSelectedFile();
        }
        return result;
    }
}
