/*
 * Keeps one shared java.util.logging logger that writes formatted lines to size-rotated files.
 * Call init or initWithLimits first; before that and after close, the static logging methods do
 * nothing. Setup and teardown lock the class, while the logging methods read the static field
 * without locking.
 */
package app.logging;

import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppLogger {

    public static Logger logger;

    public static int maxFileSize = 1024 * 1024 * 100;
    public static int maxFileCount = 10;


    public static synchronized void close() {

        if (logger != null) {

            // Logger.getLogger returns the same logger on each init, so its handlers are closed
            // and removed here; otherwise a later init would add a second file handler.
            Handler[] handlers = logger.getHandlers();
            for (Handler handler : handlers) {
                handler.close();
                logger.removeHandler(handler);
            }

            logger = null;
        }
    }


    public static void debug(String content) {

        // A local copy, so a concurrent close cannot null the field between the check and the
        // call.
        Logger current = logger;
        if (current != null) {
            // FINE is below the INFO level set at init, so these records are dropped.
            current.log(Level.FINE, content);
        }
    }


    public static void error(String content) {

        Logger current = logger;
        if (current != null) {
            current.log(Level.SEVERE, content);
        }
    }


    public static void info(String content) {

        Logger current = logger;
        if (current != null) {
            current.log(Level.INFO, content);
        }
    }


    public static synchronized void init(String file) {
        initWithLimits(file, maxFileSize, maxFileCount);
    }


    public static synchronized void initWithLimits(String file, int maxFileSizeKB, int maxFileCount) {

        close();
        if (file == null || file.length() == 0) {
            return;
        }

        logger = Logger.getLogger(AppLogger.class.getName());
        logger.setLevel(Level.INFO);

        int fileSize = AppLogger.maxFileSize;
        if (maxFileSizeKB > 0) {
            // Example: 2048 KB gives 2048 * 1024 = 2097152 bytes per file.
            fileSize = maxFileSizeKB * 1024;
        }

        if (maxFileCount <= 0) {
            // The parameter shadows the field, so the class-qualified name is needed to read the
            // default.
            maxFileCount = AppLogger.maxFileCount;
        }

        FileHandler rotateHandler;
        try {
            rotateHandler = new FileHandler(file, fileSize, maxFileCount, true);
            rotateHandler.setEncoding("UTF-8");
        } catch (Exception e) {
            // On failure the logger stays set but has no handler of its own, so records reach only
            // the parent handlers.
            return;
        }

        rotateHandler.setFormatter(new LogFormatter());
        logger.setUseParentHandlers(false);
        logger.addHandler(rotateHandler);
    }


    public static void warn(String content) {

        Logger current = logger;
        if (current != null) {
            current.log(Level.WARNING, content);
        }
    }


    public synchronized Logger getLogger() {
        return logger;
    }


    public static void runSample(String[] args) {

        AppLogger.init("d:/svsc.log");
        for (int i = 0; i < 10; ++i) {
            AppLogger.info("我被记录了吗?");
        }
    }
}
