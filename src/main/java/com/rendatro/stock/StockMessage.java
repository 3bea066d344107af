/*
 * Fetches news, research reports and announcements for a list of stocks through UPNewsManager and
 * merges them into one list for the caller. A public query method hands the work to a disk-IO
 * thread, which starts one asynchronous request per stock for at most the first 30 stocks. That
 * thread then blocks on a lock condition until every per-stock callback has reported. Each
 * callback turns the returned UPNewsListInfo entries into News, Research or Notice items that
 * carry their Stock and tags built by the TagInfo helpers. The merged list is sorted newest first
 * and delivered on the main thread, but only while the LifecycleOwner is not destroyed; static
 * helpers also build router URIs for a detail page or a full list page.
 */
package com.rendatro.stock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.velrodor.common.UPRouter;
import com.velrodor.common.widget.UPNewsTagView;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.news.UPNewsManager;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.sdk.news.entity.UPNewsPriceInfo;
import com.velrodor.sdk.news.entity.UPNewsTagInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <pre>
 *     desc   : 个股信息
 * </pre>
 */
public class StockMessage {

    /**
     * Message kinds; getRequestType and toListDetail branch on these to choose the request code
     * and the list page type.
     */
    public static final int NEWS = 0;
    public static final int RESEARCH = 1;
    public static final int NOTICE = 2;

    /**
     * Notice filters passed to queryNotice; the private overload treats any value other than
     * NOTICE_TYPE_LH or NOTICE_TYPE_LK the same as NOTICE_TYPE_ALL.
     */
    public static final int NOTICE_TYPE_ALL = 0;
    public static final int NOTICE_TYPE_LH = 1;
    public static final int NOTICE_TYPE_LK = 2;

    // 根据消息类型、市场代码和分类选择资讯请求类型
    private static int getRequestType(int type, int setCode, int category) {
        // For NOTICE and RESEARCH only setCode 2 is told apart from every other market; category
        // plays no part for them.
        if (type == NOTICE) {
            if (setCode == 2) {
                return 55;
            } else {
                return 23;
            }
        }
        if (type == RESEARCH) {
            if (setCode == 2) {
                return 256;
            } else {
                return 24;
            }
        }

        // For news, the market-code checks come before the category checks, so their order decides
        // overlaps: a stock with setCode 16 and category 6 gets 67, not 40, and setCode 2 gets 54
        // whatever its category.
        if (setCode == 8) {
            return 10;
        }
        if (setCode == 2) {
            return 54;
        }
        if (UPMarketCategoryUtil.isUSMarket(setCode)) {// 美股
            return 51;
        }
        if (setCode == 16) {
            return 67;
        }
        if (setCode == 17) {
            return 68;
        }
        if (category == 18) {
            return 83;
        }
        if (category == 6) {
            return 40;
        }
        if (category == 8) {
            return 41;
        }
        if (category == 7) {
            return 42;
        }
        if (category == 5) {
            return 11;
        }
        if (category == 15) {
            return 14;
        }
        if (category == 13) {
            return 44;
        }
        if (category == 9) {
            return 43;
        }
        if (category == 17) {
            return 70;
        }

        // Fallback for news when neither setCode nor category matched any case above.
        return 22;
    }

    private static int getRequestType(int type) {
        if (type == 2) {
            return 20;
        }
        if (type == 1) {
            return 21;
        }
        return 19;
    }

    public static void queryNews(Context context, LifecycleOwner owner, @NonNull List<Stock> stocks, OnCallbackListener listener) {
        queryMessage(context, owner, NEWS, stocks, listener);
    }

    public static void queryResearch(Context context, LifecycleOwner owner, @NonNull List<Stock> stocks, OnCallbackListener listener) {
        queryMessage(context, owner, RESEARCH, stocks, listener);
    }

