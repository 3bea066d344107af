/*
 * Builds the protocol requests of the user SDK: each static method fills a request struct from its
 * arguments and the device identity, then wraps it in an agent request tied to a servant name. The
 * servant names are crm_proxy for account changes, crm_login for login and user lookups,
 * terminalconfig for icon data and crm_order for order counts. Passwords are SM2-encrypted with
 * SdkConfig.publicKey, so SdkConfig.loadConfig must have run first. Device identity comes from two
 * helpers with the same values, because crm_proxy structs take a Client and crm_login structs take
 * a ClientInfo.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.encrypt.UPSM;
import com.velrodor.base.utils.UPImageUtil;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserInfo;
import com.velrodor.sdk.user.utils.UPUserFileUtil;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.CRM.BindMobileReq;
import com.velrodor.taf.protocol.CRM.BindUserReq;
import com.velrodor.taf.protocol.CRM.Client;
import com.velrodor.taf.protocol.CRM.ClientInfo;
import com.velrodor.taf.protocol.CRM.ClientToken;
import com.velrodor.taf.protocol.CRM.CommonLogin;
import com.velrodor.taf.protocol.CRM.CommonLoginReq;
import com.velrodor.taf.protocol.CRM.ConfirmCodeReq;
import com.velrodor.taf.protocol.CRM.ExInfo;
import com.velrodor.taf.protocol.CRM.ExtUserInfo;
import com.velrodor.taf.protocol.CRM.GetPayCallBackReq;
import com.velrodor.taf.protocol.CRM.IconInfoReq;
import com.velrodor.taf.protocol.CRM.LoginAgent;
import com.velrodor.taf.protocol.CRM.MobileLoginReq;
import com.velrodor.taf.protocol.CRM.ModPassWordReq;
import com.velrodor.taf.protocol.CRM.OpenInfo;
import com.velrodor.taf.protocol.CRM.OpenLoginReq;
import com.velrodor.taf.protocol.CRM.RefreshTokenReq;
import com.velrodor.taf.protocol.CRM.RegAgent;
import com.velrodor.taf.protocol.CRM.RegUserByMobileReq;
import com.velrodor.taf.protocol.CRM.ResetPassWordReq;
import com.velrodor.taf.protocol.CRM.SedCodeReq;
import com.velrodor.taf.protocol.CRM.SendByMobileReq;
import com.velrodor.taf.protocol.CRM.SendCodeByTokenReq;
import com.velrodor.taf.protocol.CRM.TerminalConfigAgent;
import com.velrodor.taf.protocol.CRM.UnbindMobileReq;
import com.velrodor.taf.protocol.CRM.UnbindUserReq;
import com.velrodor.taf.protocol.CRM.UniqueStr;
import com.velrodor.taf.protocol.CRM.UpdateExInfoReq;
import com.velrodor.taf.protocol.CRM.UpdateHeadUrlReq;
import com.velrodor.taf.protocol.CRM.UpdateMobileByPassReq;
import com.velrodor.taf.protocol.CRM.UpdateMobileReq;
import com.velrodor.taf.protocol.CRM.acctBindReq;
import com.velrodor.taf.protocol.CRM.acctUnBindReq;
import com.velrodor.taf.protocol.CRM.getUserAcctReq;
import com.velrodor.taf.protocol.CRM.isFollowWXReq;
import com.velrodor.taf.protocol.Order.GetUserOrderCountReq;
import com.velrodor.taf.protocol.Order.OrderServerAgent;
import com.velrodor.taf.util.AndroidUtil;

import java.io.File;

class UserRequestFactory {

    /**
     * Old and new passwords are encrypted separately with the same public key and the same fixed
     * UPSM.sm2 arguments used by every password field here; plain passwords never go into the
     * struct.
     */
    public static RegAgent.ModPassWordRequest buildModPassWordRequest(Context context, String token, String oldPassWord, String newPassWord) {
        ModPassWordReq req = new ModPassWordReq();
        req.sToken = token;
        String PUBKEY = SdkConfig.publicKey;
        req.sEnOldPassWord = UPSM.sm2(PUBKEY, oldPassWord, 0, true);
        req.sEnNewPassWord = UPSM.sm2(PUBKEY, newPassWord, 0, true);
        req.stClientInfo = buildClient(context);
        return new RegAgent.ModPassWordRequest(context, "crm_proxy", req);
    }

    /**
     * The code and codeId pair is the one returned by an earlier send-code call, so the server can
     * match the code the user typed.
     */
    public static RegAgent.BindMobileRequest buildBindMobileRequest(Context context, String token, String mobile, String code, String codeId) {
        BindMobileReq req = new BindMobileReq();
        req.sToken = token;
        req.sMobile = mobile;
        req.sCode = code;
        req.sCodeID = codeId;
        req.stClientInfo = buildClient(context);
        return new RegAgent.BindMobileRequest(context, "crm_proxy", req);
    }

    public static RegAgent.SendCodeByTokenRequest buildSendCodeByTokenRequest(Context context, String token) {
        SendCodeByTokenReq req = new SendCodeByTokenReq();
        req.sToken = token;
        req.stClientInfo = buildClient(context);
        return new RegAgent.SendCodeByTokenRequest(context, "crm_proxy", req);
    }

    /**
     * Loads the image at localPath, shrinks it if needed, and detects its type from the bytes;
     * throws UserCoreException(-90004) when no type is found or the content is empty.
     */
    public static RegAgent.UpdateHeadUrlRequest buildUpdateHeadUrlRequest(Context context, String token, String localPath) throws UserCoreException {
        UpdateHeadUrlReq req = new UpdateHeadUrlReq();
        req.sToken = token;
        req.stClientInfo = buildClient(context);
        byte[] data = UPImageUtil.loadImageFromFile(context, new File(localPath));
        // 2097152 is 2 × 1024 × 1024 bytes, i.e. 2 MB: a 3 MB image is compressed toward that
        // size, while a 1.5 MB image is sent as loaded.
        if (data.length > 2097152L) {
            data = UPImageUtil.compressImageToSizeFromData(context, data, 2097152L);
        }
        // The type is detected after compression, so it describes the bytes actually sent, not the
        // original file.
        req.sImageType = UPUserFileUtil.getImageType(data);
        req.stContent = data;
        if (!TextUtils.isEmpty(req.sImageType) && req.stContent.length > 0) {
            return new RegAgent.UpdateHeadUrlRequest(context, "crm_proxy", req);
        } else {
            throw new UserCoreException(-90004);
        }
    }

    /**
     * Code send on the login side: it goes through LoginAgent on crm_login with a ClientInfo,
     * while buildSendCodeRequest goes to crm_proxy with a Client and a code type.
     */
    public static LoginAgent.SendCodeRequest buildLoginSendCodeRequest(Context context, String mobile) {
        SedCodeReq req = new SedCodeReq();
        req.sMobile = mobile;
        req.stClient = buildClientInfo(context);
        return new LoginAgent(context, "crm_login").newSendCodeRequest(req);
    }

    /**
     * Carries only the device GUID, wrapped in UniqueStr, in place of the full identity block the
     * other requests attach.
     */
    public static RegAgent.ConfirmCodeRequest buildConfirmCodeRequest(Context context, String mobile, String code, String codeId) {
        ConfirmCodeReq req = new ConfirmCodeReq();
        req.sMobile = mobile;
        req.sCode = code;
        req.sCodeID = codeId;
        UniqueStr uniqueStr = new UniqueStr();
        uniqueStr.sGUID = TAFManager.getGUIDString(context);
        req.sUniqueStr = uniqueStr;
        return new RegAgent.ConfirmCodeRequest(context, "crm_proxy", req);
    }

    /**
     * codeType is passed into sType unchanged; this class does no range check on it.
     */
    public static RegAgent.SendCodeRequest buildSendCodeRequest(Context context, String mobile, int codeType) {
        SendByMobileReq req = new SendByMobileReq();
        req.sMobile = mobile;
        req.stClientInfo = buildClient(context);
        req.sType = codeType;
        return new RegAgent.SendCodeRequest(context, "crm_proxy", req);
    }

    public static RegAgent.UnbindMobileRequest buildUnbindMobileRequest(Context context, String token, String code, String codeId) {
        UnbindMobileReq req = new UnbindMobileReq();
        req.sToken = token;
        req.sCode = code;
        req.sCodeID = codeId;
        req.stClientInfo = buildClient(context);
        return new RegAgent.UnbindMobileRequest(context, "crm_proxy", req);
    }

    public static RegAgent.UpdateMobileRequest buildUpdateMobileRequest(Context context, String token, String oldCode, String oldCodeId, String newMobile, String newCode, String newCodeId) {
        UpdateMobileReq req = new UpdateMobileReq();
        req.sToken = token;
        req.sOldCode = oldCode;
        req.sOldCodeID = oldCodeId;
        req.sNewMobile = newMobile;
        req.sNewCode = newCode;
        req.sNewCodeID = newCodeId;
        req.stClientInfo = buildClient(context);
        return new RegAgent.UpdateMobileRequest(context, "crm_proxy", req);
    }

    /**
     * Unlike most crm_proxy builders, it attaches no device identity and is created through a
     * RegAgent instance rather than the request constructor.
     */
    public static RegAgent.UnbindOpenUserRequest buildUnbindOpenUserRequest(Context context, String thirdPlat, String unionId, String userName, String openId, String token) {
        UnbindUserReq req = new UnbindUserReq();
        req.sThirdPlat = thirdPlat;
        req.sUnionId = unionId;
        req.sUserName = userName;
        req.sOpenId = openId;
        req.sToken = token;
        return new RegAgent(context, "crm_proxy").newUnbindOpenUserRequest(req);
    }

    /**
     * Sends the mobile number itself with no request struct and no device identity.
     */
    public static RegAgent.GetUserNameByMobileRequest buildGetUserNameByMobileRequest(Context context, String mobile) {
        return new RegAgent.GetUserNameByMobileRequest(context, "crm_proxy", mobile);
    }

    /**
     * Only the new password is encrypted; both token and mobile are filled, together with the code
     * pair that proves ownership of the mobile.
     */
    public static RegAgent.ResetPassWordRequest buildResetPassWordRequest(Context context, String token, String mobile, String code, String codeId, String newPassWord) {
        ResetPassWordReq req = new ResetPassWordReq();
        req.sMobile = mobile;
        req.sToken = token;
        req.sCode = code;
        req.sCodeID = codeId;
        String PUBKEY = SdkConfig.publicKey;
        req.sEnNewPassWord = UPSM.sm2(PUBKEY, newPassWord, 0, true);
        req.stClientInfo = buildClient(context);
        return new RegAgent.ResetPassWordRequest(context, "crm_proxy", req);
    }

    /**
     * ClientToken bundles the session token, the caller's client type and the login-side device
     * identity.
     */
    public static LoginAgent.GetUserModuleRequest buildGetUserModuleRequest(Context context, String token, int clientType) {
        ClientToken clientToken = new ClientToken(token, clientType, buildClientInfo(context));
        return new LoginAgent(context, "crm_login").newGetUserModuleRequest(clientToken);
    }

    /**
     * The current password, encrypted, authorizes the change; the new mobile is confirmed by its
     * own code and codeId.
     */
    public static RegAgent.UpdateMobileByPassRequest buildUpdateMobileByPassRequest(Context context, String token, String oldPassWord, String newMobile, String code, String codeId) {
        UpdateMobileByPassReq req = new UpdateMobileByPassReq();
        req.sToken = token;
        String PUBKEY = SdkConfig.publicKey;
        req.sEnPassWord = UPSM.sm2(PUBKEY, oldPassWord, 0, true);
        req.sNewMobile = newMobile;
        req.sNewCode = code;
        req.sNewCodeID = codeId;
        req.stClientInfo = buildClient(context);
        return new RegAgent.UpdateMobileByPassRequest(context, "crm_proxy", req);
    }

    /**
     * Built through a RegAgent instance; its device identity goes in stClient rather than
     * stClientInfo.
     */
    public static RegAgent.GetPayCallBackRequest buildGetPayCallBackRequest(Context context, String userName) {
        GetPayCallBackReq req = new GetPayCallBackReq();
        req.stClient = buildClient(context);
        req.sUserName = userName;
        return new RegAgent(context, "crm_proxy").newGetPayCallBackRequest(req);
    }

    /**
     * Nick name, sex and remark are copied as given; sex stays a string here, unlike the int sex
     * in buildBindOpenUserRequest.
     */
    public static RegAgent.UpdateExInfoRequest buildUpdateExInfoRequest(Context context, String token, String nickName, String sex, String remark) {
        UpdateExInfoReq req = new UpdateExInfoReq();
        req.sSex = sex;
        req.sNickName = nickName;
        req.sRemark = remark;
        req.sToken = token;
        req.stClientInfo = buildClient(context);
        return new RegAgent.UpdateExInfoRequest(context, "crm_proxy", req);
    }

    /**
     * iPlat is fixed at 1. The channel string is parsed as an int; if it is not numeric, for
     * example "abc", the stack trace is printed and iCH keeps the struct's default, so
     * registration still proceeds.
     */
    public static RegAgent.RegUserByMobileRequest buildRegUserByMobileRequest(Context context, String mobile, String newPassWord) {
        RegUserByMobileReq req = new RegUserByMobileReq();
        req.sMobile = mobile;
        req.iPlat = 1;
        try {
            req.iCH = Integer.parseInt(TAFManager.getChannel(context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        req.stClientInfo = buildClient(context);
        String PUBKEY = SdkConfig.publicKey;
        req.sEnPassWord = UPSM.sm2(PUBKEY, newPassWord, 0, true);
        return new RegAgent(context, "crm_proxy").newRegUserByMobileRequest(req);
    }

    /**
     * Profile fields are copied only when userInfo is non-null, otherwise an empty ExtUserInfo is
     * sent. Sex must parse as an int: "1" becomes 1, while "male" prints a stack trace, leaves
     * stSex at its default and does not stop the other fields from being copied.
     */
    public static RegAgent.BindOpenUserRequest buildBindOpenUserRequest(Context context, String thirdPlat, String unionId, String userName, String openId, UPUserInfo userInfo, String token) {
        ExtUserInfo extUserInfo = new ExtUserInfo();
        if (userInfo != null) {
            extUserInfo.sNickName = userInfo.nickName;
            try {
                extUserInfo.stSex = Integer.parseInt(userInfo.sex);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            extUserInfo.sStockAge = userInfo.stockAge;
            extUserInfo.sProvince = userInfo.province;
            extUserInfo.sCity = userInfo.city;
            extUserInfo.sHeadPicUrl = userInfo.headPic;
            extUserInfo.sInvestType = userInfo.investType;
            extUserInfo.sRemark = userInfo.remarks;
        }
        Client client = buildClient(context);
        BindUserReq req = new BindUserReq();
        req.sThirdPlat = thirdPlat;
        req.sUnionId = unionId;
        req.sOpenId = openId;
        req.sUserName = userName;
        req.stExUserInfo = extUserInfo;
        req.stClientInfo = client;
        req.sToken = token;
        return new RegAgent(context, "crm_proxy").newBindOpenUserRequest(req);
    }

    /**
     * Counterpart of buildBindAcctRequest: names the account to unbind from the token's user.
     */
    public static RegAgent.UnBindAcctRequest buildUnBindAcctRequest(Context context, String token, String acct) {
        acctUnBindReq req = new acctUnBindReq();
        req.sToken = token;
        req.sAcct = acct;
        req.stClientInfo = buildClient(context);
        return new RegAgent.UnBindAcctRequest(context, "crm_proxy", req);
    }

    /**
     * Same ClientToken shape as buildGetUserModuleRequest; only the agent method differs.
     */
    public static LoginAgent.GetUserInfoRequest buildGetUserInfoRequest(Context context, String token, int clientType) {
        ClientToken clientToken = new ClientToken(token, clientType, buildClientInfo(context));
        return new LoginAgent(context, "crm_login").newGetUserInfoRequest(clientToken);
    }

    /**
     * When the current user has a non-empty uid, the request names that uid with eStatus 1;
     * otherwise, including when currentUser is null, no uid is sent and eStatus is 0.
     */
    public static TerminalConfigAgent.GetPriorityIconInfoRequest buildGetPriorityIconInfoRequest(Context context, UPUser currentUser) {
        IconInfoReq req = new IconInfoReq();
        req.sXua = TAFManager.getXUA(context);
        if (currentUser != null && !TextUtils.isEmpty(currentUser.uid)) {
            req.sUpId = currentUser.uid;
            req.eStatus = 1;
        } else {
            req.eStatus = 0;
        }
        return new TerminalConfigAgent.GetPriorityIconInfoRequest(context, "terminalconfig", req);
    }

    /**
     * 构造请求需要的clientInfo
     *
     * @param context  Context参数
     * @return ClientInfo
     */
    private static ClientInfo buildClientInfo(Context context) {
        // Same three identity values as buildClient, in the ClientInfo type; every crm_login
        // builder in this class uses this one.
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.sXua = TAFManager.getXUA(context);
        clientInfo.sGuid = TAFManager.getGUIDString(context);
        clientInfo.sImei = AndroidUtil.getDeviceId(context);
        return clientInfo;
    }

    /**
     * Sends only userName and appId, with no device identity.
     */
    public static RegAgent.IsFollowWXRequest buildIsFollowWXRequest(Context context, String userName, String appId) {
        isFollowWXReq req = new isFollowWXReq();
        req.sAppId = appId;
        req.sUserName = userName;
        return new RegAgent(context, "crm_proxy").newIsFollowWXRequest(req);
    }

    /**
     * Username, mobile and email all go into CommonLogin as given, with the password encrypted,
     * and clientType and device identity are added through the CommonLoginReq constructor.
     */
    public static LoginAgent.CommonLoginRequest buildCommonLoginRequest(Context context, String userName, String passWord, String mobile, String eMail, int clientType) {
        CommonLogin commonLogin = new CommonLogin();
        commonLogin.sEMail = eMail;
        commonLogin.sMobile = mobile;
        commonLogin.sUserName = userName;
        String PUBKEY = SdkConfig.publicKey;
        commonLogin.sEnPassWord = UPSM.sm2(PUBKEY, passWord, 0, true);
        CommonLoginReq commonLoginReq = new CommonLoginReq(commonLogin, clientType, buildClientInfo(context));
        return new LoginAgent(context, "crm_login").newCommonLoginRequest(commonLoginReq);
    }

    /**
     * Open-platform login: the third-party ids go into OpenInfo, and the profile is copied into
     * ExInfo only when userInfo is non-null. Sex stays a string here, so no parsing can fail.
     */
    public static LoginAgent.OpenLoginRequest buildOpenLoginRequest(Context context, String thirdPlat, String unionId, String openId, UPUserInfo userInfo, int clientType) {
        OpenInfo openInfo = new OpenInfo(thirdPlat, unionId, openId);
        ExInfo exInfo = new ExInfo();
        if (userInfo != null) {
            exInfo.sNickName = userInfo.nickName;
            exInfo.sSex = userInfo.sex;
            exInfo.sStockAge = userInfo.stockAge;
            exInfo.sProvince = userInfo.province;
            exInfo.sCity = userInfo.city;
            exInfo.sHeadPicUrl = userInfo.headPic;
            exInfo.sInvestType = userInfo.investType;
            exInfo.sRemkark = userInfo.remarks;
        }
        // Starts at 0 so a non-numeric channel string sends channel 0 instead of stopping the
        // login.
        int channel = 0;
        try {
            channel = Integer.parseInt(TAFManager.getChannel(context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        OpenLoginReq openLoginReq = new OpenLoginReq(openInfo, clientType, exInfo, buildClientInfo(context), channel);
        return new LoginAgent(context, "crm_login").newOpenLoginRequest(openLoginReq);
    }

    /**
     * The old token and username are sent with the device identity so the server can issue a new
     * token.
     */
    public static LoginAgent.RefreshTokenRequest buildRefreshTokenRequest(Context context, String oldToken, String userName, int clientType) {
        RefreshTokenReq refreshTokenReq = new RefreshTokenReq(oldToken, userName, clientType, buildClientInfo(context));
        return new LoginAgent(context, "crm_login").newRefreshTokenRequest(refreshTokenReq);
    }

    /**
     * The status array is stored as passed, so changing it before the request is sent changes what
     * is sent.
     */
    public static OrderServerAgent.GetUserOrderCountRequest buildGetUserOrderCountRequest(Context context, String userName, int[] status, int clientType) {
        GetUserOrderCountReq getUserOrderCountReq = new GetUserOrderCountReq();
        getUserOrderCountReq.sUserName = userName;
        getUserOrderCountReq.stStatus = status;
        getUserOrderCountReq.iClientType = clientType;
        return new OrderServerAgent(context, "crm_order").newGetUserOrderCountRequest(getUserOrderCountReq);
    }

    public static TerminalConfigAgent.GetBasicIconInfoRequest buildGetBasicIconInfoRequest(Context context, UPUser currentUser) {
        IconInfoReq req = new IconInfoReq();
        req.sXua = TAFManager.getXUA(context);
        if (currentUser != null && !TextUtils.isEmpty(currentUser.uid)) {
            req.sUpId = currentUser.uid;
            req.eStatus = 1;
        } else {
            req.eStatus = 0;
        }
        return new TerminalConfigAgent.GetBasicIconInfoRequest(context, "terminalconfig", req);
    }

    /**
     * Code login: the channel is parsed the same way as in registration, keeping the default on
     * failure, and the password is encrypted in the same request.
     */
    public static LoginAgent.MobileLoginRequest buildMobileLoginRequest(Context context, String mobile, String code, String codeId, int clientType, String passWord) {
        MobileLoginReq req = new MobileLoginReq();
        req.sMobile = mobile;
        req.sCode = code;
        req.sCodeID = codeId;
        try {
            req.iRegChannel = Integer.parseInt(TAFManager.getChannel(context));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        req.stClientType = clientType;
        req.stClient = buildClientInfo(context);
        String PUBKEY = SdkConfig.publicKey;
        req.sEnPassWord = UPSM.sm2(PUBKEY, passWord, 0, true);
        return new LoginAgent(context, "crm_login").newMobileLoginRequest(req);
    }

    /**
     * The uid argument fills sClientId.
     */
    public static RegAgent.BindAcctRequest buildBindAcctRequest(Context context, String token, String acct, String uid, String mobile) {
        acctBindReq req = new acctBindReq();
        req.sToken = token;
        req.sAcct = acct;
        req.sClientId = uid;
        req.sMobile = mobile;
        req.stClientInfo = buildClient(context);
        return new RegAgent.BindAcctRequest(context, "crm_proxy", req);
    }

    public static RegAgent.GetUserBindAcctRequest buildGetUserBindAcctRequest(Context context, String userName) {
        getUserAcctReq req = new getUserAcctReq();
        req.sToken = userName;
        req.stClientInfo = buildClient(context);
        return new RegAgent.GetUserBindAcctRequest(context, "crm_proxy", req);
    }

    /**
     * Each call builds a new Client from XUA, GUID and device id, so no two requests share one
     * identity object; every crm_proxy builder that attaches identity uses this helper.
     */
    private static Client buildClient(Context context) {
        Client clientInfo = new Client();
        clientInfo.sXUA = TAFManager.getXUA(context);
        clientInfo.sGUID = TAFManager.getGUIDString(context);
        clientInfo.sIMEI = AndroidUtil.getDeviceId(context);
        return clientInfo;
    }
}
