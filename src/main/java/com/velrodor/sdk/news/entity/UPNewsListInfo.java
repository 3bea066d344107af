/*
 * Converts protocol news records, either a list entry or a banner, into a flat news item for
 * display, and turns its image, stock and tag lists into delimited strings and back. The
 * NewsListInfo constructor copies the base fields, extension attributes, recommendation assembly
 * lists, stocks, tags, grouped tags and multimedia counters. It derives recommStatus and showType
 * through the private parse helpers. The three get*ListString methods write ";"-joined text in the
 * formats that setImageList, setStockList and setTagList parse. parseRecommVideoState is static
 * and shared with UPNewsVideoInfo, so video status codes map the same way in both classes.
 */
package com.velrodor.sdk.news.entity;

import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.taf.protocol.News.MultimediaInfo;
import com.velrodor.taf.protocol.News.NewsBannerInfo;
import com.velrodor.taf.protocol.News.NewsBaseInfo;
import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.protocol.News.ReportPrice;
import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.protocol.NewsRecom.DynamicData;
import com.velrodor.taf.protocol.NewsRecom.NewsContentColumn;
import com.velrodor.taf.protocol.NewsRecom.NewsRecomAssemblyData;
import com.velrodor.taf.protocol.NewsRecom.NewsRecomTgLive;
import com.velrodor.taf.protocol.NewsRecom.NewsSIndexDataNew;
import com.velrodor.taf.protocol.NewsRecom.NewsVedioInfo;
import com.velrodor.taf.protocol.NewsRecom.OneDynamicData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新闻列表数据内容
 */
public class UPNewsListInfo {

    /**
     * 新闻ID
     */
    public String newsId;
    /**
     * 新闻标题
     */
    public String title;
    /**
     * 来源
     */
    public String source;
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 新闻类型
     */
    public int newsType;
    /**
     * 新闻摘要
     */
    public String summary;
    /**
     * 引导新闻详细页面的链接地址
     */
    public String toUrl;
    /**
     * 新闻封面图片
     */
    public List<String> imageUrlList;
    /**
     * 股票信息
     */
    public List<UPNewsStockInfo> stockList;
    /**
     * 新闻标签
     */
    public List<UPNewsTagInfo> tagList;
    /**
     * 新闻标签扩展
     */
    public SparseArray<List<UPNewsTagInfo>> tagExList;
    /**
     * 新闻预测价格
     */
    public UPNewsPriceInfo priceInfo;
    /**
     * 作者头像
     */
    public String avatar;
    /**
     * 作者id
     */
    public String authorId;
    /**
     * 推荐类型，与推荐状态关联
     */
    public int recommType;
    /**
     * 推荐状态，根据 recommType 与 source_status 得到
     */
    public int recommStatus;
    /**
     * 新闻阅读数
     */
    public int readNum;
    /**
     * 新闻点赞数
     */
    public int like;
    /**
     * 新闻分享数
     */
    public int share;
    /**
     * 原始时间格式
     */
    public String formatTime;
    /**
     * tfsu_force/recommend的精选tg数据
     */
    public List<UPNewsTgLive> tgLiveList;
    /**
     * tfsu_force/recommend的精选内容
     */
    public List<UPNewsContentInfo> contentList;
    /**
     * tfsu_force/recommend的精选视频
     */
    public List<UPNewsVideoInfo> videoList;
    /**
     * 动态
     */
    public List<UPNewsStockDynamic> dynamicList;
    /**
     * 动态总数量
     */
    public int dynamicDataCount;
    /**
     * 用户自定义侧栏id
     */
    public String stickyNewsId;
    /**
     * 分享的url
     */
    public String shareUrl;
    /**
     * 提问的url
     */
    public String askUrl;
    /**
     * 所有聚合页面的id
     */
    public String skipUrl;

    /**
     * 简介
     */
    public String introduction;
    /**
     * 推广展现类型，2 表示顶置新闻
     */
    public int heatStatus;

