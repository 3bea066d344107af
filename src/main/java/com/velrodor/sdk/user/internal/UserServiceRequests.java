/*
 * Calls the user-account back end over TAF and turns each reply into a UPUserResponse holding
 * either a result or an error code. Each method builds a request with UserRequestFactory, runs
 * execute(), and unwraps the reply in layers: transport success, the outer _ret, the inner rsp,
 * then the inner iRet. Any layer that fails before an inner rsp is read gives -90001. Missing
 * required input gives -90004 or -90003, depending on the method. The only shared state is the
 * application context kept at construction, which the methods without a Context parameter use for
 * building requests and logging.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.user.UPUserResponse;
import com.velrodor.sdk.user.entity.UPBasicIconInfo;
import com.velrodor.sdk.user.entity.UPFundAcctInfo;
import com.velrodor.sdk.user.entity.UPPayCallBackInfo;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserInfo;
import com.velrodor.sdk.user.entity.UPUserPrivilege;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.CRM.AcctInfo;
import com.velrodor.taf.protocol.CRM.AppIndexIconRsp;
import com.velrodor.taf.protocol.CRM.CommonRsp;
import com.velrodor.taf.protocol.CRM.GetPayCallBackRsp;
import com.velrodor.taf.protocol.CRM.RegAgent.BindAcctResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.BindMobileResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.BindOpenUserResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.ConfirmCodeResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.GetPayCallBackResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.GetUserBindAcctResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.GetUserNameByMobileResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.IsFollowWXResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.RegUserByMobileResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.ResetPassWordResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.SendCodeByTokenResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.SendCodeResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.UnBindAcctResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.UnbindMobileResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.UnbindOpenUserResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.UpdateMobileByPassResponse;
import com.velrodor.taf.protocol.CRM.RegAgent.UpdateMobileResponse;
import com.velrodor.taf.protocol.CRM.RegUserByMobileRsp;
import com.velrodor.taf.protocol.CRM.ResultRsp;
import com.velrodor.taf.protocol.CRM.SendCodeRsp;
import com.velrodor.taf.protocol.CRM.SendModuleICONRsp;
import com.velrodor.taf.protocol.CRM.TerminalConfigAgent.GetBasicIconInfoResponse;
import com.velrodor.taf.protocol.CRM.TerminalConfigAgent.GetPriorityIconInfoResponse;
import com.velrodor.taf.protocol.CRM.acctBindRsp;
import com.velrodor.taf.protocol.CRM.acctUnBindRsp;
import com.velrodor.taf.protocol.CRM.getUserAcctRsp;
import com.velrodor.taf.protocol.CRM.isFollowWXRsp;
import com.velrodor.taf.protocol.Order.GetUserOrderCountRsp;
import com.velrodor.taf.protocol.Order.OrderServerAgent.GetUserOrderCountResponse;

import java.util.List;
import java.util.Map;

/**
 * Stateless apart from appContext, so one instance can serve any number of calls; every method
 * blocks on execute() and returns only after the reply has been mapped.
 */
class UserServiceRequests {
    /**
     * Application-level context from UPAndroidUtil.getAppContext. It is used by the bind, unbind
     * and modify methods and by getBindFundAccountInfo, which take no Context argument of their
     * own.
     */
    private Context appContext;

    /**
     * Stores the application context rather than the given one, so a short-lived context passed
     * here is not what the instance keeps.
     */
    public UserServiceRequests(Context context) {
        this.appContext = UPAndroidUtil.getAppContext(context);
    }

    /**
     * Fetches the basic icon list and converts it with UserConverter.toBasicIcons. A failed
     * transport sets -90001. A successful call whose rsp is null or whose iRet is nonzero leaves
     * the response untouched, so the caller gets no result and no error code.
     */
    public UPUserResponse<List<UPBasicIconInfo>> getBasicIconInfo(Context context, UPUser user) {
        UPUserResponse<List<UPBasicIconInfo>> response = new UPUserResponse<>();
        // Unlike the later methods, this one has no null check on the TAFResponse before
        // isSuccessful is called.
        TAFResponse taf = UserRequestFactory.buildGetBasicIconInfoRequest(context, user).execute();
        if (taf.isSuccessful()) {
            // The cast relies on the request built above producing a GetBasicIconInfoResponse as
            // its result.
            AppIndexIconRsp rsp = ((GetBasicIconInfoResponse) taf.result).rsp;
            if (rsp != null && rsp.iRet == 0) {
                response.setResult(UserConverter.toBasicIcons(rsp.stIconInfo));
            }
        } else {
            response.setErrorCode(-90001);
        }
        return response;
    }

