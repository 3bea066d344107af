/*
 * Drives the personal-information screen: attachView and setContext store the view and an Activity
 * context, start fills the screen from values held by the session store, and logout clears local
 * session state once the remote logout call answers. The edit actions forward straight back to the
 * view. Both start and logout act only when the attached view is a MyInformationActivity, and
 * attachView must run first because the edit, start and logout methods read view.
 */
package app.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rendatro.qcy.entity.PaymentEvaluate;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.service.ProxyService;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.activity.setting.MyInformationActivity;
import com.rendatro.qcy.ui.view.NoteReciterFloat;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.qcy.util.Preconditions;
import com.rendatro.qcy.util.StringUtils;

import session.SessionManager;

import java.util.Map;

public class UserInfoPresenter implements UserInfoContract.Presenter {

    public UserInfoContract.View view;

    public Context context;

    public UserInfoPresenter() {
    }

    @Override
    public void editNickName() {
        view.editNickName();
    }

    @Override
    public void takePhoto() {
        view.takePhoto();
    }

    @Override
    public void editAnswerTime() {
        view.editAnswerTime();
    }

    @Override
    public void editAnswerValue() {
        view.editAnswerValue();
    }

    @Override
    public void editOwnDescription() {
        view.editOwnDescription();
    }

    @Override
    public void editPswOpen() {
        view.editPswOpen();
    }

    @Override
    public void logout() {
        // Other view types get no logout at all, and the call returns silently.
        if (!(view instanceof MyInformationActivity)) {
            return;
        }
        MyInformationActivity activity = (MyInformationActivity) view;
        if (AndroidUtil.isNetworkAvailable(activity)) {
            // The context is cast to Activity here, so setContext must have supplied an Activity
            // before logout runs.
            LoadingDialog loadingDialog = new LoadingDialog((Activity) context);
            loadingDialog.setMessage("正在退出...");
            UserHelper.logout(activity, new UserHelper.LogoutCallback() {
                @Override
                public void onResult(String msg, boolean isSuccess) {
                    loadingDialog.dismiss();
                    SessionManager.getInstance().deleteStore(activity.getApplicationContext());
                    ApiClient.getInstance().clearCookies(activity.getApplicationContext());
                    ComplianceActivity.clear(activity.getApplicationContext());
                    ProxyService.stopService(activity, new Intent(activity, NoteReciterFloat.class));
                    view.exitSuccess(msg, true);
                }
            });
        } else {
            view.showToast("暂无网络连接,请连接网络后重试");
        }
    }

    @Override
    public void attachView(UserInfoContract.View view) {
        this.view = Preconditions.checkNotNull(view);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        if (view instanceof MyInformationActivity) {
            MyInformationActivity activity = (MyInformationActivity) view;
            Map<String, String> values = SessionManager.getInstance().getValues(
                    activity, "user_name", "user_ico",
                    "user_flag", "answer_price",
                    "answer", "ability",
                    "vip", "loginType"
            );
            view.update(values.get("user_ico"), values.get("user_name"));
            String userFlag = values.get("user_flag");
            // A missing user_flag counts as editable; only the exact string "0" selects the
            // plain-user label and turns the answer price and time rows off while showing the
            // rating row.
            boolean isNoEdit = userFlag != null && userFlag.equals("0");
            String userCardInfo = isNoEdit ? "普通用户" : "大咖用户";
            view.showUserCardInfoView(false, userCardInfo);
            String value = values.get("answer_price");
            String ability = values.get("ability");
            // An empty or missing price is shown as 0.
            if (StringUtils.isEmpty(value)) {
                value = "0";
            }
            view.showAnswerValueView(!isNoEdit, value);
            view.showEvaluateValueView(isNoEdit, PaymentEvaluate.swapEvaluate(values.get("answer")).level);
            view.showAnswerTimeValueView(!isNoEdit, ability);
            // The password row is hidden only when loginType equals "3", and a null loginType
            // keeps it shown.
            view.showEditPassword(!"3".equals(values.get("loginType")));
        }
    }
}
