/*
 * Disk cache that adds no behaviour to BaseDiskCache; its constructors pass the directory,
 * optional backup directory and name generator straight through.
 */
package app.cache;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class SimpleDiskCache extends BaseDiskCache {

    public SimpleDiskCache(File dir) {
        super(dir);
    }

    public SimpleDiskCache(File dir, File backupDir) {
        super(dir, backupDir);
    }

    public SimpleDiskCache(File dir, File backupDir, FileNameGenerator namer) {
        super(dir, backupDir, namer);
    }
}
