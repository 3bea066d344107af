/*
 * Holds the outcome of an advisor request: a return code, the follow state after a follow call,
 * and the recommended items.
 */
package com.velrodor.common.advisor;

import org.json.JSONArray;

public class UPAdvisorResponse {
    private JSONArray mRecommendTg;
    /**
     * Starts at -1, so isSuccess stays false until a caller sets 0.
     */
    private int mRetCode = -1;
    private boolean mIsFollowed;

    public JSONArray getRecommendTg() {
        return mRecommendTg;
    }

    public int getRetCode() {
        return mRetCode;
    }

    public boolean isFollowed() {
        return mIsFollowed;
    }

    public boolean isSuccess() {
        return mRetCode == 0;
    }

    public void setFollowed(boolean followed) {
        mIsFollowed = followed;
    }

    public void setRecommendTg(JSONArray array) {
        mRecommendTg = array;
    }

    public void setRetCode(int retCode) {
        mRetCode = retCode;
    }
}
