/*
 * Derives a task id from the URL and target path by taking the hashCode of the MD5 string of a
 * formatted key.
 */
package app.download.service;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class TaskIdGenerator implements FileDownloadHelper.IdGenerator {
    @Override
    public int generateId(String url, String file, boolean extraInfo) {
        // With extraInfo, url "u" and file "f" give the key "upf@dir" instead of "upf", so a
        // directory and a file on the same path get different ids.
        if (extraInfo) {
            String format = FileDownloadUtils.formatString("%sp%s@dir", url, file);
            return FileDownloadUtils.md5(format).hashCode();
        }
        String format = FileDownloadUtils.formatString("%sp%s", url, file);
        return FileDownloadUtils.md5(format).hashCode();
    }

    @Override
    public int transOldId(int sessionId, String url, String file, boolean extraInfo) {
        // sessionId is ignored, so an old id is recomputed under the current scheme.
        return generateId(url, file, extraInfo);
    }

}
