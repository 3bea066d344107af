/*
 * Builds request parameters for user queries and registration and sends them through ApiClient's
 * POST helper to the user endpoints. The callback is passed through untouched, so callers handle
 * the response.
 */
package com.rendatro.qcy.helper;

import com.rendatro.qcy.entity.UserMessageRegistrationModel;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class UserApi {

    /**
     * 查询用户
     */
    public static void queryUserById(RequestCallback<?> callback) {
        // Sends no parameters; the server resolves the user from the request itself.
        ApiClient.getInstance().postRequest(null, "/api/user/queryByUserid.do", callback);
    }

    /**
     * 保存用户注册
     */
    public static void saveUserRegistration(UserMessageRegistrationModel userMessageRegistrationModel, RequestCallback<?> callback) {
        // Most text fields are sent as an empty string when null, so the request always carries
        // those keys.
        Map<String, Object> params = new HashMap<>();
        params.put("name", userMessageRegistrationModel.name != null ? userMessageRegistrationModel.name : "");
        // The ID card image URLs are sent as they are, even when null.
        params.put("idCardUrlFront", userMessageRegistrationModel.idCardUrlFront);
        params.put("idCardUrlBack", userMessageRegistrationModel.idCardUrlBack);
        params.put("expirationTime", userMessageRegistrationModel.expirationTime != null ? userMessageRegistrationModel.expirationTime : "");
        params.put("workUnit", userMessageRegistrationModel.workUnit != null ? userMessageRegistrationModel.workUnit : "");
        params.put("educationBackgroundDesc", userMessageRegistrationModel.educationBackgroundDesc != null ? userMessageRegistrationModel.educationBackgroundDesc : "");
        // Mobile is the only field left out entirely when null, rather than sent empty.
        if (userMessageRegistrationModel.mobile != null) {
            params.put("mobile", userMessageRegistrationModel.mobile);
        }
        params.put("address", userMessageRegistrationModel.address != null ? userMessageRegistrationModel.address : "");
        params.put("realBeneficiary", userMessageRegistrationModel.realBeneficiary != null ? userMessageRegistrationModel.realBeneficiary : "");
        params.put("realOperator", userMessageRegistrationModel.realOperator != null ? userMessageRegistrationModel.realOperator : "");
        params.put("jobDesc", userMessageRegistrationModel.jobDesc != null ? userMessageRegistrationModel.jobDesc : "");
        params.put("creditRecord", userMessageRegistrationModel.creditRecord != null ? userMessageRegistrationModel.creditRecord : "");
        params.put("country", (userMessageRegistrationModel.country != null) ? userMessageRegistrationModel.country : "");
        // Concatenation with an empty string sends sex in its string form.
        params.put("sex", "" + userMessageRegistrationModel.sex);
        params.put("birthday", (userMessageRegistrationModel.birthday != null) ? userMessageRegistrationModel.birthday : "");
        params.put("identityCard", (userMessageRegistrationModel.identityCard != null) ? userMessageRegistrationModel.identityCard : "");
        params.put("expirationTime", (userMessageRegistrationModel.expirationTime != null) ? userMessageRegistrationModel.expirationTime : "");
        ApiClient.getInstance().postRequest(params, "/api/user/saveUserRegistration.do", callback);
    }
}
