package com.rendatro.qcy.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.rendatro.qcy.util.LogUtil;

/**
 * 在这里添加计数功能，帮助bitmap自己管理
 * 对于多次使用的bitmap在释放资源时有利。
 */
public class CountingBitmapDrawable extends BitmapDrawable {
    /** Tag for logging. */
    public static final String TAG = "CountingBitmapDrawable";

    /** Number of times this drawable is currently used. */
    public int usageCount;

    /** Whether or not this drawable has ever been cached. */
    public boolean cached;

    /** Number of times this drawable is currently cached. */
    public int cacheCount;

    public CountingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);

        usageCount = 0;
        cacheCount = 0;
    }

    /**
     * Recycles the wrapped bitmap if this drawable is both uncached and unused.
     */
    public final synchronized void recycleIfUnused() {
        //将bitmap回收
        if (usageCount <= 0 && cacheCount <= 0 && cached && isBitmapValid()) {
            // A drawable that was never cached is never recycled here, even with no users. Counts
            // can drop below zero on unmatched false calls; <= 0 still counts that as unused.
            LogUtil.logVerbose(
                    TAG,
                    "No longer being used or cached so recycling. " + this.toString() + ",bitmap:" + getBitmap().toString());
            // After recycling, isBitmapValid() is false, so later calls do not recycle again.
            getBitmap().recycle();
        }
    }

    /**
     * Gets whether or not the bitmap held within this drawable is valid.
     * @return Whether or not the bitmap may be used for drawing.
     */
    public final synchronized boolean isBitmapValid() {
        Bitmap bitmap = getBitmap();
        return !(bitmap == null || bitmap.isRecycled());
    }

    /**
     * Sets whether or not this drawable is currently in use.
     * @param inUse Whether or not this drawable is currently in use.
     */
    public void setInUse(boolean inUse) {
        synchronized (this) {
            if (inUse) {
                usageCount++;
            } else {
                usageCount--;
            }
        }

        // Called outside the block; recycleIfUnused takes the same monitor itself.
        recycleIfUnused();
    }

    /**
     * Sets whether or not this drawable is currently cached and therefore should not be
     * released immediately.
     * @param cached Whether or not this drawable is currently cached.
     */
    public void setCached(boolean cached) {
        synchronized (this) {
            if (cached) {
                cacheCount++;
                // cached stays true once set, even after cacheCount returns to zero, and that is
                // what later allows recycling.
                this.cached = true;
            } else {
                cacheCount--;
            }
        }

        recycleIfUnused();
    }
}