    @SuppressLint("RestrictedApi")
    public static void queryNotice(Context context, LifecycleOwner owner, int type, @NonNull List<Stock> stocks, OnCallbackListener listener) {
        // The whole fan-out runs on a background thread because the wait below blocks; the result
        // is posted back to the main thread afterwards.
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
            List<Notice> listResultAll = new ArrayList();
            // With an empty stock list no request is made and the listener still receives an empty
            // list, not null.
            if (stocks.size() > 0) {
                // threadIndex counts finished callbacks starting at 1, so the callback that draws
                // n, where n is min(size, 30), is the last one and signals the waiting thread.
                final AtomicInteger threadIndex = new AtomicInteger(1);
                final ReentrantLock lock = new ReentrantLock();
                final Condition condition = lock.newCondition();
                //只取前30条
                for (int i = 0; i < Math.min(stocks.size(), 30); i++) {
                    Stock data = stocks.get(i);
                    queryNotice(context, data, type, result -> {
                        // Every callback takes an index even when its result is null, so a stock
                        // with no data still counts toward completion.
                        int index = threadIndex.getAndIncrement();
                        if (result != null) {
                            for (Object one : result) {
                                listResultAll.add((Notice) one);
                            }
                        }
                        // Example: with 3 stocks the callbacks draw 1, 2 and 3; the one that draws
                        // 3 signals, leaving threadIndex at 4.
                        if (index == Math.min(stocks.size(), 30)) {
                            try {
                                lock.lock();
                                condition.signalAll();
                            } finally {
                                lock.unlock();
                            }
                        }
                    });
                }
                try {
                    lock.lock();
                    try {
                        // The counter is re-checked under the lock, so if every callback finished
                        // before this thread arrived it does not wait at all, and a wakeup before
                        // the count is reached goes back to waiting. With 3 stocks the loop exits
                        // once threadIndex reaches 4.
                        while (threadIndex.get() <= Math.min(stocks.size(), 30)) {
                            condition.await();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    lock.unlock();
                }
            }
            ArchTaskExecutor.getInstance().postToMainThread(() -> {
                // If the owner was destroyed in the meantime, the listener is never called.
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    // The item compareTo methods order by time descending, so this puts the newest
                    // item first.
                    Collections.sort(listResultAll);
                    listener.onCallback(listResultAll);
                }
            });
        });
    }

    @SuppressLint("RestrictedApi")
    private static void queryMessage(Context context, LifecycleOwner owner, int type, @NonNull List<Stock> stocks, OnCallbackListener listener) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
            // Holds News or Research items depending on type; the raw type lets either kind of
            // per-stock list be added.
            List listResultAll = new ArrayList();
            if (stocks.size() > 0) {
                final AtomicInteger threadIndex = new AtomicInteger(1);
                final ReentrantLock lock = new ReentrantLock();
                final Condition condition = lock.newCondition();
                //只取前30条
                for (int i = 0; i < Math.min(stocks.size(), 30); i++) {
                    Stock data = stocks.get(i);
                    // Any type other than RESEARCH is fetched through queryNews here; notices go
                    // through queryNotice instead.
                    if (type == RESEARCH) {
                        queryResearch(context, data, result -> {
                            int index = threadIndex.getAndIncrement();
                            if (result != null) {
                                listResultAll.addAll(result);
                            }
                            if (index == Math.min(stocks.size(), 30)) {
                                try {
                                    lock.lock();
                                    condition.signalAll();
                                } finally {
                                    lock.unlock();
                                }
                            }
                        });
                    } else {
                        queryNews(context, data, result -> {
                            int index = threadIndex.getAndIncrement();
                            if (result != null) {
                                listResultAll.addAll(result);
                            }
                            if (index == Math.min(stocks.size(), 30)) {
                                try {
                                    lock.lock();
                                    condition.signalAll();
                                } finally {
                                    lock.unlock();
                                }
                            }
                        });
                    }
                }
                try {
                    lock.lock();
                    try {
                        // Same completion wait as in queryNotice: exits once every one of the
                        // min(size, 30) callbacks has drawn its index.
                        while (threadIndex.get() <= Math.min(stocks.size(), 30)) {
                            condition.await();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    lock.unlock();
                }
            }
            ArchTaskExecutor.getInstance().postToMainThread(() -> {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    Collections.sort(listResultAll);
                    listener.onCallback(listResultAll);
                }
            });
        });
    }

    /**
     * 查询新闻
     */
    private static void queryNews(Context context, Stock stock, OnCallbackListener listener) {
        // The request code comes from getRequestType with NEWS, so the stock's setCode and
        // category pick the feed.
        UPNewsManager.getMarketBriefList(context, "", getRequestType(StockMessage.NEWS, stock.setCode, stock.category), stock.code, data -> {
            // Null data, an unsuccessful response, a null list and an empty list all end in
            // onCallback(null) below; only a non-empty list yields items.
            if (data != null && data.isSuccessful() && data.getNewsList() != null) {
                int size = data.getNewsList().size();
                if (size > 0) {
                    List<News> listResult = new ArrayList(size);
                    for (UPNewsListInfo one : data.getNewsList()) {
                        // Each item keeps its Stock, so after merging the caller can still tell
                        // which stock it belongs to.
                        listResult.add(new StockMessage.News(one.newsId, one.title, one.timestamp, one.toUrl, stock));
                    }
                    listener.onCallback(listResult);
                    return;
                }
            }
            listener.onCallback(null);
        });
    }

    /**
     * 查询研报
     */
    private static void queryResearch(Context context, Stock stock, OnCallbackListener listener) {
        UPNewsManager.getMarketBriefList(context, "", getRequestType(StockMessage.RESEARCH, stock.setCode, stock.category), stock.code, data -> {
            if (data != null && data.isSuccessful() && data.getNewsList() != null) {
                int size = data.getNewsList().size();
                if (size > 0) {
                    List<Research> listResult = new ArrayList(size);
                    for (UPNewsListInfo one : data.getNewsList()) {
                        // Entries without price info get a placeholder object, so low and high are
                        // read without dereferencing null.
                        UPNewsPriceInfo priceInfo = one.priceInfo != null ? one.priceInfo : new UPNewsPriceInfo(null);
                        // tag0 is the title tag and tag1 the rating tag, both built from the
                        // entry's tag list.
                        listResult.add(new StockMessage.Research(one.newsId, one.timestamp, one.title, one.toUrl, one.source, priceInfo.low, priceInfo.high, makeTitleTagInfo(context, one), makeTagInfo(context, one), stock));
                    }
                    listener.onCallback(listResult);
                    return;
                }
            }
            listener.onCallback(null);
        });
    }

    /**
     * 查询公告
     */
    private static void queryNotice(Context context, Stock stock, int noticeType, OnCallbackListener listener) {
        UPNewsColumnInfo columnInfo = null;

        // Builds a single column filter: NOTICE_TYPE_LH selects column type 1, NOTICE_TYPE_LK type
        // 2, and any other noticeType, including NOTICE_TYPE_ALL, type 3.
        if (noticeType == StockMessage.NOTICE_TYPE_LH) {
            columnInfo = new UPNewsColumnInfo();
            columnInfo.name = "利好";
            columnInfo.type = 1;
            columnInfo.reqType = 0;
            columnInfo.args = null;
        } else if (noticeType == StockMessage.NOTICE_TYPE_LK) {
            columnInfo = new UPNewsColumnInfo();
            columnInfo.name = "利空";
            columnInfo.type = 2;
            columnInfo.reqType = 0;
            columnInfo.args = null;
        } else {
            columnInfo = new UPNewsColumnInfo();
            columnInfo.name = "全部";
            columnInfo.type = 3;
            columnInfo.reqType = 0;
            columnInfo.args = null;
        }

        // Unlike news and research, notices go through requestColumnBriefList with the column
        // filter; the null and empty handling is the same as in queryNews.
        UPNewsManager.requestColumnBriefList(context, "", getRequestType(StockMessage.NOTICE, stock.setCode, stock.category), stock.code, new UPNewsColumnInfo[]{columnInfo}, data -> {
            if (data != null && data.isSuccessful() && data.getNewsList() != null) {
                int size = data.getNewsList().size();
                if (size > 0) {
                    List<Notice> listResult = new ArrayList(size);
                    for (UPNewsListInfo one : data.getNewsList()) {
                        // Notice content is taken from the entry summary; tag0 is the title tag
                        // and tag1 the notice tag.
                        listResult.add(new StockMessage.Notice(one.newsId, one.timestamp, one.title, one.summary, one.toUrl, makeTitleTagInfo(context, one), makeNoticeTagInfo(context, one), stock));
                    }
                    listener.onCallback(listResult);
                    return;
                }
            }
            listener.onCallback(null);
        });


    }

    /**
     * News item; instances sort newest first.
     */
    public static class News implements Comparable<News> {

        public String id;
        public String title;
        public long time;
        public String url;

        public Stock stock;

        public News(String id, String title, long time, String url, Stock stock) {
            this.id = id;
            this.title = title;
            this.time = time;
            this.url = url;

            this.stock = stock;
        }

        @Override
        public int compareTo(News o) {
            // The arguments are reversed so larger times come first: an item at time 200 sorts
            // before one at 100.
            return Long.compare(o.time, time);
        }
    }

    /**
     * Notice item with a title tag in tag0 and a notice tag in tag1.
     */
    public static class Notice implements Comparable<Notice> {

        public String id;
        public long time;
        public String title;
        public String content;
        public String url;

        public TagInfo tag0;
        public TagInfo tag1;

        public Stock stock;

        public Notice(String id, long time, String title, String content, String url, TagInfo tag0, TagInfo tag1, Stock stock) {
            this.id = id;
            this.time = time;
            this.title = title;
            this.content = content;
            this.url = url;

            this.tag0 = tag0;
            this.tag1 = tag1;

            this.stock = stock;
        }

        @Override
        public int compareTo(Notice o) {
            return Long.compare(o.time, time);
        }
    }

    /**
     * Research report item; priceLow and priceHigh come from the entry's price info, or from the
     * placeholder when it had none.
     */
    public static class Research implements Comparable<Research> {

        public String id;
        public long time;
        public String title;
        public String url;
        public String source;
        public double priceLow;
        public double priceHigh;
        public TagInfo tag0;
        public TagInfo tag1;

        public Stock stock;

        public Research(String id, long time, String title, String url, String source, double priceLow, double priceHigh, TagInfo tag0, TagInfo tag1, Stock stock) {
            this.id = id;
            this.time = time;
            this.title = title;
            this.url = url;
            this.source = source;
            this.priceLow = priceLow;
            this.priceHigh = priceHigh;
            this.tag0 = tag0;
            this.tag1 = tag1;

            this.stock = stock;
        }

        @Override
        public int compareTo(Research o) {
            return Long.compare(o.time, time);
        }
    }

    /**
     * Label text and display color for a tag; name is null when makeNoticeTagInfo finds no
     * matching tag.
     */
    public static class TagInfo {

        public String name;
        /**
         * Packed color int, as returned by UPNewsTagView or Color.parseColor.
         */
        public int color;

        public TagInfo(String name, int color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * Appends hidesr=1 to the given URL, keeping its existing query, and hands the result to
     * UPRouter.
     */
    public static void toDetail(Context context, String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("hidesr", "1");
        UPRouter.navigate(context, builder.toString());
    }

    public static void toListDetail(Context context, int type, Stock stock, String bi) {
        Uri.Builder builder = Uri.parse("https://corvette.uptougu.com/news").buildUpon();
        // NOTICE maps to list type 2 and RESEARCH to 3, whatever the stock's category.
        if (type == NOTICE) {
            builder.appendQueryParameter("type", "2");
        } else if (type == RESEARCH) {
            builder.appendQueryParameter("type", "3");
        } else {
            // News lists are split by category: 6 maps to 4, 8 to 5, 7 to 6, and any other
            // category to 1. Example: NEWS for a category 8 stock gives type=5.
            if (stock.category == 6) {
                builder.appendQueryParameter("type", "4");
            } else if (stock.category == 8) {
                builder.appendQueryParameter("type", "5");
            } else if (stock.category == 7) {
                builder.appendQueryParameter("type", "6");
            } else {
                builder.appendQueryParameter("type", "1");
            }
        }
        builder.appendQueryParameter("mc", String.valueOf(stock.setCode));
        builder.appendQueryParameter("sc", stock.code);
        // sn is left out when the stock name is null or empty.
        if (!TextUtils.isEmpty(stock.name)) {
            builder.appendQueryParameter("sn", stock.name);
        }
        builder.appendQueryParameter("channel", "up");
        // bi is appended exactly as given by the caller.
        builder.appendQueryParameter("bi", bi);
        UPRouter.navigate(context, builder.toString());
    }

    public static TagInfo makeTagInfo(Context context, UPNewsListInfo news) {
        // -1 remains when no tag of type 3 exists, and that value is passed on to getTagInfo as
        // is.
        int ratingType = -1;
        if (news.tagList != null) {
            for (UPNewsTagInfo tagInfo : news.tagList) {
                // Only the first type 3 tag counts.
                if (tagInfo.type == 3) {
                    ratingType = tagInfo.value;
                    break;
                }
            }
        }
        // Tag type and tip type are fixed at 2 and 0, so only ratingType varies between entries.
        UPNewsTagView.TagInfo info = UPNewsTagView.getTagInfo(context, 2, 0, ratingType, false);

        return new TagInfo(info.name, info.color);
    }

    public static TagInfo makeTitleTagInfo(Context context, UPNewsListInfo news) {
        int tagType = 0;
        int ratingType = 0;
        int tipType = 0;
        if (news.tagList != null) {
            // A type 1 tag ends the scan at once, but type 2 and type 3 tags let it go on, so
            // later ones overwrite earlier values. Example: tags [type 2 value 5, type 1 value 9]
            // give tagType 1, tipType 9, ratingType 0; tags [type 3 value 4, type 2 value 7] give
            // tagType 2, tipType 7, ratingType 4.
            for (UPNewsTagInfo tagInfo : news.tagList) {
                if (tagInfo.type == 1) {
                    tagType = 1;
                    tipType = tagInfo.value;
                    break;
                } else if (tagInfo.type == 2) {
                    tagType = 2;
                    tipType = tagInfo.value;
                } else if (tagInfo.type == 3) {
                    tagType = 2;
                    ratingType = tagInfo.value;
                }
            }
        }

        // With no tags, or none of types 1 to 3, all three values stay 0.
        UPNewsTagView.TagInfo info = UPNewsTagView.getTagInfo(context, tagType, tipType, ratingType, true);
        return new TagInfo(info.name, info.color);
    }

    public static TagInfo makeNoticeTagInfo(Context context, UPNewsListInfo news) {
        // The name comes from the tittle field of the first type 6 or type 7 tag and stays null
        // when there is none.
        String time = null;
        if (news.tagList != null) {
            for (UPNewsTagInfo tagInfo : news.tagList) {
                if (tagInfo.type == 6 || tagInfo.type == 7) {
                    time = tagInfo.tittle;
                    break;
                }
            }
        }

        // The color is the same fixed value for every notice, whatever its tags.
        return new TagInfo(time, Color.parseColor("#e93030"));
    }

    /**
     * Receives per-stock lists from the private queries, which may be null, and the merged list
     * from the public ones, which is never null.
     */
    public interface OnCallbackListener {

        void onCallback(List<?> result);
    }
}