    /**
     * 展现形式 0 无 1 3图，2组图，3大幅
     */
    public int showType;

    /**
     * 来源类型
     */
    public int srcType;

    /**
     * The lists other than imageUrlList start null; imageUrlList starts empty so that getImageUrl,
     * getImageListString and setImageList can use it without a null check.
     */
    public UPNewsListInfo() {
        newsId = "";
        title = "";
        source = "";
        timestamp = 0;
        newsType = 0;
        summary = "";
        toUrl = "";
        imageUrlList = new ArrayList<>(3);
        stockList = null;
        tagList = null;
        tagExList = null;
        priceInfo = null;
        avatar = "";
        recommType = 0;
        recommStatus = 0;
        readNum = 0;
        like = 0;
        share = 0;
        formatTime = "";
        tgLiveList = null;
        contentList = null;
        videoList = null;
        dynamicList = null;
    }

    /**
     * 获取解析的展现类型
     */
    private int parseShowType(int tag) {
        // Maps the protocol showStyle onto the showType scale in the field comment: 0 gives 1
        // (three images), 1 gives 2 (group), 2 gives 3 (large), and any other value, including
        // negatives, gives 0 (none).
        if (tag == 0) {
            return 1;
        } else if (tag == 1) {
            return 2;
        } else if (tag == 2) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * 解析资讯流视频状态
     */
    public static int parseRecommVideoState(int videoStatus) {
        // Each known code is shifted up by three, so a videoStatus of 2 returns 5. Video states
        // therefore occupy 3 to 7 and stay apart from the 1 and 2 that parseRecommState gives for
        // source status; an unknown code returns 0, meaning no state.
        if (videoStatus == 0) {
            return 3;//预计开始时间
        } else if (videoStatus == 1) {
            return 4;//正在退播
        } else if (videoStatus == 2) {
            return 5;//预计结束时间
        } else if (videoStatus == 3) {
            return 6;//正在回放
        } else if (videoStatus == 4) {
            return 7;//回放预约
        }
        return 0;
    }

    /**
     * 获得解析的推荐数据
     *
     * @param type 推荐类型 具体参考协议文档
     * @return 推荐状态，0 表示无
     */
    private int parseRecommState(int type, NewsListInfo newsListInfo) {
        // Types 6, 7 and 8 take their state from baseInfo.sourceStatus (0 gives 1, 1 gives 2,
        // anything else gives 0). Type 10 takes it from mutilmediaInfo.status, and gives 0 when
        // mutilmediaInfo is absent. All other types give 0.
        if (type == 7 || type == 8 || type == 6) {
            // baseInfo is dereferenced without a check; the constructor calls this method only
            // inside its baseInfo != null branch.
            int status = newsListInfo.baseInfo.sourceStatus;
            if (status == 0) {
                return 1;
            } else if (status == 1) {
                return 2;
            }
        } else if (type == 10 && newsListInfo.mutilmediaInfo != null) {
            return parseRecommVideoState(newsListInfo.mutilmediaInfo.status);
        }
        return 0;
    }

    /**
     * Fields are first reset to the same defaults as the no-argument constructor, so a null
     * newsListInfo gives an empty item and any missing sub-structure leaves its fields at these
     * values.
     */
    public UPNewsListInfo(NewsListInfo newsListInfo) {
        newsId = "";
        title = "";
        source = "";
        timestamp = 0;
        newsType = 0;
        summary = "";
        toUrl = "";
        imageUrlList = new ArrayList<>(3);
        stockList = null;
        tagList = null;
        tagExList = null;
        priceInfo = null;
        avatar = "";
        recommType = 0;
        recommStatus = 0;
        readNum = 0;
        like = 0;
        share = 0;
        formatTime = "";
        tgLiveList = null;
        contentList = null;
        videoList = null;
        dynamicList = null;

        if (newsListInfo != null) {
            if (newsListInfo.baseInfo != null) {
                this.newsId = newsListInfo.baseInfo.newsId;
                this.title = newsListInfo.baseInfo.title;
                this.source = newsListInfo.baseInfo.source;
                this.timestamp = newsListInfo.baseInfo.timestamp;
                this.newsType = newsListInfo.baseInfo.listType;
                this.summary = newsListInfo.baseInfo.summary;
                this.introduction = newsListInfo.baseInfo.introduction;
                // 摘要为空时使用简介
                if (TextUtils.isEmpty(summary)) {
                    this.summary = newsListInfo.baseInfo.introduction;
                }
                this.toUrl = newsListInfo.baseInfo.toUrl;
                this.avatar = newsListInfo.baseInfo.avatar;
                this.authorId = newsListInfo.baseInfo.author;

                // The protocol's newsType becomes recommType, while listType (above) becomes
                // newsType. recommType must be assigned before the next line, which passes it in
                // to derive recommStatus.
                this.recommType = newsListInfo.baseInfo.newsType;
                this.recommStatus = parseRecommState(this.recommType, newsListInfo);

                if (newsListInfo.attr != null) { // 扩展字段
                    // Map.get returns null for an absent key, so a missing STICKYNEWSID, SHAREURL,
                    // ASKURL or SKIPURL leaves that field null.
                    this.stickyNewsId = newsListInfo.attr.get("STICKYNEWSID");
                    this.shareUrl = newsListInfo.attr.get("SHAREURL");
                    this.askUrl = newsListInfo.attr.get("ASKURL");
                    this.skipUrl = newsListInfo.attr.get("SKIPURL");
                    // A missing or non-numeric SRCTYPE makes parseInt throw; the exception is
                    // swallowed and srcType keeps 0, so isOptional and isHot both return false.
                    try {
                        int t = Integer.parseInt(newsListInfo.attr.get("SRCTYPE"));
                        this.srcType = t;
                    } catch (Exception e) {
                    }
                }

                // Null and empty URLs are dropped, so imageUrlList holds only non-empty baseInfo
                // URLs, in their original order.
                if (newsListInfo.baseInfo.imageUrl != null) {
                    for (String url : newsListInfo.baseInfo.imageUrl) {
                        if (!TextUtils.isEmpty(url)) {
                            imageUrlList.add(url);
                        }
                    }
                }
            }

            // Each assembly list is created only when its protocol array is present, so an absent
            // array leaves tgLiveList, contentList, videoList or dynamicList null, while an empty
            // array gives an empty list.
            if (newsListInfo.newsRecomAssemblyData != null) {
                if (newsListInfo.newsRecomAssemblyData.vTgLive != null) {
                    this.tgLiveList = new ArrayList<>(newsListInfo.newsRecomAssemblyData.vTgLive.length);
                    for (NewsRecomTgLive tgLive : newsListInfo.newsRecomAssemblyData.vTgLive) {
                        this.tgLiveList.add(new UPNewsTgLive(tgLive));
                    }
                }
                if (newsListInfo.newsRecomAssemblyData.vContentColumn != null) {
                    this.contentList = new ArrayList<>(newsListInfo.newsRecomAssemblyData.vContentColumn.length);
                    for (NewsContentColumn newsColumn : newsListInfo.newsRecomAssemblyData.vContentColumn) {
                        this.contentList.add(new UPNewsContentInfo(newsColumn));
                    }
                }
                if (newsListInfo.newsRecomAssemblyData.vVedioInfo != null) {
                    this.videoList = new ArrayList<>(newsListInfo.newsRecomAssemblyData.vVedioInfo.length);
                    for (NewsVedioInfo nvf : newsListInfo.newsRecomAssemblyData.vVedioInfo) {
                        this.videoList.add(new UPNewsVideoInfo(nvf));
                    }
                }
                if (newsListInfo.newsRecomAssemblyData.dynamicData != null) {
                    // dataCount优先赋值
                    this.dynamicDataCount = newsListInfo.newsRecomAssemblyData.dynamicData.dataCount;
                    // dynamicDataCount has already been set at this point, so the count can be
                    // non-zero while dynamicList stays null.
                    if (newsListInfo.newsRecomAssemblyData.dynamicData.vDynamicData != null) {
                        this.dynamicList = new ArrayList<>();
                        for (OneDynamicData data : newsListInfo.newsRecomAssemblyData.dynamicData.vDynamicData) {
                            this.dynamicList.add(new UPNewsStockDynamic(data));
                        }
                    }
                }
            }

            // vStockList takes precedence, and stockPool is read only when vStockList is null or
            // empty; if both are null or empty, stockList stays null.
            if (newsListInfo.vStockList != null && newsListInfo.vStockList.length > 0) {
                this.stockList = new ArrayList<>(newsListInfo.vStockList.length);
                for (int i = 0; i < newsListInfo.vStockList.length; i++) {
                    this.stockList.add(new UPNewsStockInfo(newsListInfo.vStockList[i]));
                }
            } else if (newsListInfo.stockPool != null && newsListInfo.stockPool.length > 0) {
                this.stockList = new ArrayList<>(newsListInfo.stockPool.length);
                for (int i = 0; i < newsListInfo.stockPool.length; i++) {
                    this.stockList.add(new UPNewsStockInfo(newsListInfo.stockPool[i]));
                }
            }

            if (newsListInfo.price != null) {
                this.priceInfo = new UPNewsPriceInfo(newsListInfo.price);
            }
            // An empty vTag array leaves tagList null rather than empty, matching the stock
            // handling above.
            if (newsListInfo.vTag != null && newsListInfo.vTag.length > 0) {
                this.tagList = new ArrayList<>(newsListInfo.vTag.length);
                for (int i = 0; i < newsListInfo.vTag.length; i++) {
                    this.tagList.add(new UPNewsTagInfo(newsListInfo.vTag[i]));
                }
            }

            // 按标签类型分组的扩展标签
            Map<Integer, TagInfo[]> tagEx = newsListInfo.tagType2vTagDetail;
            // Groups are keyed by tag type, and a group whose array is null or empty is skipped.
            // The SparseArray is created on the first kept group, so tagExList stays null when no
            // group has tags.
            if (tagEx != null) {
                Set<Map.Entry<Integer, TagInfo[]>> set = tagEx.entrySet();
                Iterator<Map.Entry<Integer, TagInfo[]>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, TagInfo[]> entry = iterator.next();
                    TagInfo[] tags = entry.getValue();
                    if (null != tags && tags.length != 0) {
                        List<UPNewsTagInfo> subListTag = new ArrayList<>();
                        for (TagInfo tag : tags) {
                            subListTag.add(new UPNewsTagInfo(tag));
                        }
                        if (tagExList == null) {
                            tagExList = new SparseArray<List<UPNewsTagInfo>>();
                        }
                        tagExList.put(entry.getKey(), subListTag);
                    }
                }
            }

            if (newsListInfo.mutilmediaInfo != null) {
                this.readNum = newsListInfo.mutilmediaInfo.heat;
                this.like = newsListInfo.mutilmediaInfo.like;
                this.share = newsListInfo.mutilmediaInfo.share;
                this.heatStatus = newsListInfo.mutilmediaInfo.heatStatus;

                // fileUrl serves as a fallback cover only when baseInfo supplied no usable image,
                // so this must run after the baseInfo image loop.
                if (imageUrlList.isEmpty() && !TextUtils.isEmpty(newsListInfo.mutilmediaInfo.fileUrl)) {
                    this.imageUrlList.add(newsListInfo.mutilmediaInfo.fileUrl);
                }
            }
            if (newsListInfo.mutilmediaInfo != null) {
                // heatStatus is assigned in the block above, so this override must follow it. For
                // example, a showStyle of 2 maps to 3 and is then cleared to 0 when heatStatus is
                // 2, so top news never uses the large layout.
                this.showType = parseShowType(newsListInfo.mutilmediaInfo.showStyle);
                if (this.showType == 3 && heatStatus == 2) {//如果是顶栏新闻就不展示大幅（非置顶新闻才展示大幅）
                    this.showType = 0;
                }
            }
        }
    }