    /**
     * Fetches privilege icons, converts them to UPUserPrivilege objects and filters them against
     * the privileges the user already holds. On transport failure it sets -90001. A nonzero iRet
     * leaves the response with neither result nor error code.
     */
    public UPUserResponse<List<UPUserPrivilege>> getUserPrivileges(Context context, UPUser user) {
        UPUserResponse<List<UPUserPrivilege>> response = new UPUserResponse<>();
        TAFResponse taf = UserRequestFactory.buildGetPriorityIconInfoRequest(context, user).execute();
        if (taf.isSuccessful()) {
            SendModuleICONRsp rsp = ((GetPriorityIconInfoResponse) taf.result).rsp;
            if (rsp != null && rsp.iRet == 0) {
                List<UPUserPrivilege> userPrivileges = UserConverter.toPrivileges(rsp.stModuleICONs);
                // A null user is allowed, and filterPrivileges then receives null as the old
                // privilege map instead of a map read from a user.
                Map<String, String> oldPrivileges = user != null ? user.privileges : null;
                // The third filter argument is passed as null, and the filtered list, not the raw
                // converted one, becomes the result.
                List<UPUserPrivilege> filter = UserConverter.filterPrivileges(userPrivileges, oldPrivileges, null);
                response.setResult(filter);
            }
        } else {
            response.setErrorCode(-90001);
        }
        return response;
    }

