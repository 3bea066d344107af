/*
 * Image reference whose equality and hash depend only on imgUrl.
 */
package com.rendatro.qcy.entity;

public class ImageInfo {
    public String imgUrl;

    @Override
    public boolean equals(Object obj) {
        // An instance whose imgUrl is null equals nothing, not even itself.
        if (obj instanceof ImageInfo && imgUrl != null) {
            ImageInfo info = (ImageInfo) obj;

            return imgUrl.equals(info.imgUrl);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return imgUrl != null ? imgUrl.hashCode() : 0;
    }
}
