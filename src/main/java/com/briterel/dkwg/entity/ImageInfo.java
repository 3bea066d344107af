/*
 * Holds an image URL and its creation time as strings, with equality decided by the URL alone.
 */
package com.briterel.dkwg.entity;

public class ImageInfo {
    private String imgUrl;

    private String createTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Two objects match only when this imgUrl is non-null and equal to the other's, and createTime
     * is ignored. A non-ImageInfo argument gives false, and a null imgUrl never matches, not even
     * the same object. For example, "a.png" against "a.png" with different times gives true.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImageInfo) {
           return imgUrl != null && imgUrl.equals(((ImageInfo) obj).imgUrl);
        }
        return false;
    }
}