    /**
     * Asks the server to send a verification code, preferring the mobile number and falling back
     * to the open id only when the mobile is empty. On success the result is the code id that
     * verifySmsCode later needs. Example: mobile "" with openId set takes the token branch; both
     * empty gives -90004.
     */
    public UPUserResponse<String> requestSmsCode(Context context, String mobile, String openId, int codeType) {
        UPUserResponse<String> response = new UPUserResponse<>();
        // success stays true unless a branch clears it, and the error code is written only at the
        // end when success is false.
        boolean success = true;
        // Starts as -90001 and stays there for every failure that happens before an inner rsp is
        // read, such as a null TAFResponse, transport failure or nonzero _ret.
        int errorCode = -90001;
        if (!TextUtils.isEmpty(mobile)) {
            // codeType is sent only on this mobile path; the token request below does not use it.
            TAFResponse taf = UserRequestFactory.buildSendCodeRequest(context, mobile, codeType).execute();
            if (taf != null && taf.isSuccessful()) {
                SendCodeResponse r = (SendCodeResponse) taf.result;
                if (r._ret == 0) {
                    SendCodeRsp rsp = r.rsp;
                    if (rsp != null) {
                        // From here the server's iRet becomes the error code. For example, iRet 7
                        // is returned to the caller as error 7, while 0 or 1 yields the code id
                        // and no error code.
                        errorCode = rsp.iRet;
                        if (errorCode == 0 || errorCode == 1) {
                            // ret 1 is accepted as success as well
                            response.setResult(rsp.sCodeID);
                        } else {
                            success = false;
                            UPLog.e(context, "UPUserService", "requestSMSCode failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
                        }
                    } else {
                        // A null rsp leaves errorCode at -90001, so the caller cannot tell it
                        // apart from a transport failure.
                        success = false;
                    }
                } else {
                    success = false;
                }
            } else {
                success = false;
            }
        } else if (!TextUtils.isEmpty(openId)) {
            // Token path: the open id alone identifies where the code is sent, and the reply is
            // unwrapped exactly as in the mobile branch.
            TAFResponse taf = UserRequestFactory.buildSendCodeByTokenRequest(context, openId).execute();
            if (taf != null && taf.isSuccessful()) {
                SendCodeByTokenResponse r = (SendCodeByTokenResponse) taf.result;
                if (r._ret == 0) {
                    SendCodeRsp rsp = r.rsp;
                    if (rsp != null) {
                        errorCode = rsp.iRet;
                        if (errorCode == 0 || errorCode == 1) {
                            // ret 1 is accepted as success as well
                            response.setResult(rsp.sCodeID);
                        } else {
                            success = false;
                            UPLog.e(context, "UPUserService", "requestSMSCode by token failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
                        }
                    } else {
                        success = false;
                    }
                } else {
                    success = false;
                }
            } else {
                success = false;
            }
        } else {
            success = false;
            errorCode = -90004;
        }

        // Success paths never call setErrorCode. A caller can therefore treat an unset error code
        // together with a non-null result as success.
        if (!success) {
            response.setErrorCode(errorCode);
        }
        return response;
    }

    /**
     * Registers an account from a mobile number and the code that was sent to it. Both values must
     * be non-empty, or the response gets -90004.
     */
    public UPUserResponse<String> registerByMobile(Context context, String mobile, String code) {
        UPUserResponse<String> response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code)) {
            TAFResponse taf = UserRequestFactory.buildRegUserByMobileRequest(context, mobile, code).execute();
            if (taf != null && taf.isSuccessful()) {
                RegUserByMobileResponse r = (RegUserByMobileResponse) taf.result;
                if (r._ret == 0) {
                    RegUserByMobileRsp rsp = r.rsp;
                    if (rsp != null) {
                        // Both the server's iRet and sUserName are copied whatever iRet is, so
                        // even a success sets error code 0 explicitly. Callers must read the code
                        // value rather than only check whether one was set.
                        response.setErrorCode(rsp.iRet);
                        response.setResult(rsp.sUserName);
                        return response;
                    }
                }
            }
            // Reached only when no inner rsp was read: a null reply, transport failure, nonzero
            // _ret or null rsp.
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90004);
        }
        return response;
    }

    /**
     * Looks up the user name bound to a mobile number. A non-empty mobile is required, otherwise
     * -90004 is set. A server iRet other than 0 becomes the error code and no name is set.
     */
    public UPUserResponse<String> getUserNameByMobile(Context context, String mobile) {
        UPUserResponse<String> response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(mobile)) {
            TAFResponse taf = UserRequestFactory.buildGetUserNameByMobileRequest(context, mobile).execute();
            if (taf != null && taf.isSuccessful()) {
                GetUserNameByMobileResponse r = (GetUserNameByMobileResponse) taf.result;
                if (r._ret == 0) {
                    ResultRsp rsp = r.rsp;
                    if (rsp != null) {
                        if (rsp.iRet == 0) {
                            response.setResult(rsp.sUserName);
                        } else {
                            response.setErrorCode(rsp.iRet);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90004);
        }
        return response;
    }

    /**
     * Checks a code against the codeId returned by requestSmsCode. The inputs are not checked
     * here, so empty values go to the server as they are. Success is signalled by leaving the
     * error code unset.
     */
    public UPUserResponse verifySmsCode(Context context, String mobile, String codeId, String code) {
        UPUserResponse response = new UPUserResponse<>();
        // Stays -90001 if the reply never yields a rsp. Otherwise it takes rsp.iRet, so 0 means
        // verified and any other value is passed through unchanged.
        int errorCode = -90001;
        TAFResponse taf = UserRequestFactory.buildConfirmCodeRequest(context, mobile, codeId, code).execute();
        if (taf != null && taf.isSuccessful()) {
            ConfirmCodeResponse r = (ConfirmCodeResponse) taf.result;
            if (r._ret == 0) {
                CommonRsp rsp = r.rsp;
                if (rsp != null) {
                    errorCode = rsp.iRet;
                    if (rsp.iRet != 0) {
                        UPLog.e(context, "UPUserService", "verifySMSCode failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
                    }
                }
            }
        }

        if (errorCode != 0) {
            response.setErrorCode(errorCode);
        }
        return response;
    }

    /**
     * 绑定新手机
     */
    public UPUserResponse bindNewPhone(String openId, String mobile, String msgCodeId, String msgCode) {
        // Needs a non-empty openId, otherwise -90003. The mobile and code fields are not checked
        // locally and are left to the server. A server iRet of 0 returns a response with no error
        // code.
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId)) {
            TAFResponse taf =
                    UserRequestFactory.buildBindMobileRequest(this.appContext, openId, mobile, msgCodeId, msgCode).execute();
            if (null != taf && taf.isSuccessful()) {
                BindMobileResponse r = (BindMobileResponse) taf.result;
                if (r._ret == 0) {
                    CommonRsp rsp = r.rsp;
                    if (null != rsp) {
                        if (rsp.iRet != 0) {
                            response.setErrorCode(rsp.iRet);
                            UPLog.e(this.appContext, "UPUserService", "bindNewPhone failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
                        }
                        // Returning here keeps a server-reported error from being overwritten by
                        // the -90001 fallback below.
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }

    /**
     * Resets the password through either an open id or a mobile number plus a code. At least one
     * of them must be non-empty, otherwise -90004. Server rejections pass through as their iRet,
     * and failures before a reply is read give -90001.
     */
    public UPUserResponse resetPassword(Context context, String openId, String newPwd, String mobile, String msgCodeId, String msgCode) {
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId) || !TextUtils.isEmpty(mobile)) {
            // the open id is only sent when no mobile is given
            String realOpenId = "";
            // Example: mobile "138..." with openId "u1" sends realOpenId "". Empty mobile with
            // openId "u1" sends "u1".
            if (TextUtils.isEmpty(mobile)) {
                realOpenId = openId;
            }
            TAFResponse taf = UserRequestFactory.buildResetPassWordRequest(
                    context, realOpenId, mobile, msgCodeId, msgCode, newPwd).execute();
            if (null != taf && taf.isSuccessful()) {
                ResetPassWordResponse r = (ResetPassWordResponse) taf.result;
                if (r._ret == 0) {
                    CommonRsp commonRsp = r.rsp;
                    if (null != commonRsp) {
                        if (commonRsp.iRet != 0) {
                            response.setErrorCode(commonRsp.iRet);
                            UPLog.e(context, "UPUserService", "resetPassword failed: ret = " + commonRsp.iRet + " msg = " + commonRsp.sMsg);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90004);
        }
        return response;
    }

    /**
     * Removes a third-party login binding for the given openId and gives -90003 when it is empty.
     * The builder takes openId as its last argument, after the user name and open-platform
     * details.
     */
    public UPUserResponse unbindOpenUser(String openId, String userName, String openType, String openSdkVer, String imServer) {
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId)) {
            TAFResponse taf =
                    UserRequestFactory.buildUnbindOpenUserRequest(this.appContext, userName, openType, openSdkVer, imServer, openId).execute();
            if (null != taf && taf.isSuccessful()) {
                UnbindOpenUserResponse r = (UnbindOpenUserResponse) taf.result;
                if (r._ret == 0) {
                    ResultRsp rsp = r.rsp;
                    if (null != rsp) {
                        if (rsp.iRet != 0) {
                            response.setErrorCode(rsp.iRet);
                            // ResultRsp is logged by its code only; this log line carries no
                            // message text.
                            UPLog.e(this.appContext, "UPUserService", "unbindOpenUser failed: ret = " + rsp.iRet);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }

    /**
     * Returns a bare count rather than a UPUserResponse. Every failure, including a nonzero _ret
     * or iRet, yields 0, which looks the same as a real count of zero.
     */
    public int getUserOrderCount(Context context, String openId, int[] orderType, int mode) {
        int count = 0;
        TAFResponse taf = UserRequestFactory.buildGetUserOrderCountRequest(context, openId, orderType, mode).execute();
        if (taf != null && taf.isSuccessful()) {
            GetUserOrderCountResponse r = (GetUserOrderCountResponse) taf.result;
            if (r._ret == 0) {
                GetUserOrderCountRsp rsp = r.rsp;
                if (rsp != null && rsp.iRet == 0) {
                    // iTotal is read only when both the outer _ret and the inner iRet are 0.
                    count = rsp.iTotal;
                }
            }
        }
        return count;
    }

    /**
     * Asks whether the given union id and open id follow the WeChat account. Neither id is checked
     * locally. Failures before a rsp is read give -90001, and a server iRet other than 0 is passed
     * through.
     */
    public UPUserResponse<Boolean> isFollowWX(Context context, String unionID, String openID) {
        TAFResponse taf = UserRequestFactory.buildIsFollowWXRequest(context, unionID, openID).execute();
        UPUserResponse<Boolean> response = new UPUserResponse<>();
        if (taf != null && taf.isSuccessful()) {
            IsFollowWXResponse r = (IsFollowWXResponse) taf.result;
            if (r._ret == 0) {
                isFollowWXRsp rsp = r.rsp;
                if (rsp != null) {
                    if (rsp.iRet == 0) {
                        // Only iStatus 1 counts as following. Any other value, such as 0 or 2,
                        // gives false.
                        response.setResult(rsp.iStatus == 1);
                    } else {
                        response.setErrorCode(rsp.iRet);
                    }
                    return response;
                }
            }
        }
        response.setErrorCode(-90001);
        return response;
    }

    /**
     * Fetches the payment callback URLs for an open id. On iRet 0 it copies the five server fields
     * into a new UPPayCallBackInfo. A nonzero iRet is passed through, and -90001 covers every
     * earlier failure.
     */
    public UPUserResponse<UPPayCallBackInfo> getPayCallBackInfo(Context context, String openID) {
        TAFResponse taf = UserRequestFactory.buildGetPayCallBackRequest(context, openID).execute();
        UPUserResponse<UPPayCallBackInfo> response = new UPUserResponse<>();
        if (taf != null && taf.isSuccessful()) {
            GetPayCallBackResponse r = (GetPayCallBackResponse) taf.result;
            if (r._ret == 0) {
                GetPayCallBackRsp rsp = r.rsp;
                if (rsp != null) {
                    if (rsp.iRet == 0) {
                        UPPayCallBackInfo info = new UPPayCallBackInfo();
                        info.aliPayCallBackUrl = rsp.sAliPayCallBackUrl;
                        info.wxPayCallBackUrl = rsp.sWxPayCallBackUrl;
                        info.hwPayCallBackUrl = rsp.sHWPayCallBackUrl;
                        info.etgAliPayCallBackUrl = rsp.sEtgAliPayCallBackUrl;
                        info.etgWxPayCallBackUrl = rsp.sEtgWxPayCallBackUrl;
                        response.setResult(info);
                    } else {
                        response.setErrorCode(rsp.iRet);
                    }
                    return response;
                }
            }
        }
        response.setErrorCode(-90001);
        return response;
    }

    /**
     * 解绑手机号
     */
    public UPUserResponse unbindPhone(String openId, String msgCodeId, String msgCode) {
        // Unbinds the phone from the account identified by openId, confirmed by the code id and
        // code. An empty openId gives -90003 without a network call.
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId)) {
            TAFResponse taf =
                    UserRequestFactory.buildUnbindMobileRequest(this.appContext, openId, msgCodeId, msgCode).execute();
            if (null != taf && taf.isSuccessful()) {
                UnbindMobileResponse r = (UnbindMobileResponse) taf.result;
                if (r._ret == 0) {
                    CommonRsp rsp = r.rsp;
                    if (null != rsp) {
                        if (rsp.iRet != 0) {
                            response.setErrorCode(rsp.iRet);
                            UPLog.e(this.appContext, "UPUserService", "unbindPhone failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }

    /**
     * 变更绑定手机
     */
    public UPUserResponse modifyBindPhone(String openId, String oldMobile, String oldMsgCodeId, String oldMsgCode, String newMobile, String newMsgCode) {
        // Moves the binding from the old mobile to a new one. The old number is confirmed by its
        // code id and code, while the new number passes only its code. openId must be non-empty,
        // otherwise -90003.
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId)) {
            TAFResponse taf =
                    UserRequestFactory.buildUpdateMobileRequest(this.appContext, openId, oldMobile,
                            oldMsgCodeId, oldMsgCode, newMobile, newMsgCode).execute();
            if (null != taf && taf.isSuccessful()) {
                UpdateMobileResponse r = (UpdateMobileResponse) taf.result;
                if (r._ret == 0) {
                    CommonRsp rsp = r.rsp;
                    if (null != rsp) {
                        if (rsp.iRet != 0) {
                            response.setErrorCode(rsp.iRet);
                            UPLog.e(this.appContext, "UPUserService", "modifyBindPhone failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }

    /**
     * 通过登录密码变更绑定手机
     */
    public UPUserResponse modifyBindPhoneByPass(String openId, String oldPwd, String newMobile, String newMsgCodeId, String newMsgCode) {
        // Variant of modifyBindPhone that proves ownership with the current password instead of a
        // code sent to the old number. The new mobile still needs its code id and code. An empty
        // openId gives -90003.
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId)) {
            TAFResponse taf =
                    UserRequestFactory.buildUpdateMobileByPassRequest(this.appContext, openId, oldPwd,
                            newMobile, newMsgCodeId, newMsgCode).execute();
            if (null != taf && taf.isSuccessful()) {
                UpdateMobileByPassResponse r = (UpdateMobileByPassResponse) taf.result;
                if (r._ret == 0) {
                    CommonRsp rsp = r.rsp;
                    if (null != rsp) {
                        if (rsp.iRet != 0) {
                            response.setErrorCode(rsp.iRet);
                            UPLog.e(this.appContext, "UPUserService", "modifyBindPhoneByPass failed: ret = " + rsp.iRet + " msg = " + rsp.sMsg);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }

    /**
     * 绑定第三方
     */
    public UPUserResponse bindOpenUser(String accessToken, String userName, String openType, String openSdkVer, String imServer, UPUserInfo userInfo) {
        // Binds a third-party account. It is gated on accessToken rather than an open id: an empty
        // token gives -90003, and the token is passed last to the builder along with userInfo.
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(accessToken)) {
            TAFResponse taf =
                    UserRequestFactory.buildBindOpenUserRequest(this.appContext, userName, openType, openSdkVer, imServer, userInfo, accessToken).execute();
            if (null != taf && taf.isSuccessful()) {
                BindOpenUserResponse r = (BindOpenUserResponse) taf.result;
                if (r._ret == 0) {
                    ResultRsp rsp = r.rsp;
                    if (null != rsp) {
                        if (rsp.iRet != 0) {
                            response.setErrorCode(rsp.iRet);
                            UPLog.e(this.appContext, "UPUserService", "bindOpenUser failed: ret = " + rsp.iRet);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }

    /**
     * Binds a fund account for openId using clientID, validateCode and bindType. An empty openId
     * gives -90003. A nonzero server iRet is passed through and logged with the server message.
     */
    public UPUserResponse bindFundAccount(String openId, String clientID, String validateCode, String bindType) {
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId)) {
            TAFResponse taf =
                    UserRequestFactory.buildBindAcctRequest(this.appContext, openId, clientID, validateCode, bindType).execute();
            if (null != taf && taf.isSuccessful()) {
                BindAcctResponse r = (BindAcctResponse) taf.result;
                if (r._ret == 0) {
                    acctBindRsp rsp = r.rsp;
                    if (null != rsp) {
                        if (rsp.iRet != 0) {
                            response.setErrorCode(rsp.iRet);
                            UPLog.e(this.appContext, "UPUserService", "bindFundAccount failed: ret = " + rsp.iRet + ", sMsg = " + rsp.sMsg);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }

    /**
     * Removes the fund-account binding of the given bindType for openId. It maps codes in the same
     * way as bindFundAccount: -90003 for an empty openId, the server iRet on rejection, and -90001
     * otherwise.
     */
    public UPUserResponse unBindFundAccount(String openId, String bindType) {
        UPUserResponse response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId)) {
            TAFResponse taf =
                    UserRequestFactory.buildUnBindAcctRequest(this.appContext, openId, bindType).execute();
            if (null != taf && taf.isSuccessful()) {
                UnBindAcctResponse r = (UnBindAcctResponse) taf.result;
                if (r._ret == 0) {
                    acctUnBindRsp rsp = r.rsp;
                    if (null != rsp) {
                        if (rsp.iRet != 0) {
                            response.setErrorCode(rsp.iRet);
                            UPLog.e(this.appContext, "UPUserService", "unBindFundAccount failed: ret = " + rsp.iRet + ", sMsg = " + rsp.sMsg);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }

    /**
     * Reads the bound fund account for openId and returns its account, client id, mobile and bind
     * type. An empty openId gives -90003, and -90001 covers failures before a rsp is read.
     */
    public UPUserResponse<UPFundAcctInfo> getBindFundAccountInfo(String openId) {
        UPUserResponse<UPFundAcctInfo> response = new UPUserResponse<>();
        if (!TextUtils.isEmpty(openId)) {
            TAFResponse taf =
                    UserRequestFactory.buildGetUserBindAcctRequest(this.appContext, openId).execute();
            if (null != taf && taf.isSuccessful()) {
                GetUserBindAcctResponse r = (GetUserBindAcctResponse) taf.result;
                if (r._ret == 0) {
                    getUserAcctRsp rsp = r.rsp;
                    if (null != rsp) {
                        // A result is built only when iRet is 0 and stAcctInfo is present.
                        // Example: iRet 0 with a null stAcctInfo takes the else branch, which sets
                        // error code 0 and logs, with no result.
                        if (rsp.iRet == 0 && null != rsp.stAcctInfo) {
                            UPFundAcctInfo info = new UPFundAcctInfo();
                            AcctInfo acctInfo = rsp.stAcctInfo;
                            info.fundAcct = acctInfo.sAcct;
                            info.clientId = acctInfo.sClient_id;
                            info.mobile = acctInfo.sMobile;
                            info.bindType = acctInfo.sBind_type;
                            response.setResult(info);
                        } else {
                            response.setErrorCode(rsp.iRet);
                            UPLog.e(this.appContext, "UPUserService", "getBindFundAccountInfo failed: ret = " + rsp.iRet + ", sMsg = " + rsp.sMsg);
                        }
                        return response;
                    }
                }
            }
            response.setErrorCode(-90001);
        } else {
            response.setErrorCode(-90003);
        }
        return response;
    }
}
