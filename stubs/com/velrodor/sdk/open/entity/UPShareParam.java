package com.velrodor.sdk.open.entity;

/**
 * Stand-in for the vendor's open-platform SDK (not available): what to share.
 */
public class UPShareParam {
    /**
     * 0-QQ, 1-WeChat session, 2-WeChat timeline, 3-WeChat mini program
     */
    public final int type;
    public String title;
    public String summary;
    public String imageUri;
    public String linkUrl;
    public byte[] thumbImageData;
    public String thumbImageUri;
    public String miniId;
    public String miniPath;
    public int miniEnv;

    public UPShareParam(int type) {
        this.type = type;
    }
}
