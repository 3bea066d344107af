package app.download.service;

import app.download.util.DownloadIds;
import app.download.util.DownloadUtils;

public class TaskIdGenerator implements DownloadIds.IdGenerator {
    @Override
    public int computeId(String url, String file, boolean extraInfo) {
        if (extraInfo) {
            String format = DownloadUtils.formatString("%sp%s@dir", url, file);
            return DownloadUtils.digest(format).hashCode();
        }
        String format = DownloadUtils.formatString("%sp%s", url, file);
        return DownloadUtils.digest(format).hashCode();
    }

    @Override
    public int transformId(int sessionId, String url, String file, boolean extraInfo) {
        // sessionId is ignored, so the id depends only on url, file and extraInfo.
        return computeId(url, file, extraInfo);
    }

}
