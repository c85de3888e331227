/*
 * Process-wide logging facade over a java.util.logging Logger named log_file. Class initialization
 * attaches an appending file handler that writes app.log under the application home's log folder
 * through a custom formatter. It then sets level INFO and applies the org.ralvano.loglevel system
 * property when that value parses as a Level. debug, info, warning and error log at FINE, INFO,
 * WARNING and SEVERE, and exception logs at SEVERE with the throwable.
 */
package org.ralvano.lib.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class Log {

    private static String sp = System.getProperty("file.separator");
    /**
     * Declared before the static block, so sp and lg are already set when initLog runs; static
     * initializers execute in textual order.
     */
    private static Logger lg = Logger.getLogger("log_file");
    static {
        initLog();
    }

    /**
     * Formats each record as date, level in brackets, then any stack trace followed by the message
     * text, ending with a newline.
     */
    private static class MyFormatter extends Formatter {

        public MyFormatter() {
            super();
        }

        @Override
        public String format(LogRecord rec) {
            StringBuffer buf = new StringBuffer();

            buf.append(new Date(rec.getMillis()).toString());
            buf.append(" [");
            buf.append(rec.getLevel().getName());
            buf.append("]: ");
            // The stack trace is printed into memory first so it can be appended as text ahead of
            // the message.
            if (rec.getThrown() != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                rec.getThrown().printStackTrace(ps);
                try {
                    buf.append(baos.toString("UTF8"));
                } catch (UnsupportedEncodingException ex) {
                    Logger.getLogger(Log.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            buf.append(formatMessage(rec));
            buf.append("\n");
            return buf.toString();
        }
    }

    private static void initLog(){
        try {
            String log_path = LocalSetting.getAppHome()+sp+"log";
            CFileOperation.checkPath(log_path, true);

            // Append mode keeps entries from earlier runs. The handler's own level defaults to
            // ALL, so the logger's level alone does the filtering.
            FileHandler fh = new FileHandler(log_path+sp+"app.log", true);
            fh.setFormatter(new MyFormatter());
            // The logger still forwards records to its parent's handlers, so under default logging
            // settings they also reach the console.
            lg.addHandler(fh);

            lg.setLevel(Level.INFO);
            // Logged before the property override is applied, so this line always reports INFO.
            lg.info("************************LOG START ["+lg.getLevel().getName()+"] ************************");
            lg.info("Log detail: "+System.getProperty("org.ralvano.loglevel"));
            try{
                if(System.getProperty("org.ralvano.loglevel")!=null){
                    // Level.parse accepts level names such as FINE or numeric values. An invalid
                    // value throws, is logged as info, and leaves the level at INFO.
                    Level livello = Level.parse(System.getProperty("org.ralvano.loglevel"));
                    lg.setLevel(livello);
                }
            }catch(Exception e){
                lg.info(e.getMessage());
            }

        } catch (IOException ex) {
            Logger.getLogger(Log.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            Logger.getLogger(Log.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    public static void debug(String msg){
        // FINE is below the default INFO, so debug output appears only when org.ralvano.loglevel
        // lowers the level.
        lg.fine(msg);
    }

    public static void info(String msg){
        lg.info(msg);
    }

    public static void error(String msg){
        lg.severe(msg);
    }

    public static void warning(String msg){
        lg.warning(msg);
    }

    public static void exception(String msg, Exception thrown){
        if(msg == null)
            msg="";
        lg.log(Level.SEVERE,msg, thrown);
    }

}
