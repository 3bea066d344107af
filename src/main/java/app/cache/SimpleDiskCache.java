package app.cache;

import java.io.File;

import naming.FileNamer;

/**
 * Disk cache with no expiry; each constructor passes its arguments to BaseDiskCache unchanged.
 */
public class SimpleDiskCache extends BaseDiskCache {

    public SimpleDiskCache(File dir) {
        super(dir);
    }

    public SimpleDiskCache(File dir, File backupDir) {
        super(dir, backupDir);
    }

    public SimpleDiskCache(File dir, File backupDir, FileNamer namer) {
        super(dir, backupDir, namer);
    }
}
