/*
 * Collects share-link constants and the share-report endpoint. The link constants are resolved
 * through ShareHelper.buildShareUrl once, when the interface is first initialised, so later
 * changes to DomainStore do not reach them. INSTANCE implements shareArticle by passing the id to
 * ShareReporter, while the Endpoint and Param annotations give the request path and parameter
 * name.
 */
package com.rendatro.qcy.http;

import com.rendatro.qcy.http.annotation.Endpoint;
import com.rendatro.qcy.http.annotation.Keep;
import com.rendatro.qcy.http.annotation.Param;

@Keep
public interface ShareApi {

    String LOGO_URL = "https://files.shareapp.example/image/logo/share_logo.png";
    String SHARE_APP_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.rendatro.qcyzt";
    String SHARE_STOCK_URL = ShareHelper.buildShareUrl("/API/stock/share?code=%1s");
    /**
     * If filled with String.format, each %1s takes the next argument with a minimum width of 1, so
     * this link needs id and shareId as two arguments; SHARE_NEWS_URL uses plain %s the same way.
     */
    String SHARE_NOTE_URL = ShareHelper.buildShareUrl("/m/note/noteDetail?id=%1s&shareId=%1s");
    String SHARE_QUALITY_COURSE_URL = ShareHelper.buildShareUrl("/m/home/qualityCourses?id=%1s&shareId=%1s");
    String SHARE_SUPERIOR_COURSE_URL = ShareHelper.buildShareUrl("/m/couese/superiorCourse?id=%1s");
    String SHARE_SERIES_COURSE_URL = ShareHelper.buildShareUrl("/m/couese/seriesCourses?id=%1s&shareId=%1s");
    String SHARE_TRAINING_CAMP_URL = ShareHelper.buildShareUrl("/m/couese/trainingCamp?id=%1s&shareId=%1s");
    String SHARE_APPOINTMENT_URL = ShareHelper.buildShareUrl("/m/lives/appointment?roomid=%1s&shareId=%1s");
    String SHARE_WORD_LIVE_URL = ShareHelper.buildShareUrl("/m/lives/wordLive?roomid=%1s&shareId=%1s");
    String SHARE_VIDEO_LIVE_URL = ShareHelper.buildShareUrl("/m/lives/videoLive?roomid=%1s&shareId=%1s");
    String SHARE_ASK_STOCK_URL = ShareHelper.buildShareUrl("/m/note/askStock?id=%1s&shareId=%1s");
    String SHARE_NEWS_URL = ShareHelper.buildShareUrl("/m/news/newsDetail?id=%s&type=%s");

    ShareApi INSTANCE = new ShareApi() {
        @Override
        public void shareArticle(@Param("articleId") String articleId) {
            ShareReporter.shareArticle(articleId);
        }
    };

    @Endpoint("/api/cls/share.do")
    void shareArticle(@Param("articleId") String articleId);
}
