/*
 * Disk cache on top of Universal Image Loader's BaseDiskCache that treats files older than maxAge
 * as expired. Each save calls touch, which stamps the file's modification time and records the
 * same time in an in-memory map. get checks that map first and falls back to the file's
 * lastModified time when no entry exists. remove and clear keep the map in step with the files on
 * disk.
 */
package app.cache;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

public class ExpiringDiskCache extends BaseDiskCache {
    // Maximum age of a cached file in milliseconds
    public final long maxAge;
    /**
     * Maps each cached File to the time in milliseconds it was last written; it is filled by touch
     * and by get and starts empty on each new instance. The synchronized wrapper makes each single
     * put, get and remove atomic.
     */
    public final Map<File, Long> timestamps =
        Collections.synchronizedMap(new HashMap<File, Long>());

    public ExpiringDiskCache(File dir, long maxAge) {
        // No backup directory and the library's default name generator; maxAge is in seconds, as
        // in the full constructor.
        this(dir, null, DefaultConfigurationFactory.createFileNameGenerator(), maxAge);
    }

    public ExpiringDiskCache(File dir, File backupDir, long maxAge) {
        this(dir, backupDir, DefaultConfigurationFactory.createFileNameGenerator(), maxAge);
    }

    // maxAge is given in seconds
    public ExpiringDiskCache(File dir, File backupDir, FileNameGenerator namer,
            long maxAge) {
        super(dir, backupDir, namer);
        // Stored in milliseconds to match System.currentTimeMillis, e.g. 3600 seconds becomes
        // 3,600,000 ms.
        this.maxAge = maxAge * 1000L;
    }

    @Override
    public boolean save(String src, InputStream is, IoUtils.CopyListener editor)
            throws IOException {
        boolean result = super.save(src, is, editor);
        // touch runs after the base save, so the timestamp replaces whatever time the write itself
        // left on the file.
        touch(src);
        return result;
    }

    @Override
    public boolean save(String src, Bitmap image) throws IOException {
        boolean result = super.save(src, image);
        touch(src);
        return result;
    }

    @Override
    public void clear() {
        super.clear();
        timestamps.clear();
    }

    @Override
    public File get(String src) {
        File file = super.get(src);
        if (file != null && file.exists()) {
            Long ts = timestamps.get(file);
            boolean cachedTs = true;
            long now = System.currentTimeMillis();
            // No map entry, as for files left by an earlier run, so the file's own modification
            // time is used; it is cached only if the file is still fresh.
            if (ts == null) {
                ts = file.lastModified();
                cachedTs = false;
            }
            // Expired files are deleted but still returned
            if (now - ts > maxAge) {
                file.delete();
                timestamps.remove(file);
            } else if (!cachedTs) {
                timestamps.put(file, ts);
            }
        }
        return file;
    }

    public final void touch(String src) {
        File file = getFile(src);
        long ts = System.currentTimeMillis();
        file.setLastModified(ts);
        timestamps.put(file, ts);
    }

    @Override
    public boolean remove(String src) {
        File file = getFile(src);
        // getFile yields the same File key that get and touch use, so the entry is removed even
        // when the base remove fails.
        timestamps.remove(file);
        return super.remove(src);
    }

}
