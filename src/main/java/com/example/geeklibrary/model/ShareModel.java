/*
 * Serializable holder of share data with plain getters and setters. The id and text fields start
 * as empty strings and shareType as -1, while shareIconUrl and shareUrl start null, so code that
 * reads them before their setters run must handle null.
 */
package com.example.geeklibrary.model;

import java.io.Serializable;

public class ShareModel implements Serializable {

    /**
     * 分享的ID（用于回调调用未来）
     */
    private String id = "";

    /**
     * 公告标题
     */
    private String title = "";

    /**
     * 公告分享标题
     */
    private String shareTitle = "";

    /**
     * 公告内容
     */
    private String content = "";

    /**
     * 当前的分享类型（朋友圈、QQ等）
     */
    private int shareType = -1;

    /**
     * 分享的图片
     */
    private String shareIconUrl;

    /**
     * 分享的URL
     */
    private String shareUrl;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null until setShareIconUrl is called, unlike the text getters which start with an
     * empty string.
     */
    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Returns -1 until setShareType is called.
     */
    public int getShareType() {
        return shareType;
    }

    /**
     * Returns null until setShareUrl is called.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