    /**
     * Copies only a subset of baseInfo: no introduction, avatar, author or recommendation data.
     * picturePath is appended whenever newsBannerInfo is non-null, whether or not baseInfo is
     * present.
     */
    public UPNewsListInfo(NewsBannerInfo newsBannerInfo) {
        newsId = "";
        title = "";
        source = "";
        timestamp = 0;
        newsType = 0;
        summary = "";
        toUrl = "";
        imageUrlList = new ArrayList<>(3);
        stockList = null;
        tagList = null;
        tagExList = null;
        priceInfo = null;
        avatar = "";
        recommType = 0;
        recommStatus = 0;
        readNum = 0;
        like = 0;
        share = 0;
        formatTime = "";
        tgLiveList = null;
        contentList = null;
        videoList = null;
        dynamicList = null;

        if (newsBannerInfo != null) {
            if (newsBannerInfo.baseInfo != null) {
                this.newsId = newsBannerInfo.baseInfo.newsId;
                this.title = newsBannerInfo.baseInfo.title;
                this.source = newsBannerInfo.baseInfo.source;
                this.timestamp = newsBannerInfo.baseInfo.timestamp;
                this.newsType = newsBannerInfo.baseInfo.listType;
                this.summary = newsBannerInfo.baseInfo.summary;
                this.toUrl = newsBannerInfo.baseInfo.toUrl;

            }
            imageUrlList.add(newsBannerInfo.picturePath);
        }
    }

