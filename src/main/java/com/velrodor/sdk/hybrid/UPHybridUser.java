package com.velrodor.sdk.hybrid;

/**
 * H5用户信息
 *
 */
public final class UPHybridUser {
    // 用户CID
    public final String cid;
    // 用户UID
    public final String uid;
    // 用户昵称
    public final String nickName;
    // 用户头像
    public final String avatar;
    // 用户签名
    public final String sign;
    // 用户token
    public final String token;
    // CID签名
    public final String cidSign;
    // CIDtoken
    public final String cidToken;
    // 用户手机号
    public final String phone;
    // 用户资金账号
    public final String fundAccount;

    /**
     * 构造函数
     *
     * @param cid         cid
     * @param uid         uid
     * @param nickName    昵称
     * @param avatar      头像
     * @param sign        用户签名
     * @param token       token
     * @param cidSign     cid签名
     * @param cidToken    cid token
     * @param phone       手机号
     * @param fundAccount 资金账号
     */
    public UPHybridUser(String cid, String uid, String nickName, String avatar, String sign, String token, String cidSign, String cidToken, String phone, String fundAccount) {
        this.cid = cid;
        this.uid = uid;
        this.nickName = nickName;
        this.avatar = avatar;
        this.sign = sign;
        this.token = token;
        this.cidSign = cidSign;
        this.cidToken = cidToken;
        this.phone = phone;
        this.fundAccount = fundAccount;
    }
}