    /**
     * 是否存在顶级新闻提示
     */
    public boolean isTopNews() {
        // Value 2 is the same heatStatus that makes the NewsListInfo constructor clear showType 3.
        return heatStatus == 2;
    }

    /**
     * 是否是券商截取的
     */
    public boolean isOptional() {
        // Both ranges are inclusive and do not overlap; the default srcType of 0 matches neither.
        return srcType >= 10 && srcType <= 19;
    }

    /**
     * 是否是热点tab距离的
     */
    public boolean isHot() {
        return srcType >= 30 && srcType <= 39;
    }

    /**
     * 获得拼接的新闻imageUrlList string
     *
     * @return info1;info2;
     */
    public String getImageListString() {
        // The separator goes only between entries, so ["a","b"] gives "a;b" with no trailing
        // semicolon, and an empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < imageUrlList.size(); i++) {
            builder.append(imageUrlList.get(i));
            if (i != imageUrlList.size() - 1) {
                builder.append(";");
            }
        }
        return builder.toString();
    }

    /**
     * 获得第一张图片url
     */
    public String getImageUrl() {
        if (!imageUrlList.isEmpty()) {
            return imageUrlList.get(0);
        }
        return "";
    }

    /**
     * 获得拼接的新闻股票string
     *
     * @return code|market|name;code|market|name;
     */
    public String getStockListString() {
        // Each stock becomes code|market|name; for example, code "000001", market 1 and name "A"
        // give "000001|1|A". Entries are joined by ";" with no trailing separator, which is the
        // shape setStockList parses back.
        if (stockList == null || stockList.isEmpty()) {
            return "";
        }
        StringBuilder stockBuilder = new StringBuilder();
        for (int i = 0; i < stockList.size(); i++) {
            UPNewsStockInfo stockInfo = stockList.get(i);
            stockBuilder.append(stockInfo.stockCode);
            stockBuilder.append("|");
            stockBuilder.append(stockInfo.market);
            stockBuilder.append("|");
            stockBuilder.append(stockInfo.stockName);
            if (i != stockList.size() - 1) {
                stockBuilder.append(";");
            }
        }
        return stockBuilder.toString();
    }

    /**
     * 获得拼接的新闻标签string
     *
     * @return type|value|title;type|value|title;
     */
    public String getTagListString() {
        // Tags are written as type|value|tittle, joined by ";"; for example, type 2, value 5 and
        // title "B" give "2|5|B", which setTagList can parse because both numbers round-trip as
        // integers.
        if (tagList == null || tagList.isEmpty()) {
            return "";
        }
        StringBuilder tagBuilder = new StringBuilder();
        for (int i = 0; i < tagList.size(); i++) {
            UPNewsTagInfo tagInfo = tagList.get(i);
            tagBuilder.append(tagInfo.type);
            tagBuilder.append("|");
            tagBuilder.append(tagInfo.value);
            tagBuilder.append("|");
            tagBuilder.append(tagInfo.tittle);
            if (i != tagList.size() - 1) {
                tagBuilder.append(";");
            }
        }
        return tagBuilder.toString();
    }

    /**
     * 判断新闻是否是zt聚宝盆相关
     */
    public boolean isZtjbPool() {
        // Compares authorId as a string against "137"; a null authorId returns false.
        return String.valueOf(137).equals(authorId);
    }

    /**
     * 设置新闻封面图片
     *
     * @param imageList image;image;
     */
    public void setImageList(String imageList) {
        // Appends to the current list rather than replacing it, so calling this twice keeps both
        // sets of entries. split drops trailing empty segments, so "a;b;" adds two entries, but
        // "a;;b" adds an empty string between them.
        if (!TextUtils.isEmpty(imageList)) {
            String[] imageInfoList = imageList.split(";");
            for (String image : imageInfoList) {
                this.imageUrlList.add(image);
            }
        }
    }

    /**
     * 设置股票列表信息
     *
     * @param stockList code|market|name;code|market|name;
     */
    public void setStockList(String stockList) {
        // Input made only of separators, such as ";", splits to a zero-length array, and stockList
        // is then left as it was. Otherwise stockList is replaced, and skipping malformed entries
        // can leave it empty.
        if (!TextUtils.isEmpty(stockList)) {
            String[] stockInfoList = stockList.split(";");
            if (stockInfoList.length > 0) {
                this.stockList = new ArrayList<>();
                for (int i = 0; i < stockInfoList.length; i++) {
                    if (!TextUtils.isEmpty(stockInfoList[i])) {
                        // "|" is escaped because split takes a regex. "c|1|" splits into two
                        // parts, since the trailing empty name is dropped, and is skipped; "c||n"
                        // has three parts but an empty market, so parseInt throws below.
                        String[] stockInfo = stockInfoList[i].split("\\|");
                        if (stockInfo.length == 3) {
                            UPNewsStockInfo info = new UPNewsStockInfo();
                            try {
                                info.stockCode = stockInfo[0];
                                // The market is parsed before the add, so on NumberFormatException
                                // the half-filled info is discarded and the loop moves on to the
                                // next entry.
                                info.market = Integer.parseInt(stockInfo[1]);
                                info.stockName = stockInfo[2];
                                this.stockList.add(info);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置新闻标签信息
     *
     * @param tagList type|value|title;type|value|title;
     */
    public void setTagList(String tagList) {
        // Follows the same rules as setStockList, except that both type and value must parse as
        // integers for a tag to be added.
        if (!TextUtils.isEmpty(tagList)) {
            String[] tagInfoList = tagList.split(";");
            if (tagInfoList.length > 0) {
                this.tagList = new ArrayList<>();
                for (int i = 0; i < tagInfoList.length; i++) {
                    if (!TextUtils.isEmpty(tagInfoList[i])) {
                        String[] tagInfo = tagInfoList[i].split("\\|");
                        if (tagInfo.length == 3) {
                            UPNewsTagInfo info = new UPNewsTagInfo();
                            try {
                                info.type = Integer.parseInt(tagInfo[0]);
                                info.value = Integer.parseInt(tagInfo[1]);
                                info.tittle = tagInfo[2];
                                this.tagList.add(info);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
