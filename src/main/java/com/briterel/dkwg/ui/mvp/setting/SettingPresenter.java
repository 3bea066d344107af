/*
 * Builds the rows of the personal centre through the view's create calls, tracking the login state
 * the rows were laid out for. setView attaches the view and registers this presenter with it.
 * initialize records the session's login state. start rebuilds the rows only when that state has
 * changed since. onStart picks the logged-in or logged-out look, onItemClick maps a row tag to the
 * matching open call on the view, and loadLastActivity fetches the activity list and puts one name
 * on the activity row.
 */
package com.briterel.dkwg.ui.mvp.setting;

import android.content.Context;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.ActiveCenterModel;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;

import java.util.List;

import session.SessionManager;

/**
 * Lays out the rows of the personal centre (the account rows only while logged in), tells the
 * view whether the user is logged in, routes a tapped row to the screen it opens, and shows the
 * newest running activity on the "activity_area" row.
 */
public class SettingPresenter implements SettingContract.Presenter {
    /**
     * The one row type passed to every createItem call in refreshItems.
     */
    private static final int ITEM = 0;

    private final Context context;
    private SettingContract.View view;
    /**
     * The login state the rows are taken to match. initialize sets it without building rows, and
     * start updates it whenever it rebuilds.
     */
    private boolean loggedIn;

    public SettingPresenter(Context context) {
        this.context = context;
    }

    public void setView(SettingContract.View view) {
        this.view = view;
        // The view gets this presenter back. Every other method calls view, so setView must come
        // before them, because view is null until then.
        view.setPresenter(this);
    }

    /**
     * Records the current state without building rows. A later start therefore rebuilds only if
     * the state differs from the value stored here.
     */
    public void initialize() {
        loggedIn = SessionManager.getInstance().isLogin(context);
    }

    /**
     * Rebuilds the rows when the login state changed since they were laid out.
     */
    @Override
    public void start() {
        boolean login = SessionManager.getInstance().isLogin(context);
        // For example, initialize saw false, the user then logs in, and start reads true, stores
        // it and rebuilds with the account rows. A second start with no change does nothing.
        if (login != loggedIn) {
            loggedIn = login;
            refreshItems();
        }
    }

    public void onStart() {
        if (SessionManager.getInstance().isLogin(context)) {
            // Reads the session each time, independent of loggedIn and of whether the rows were
            // rebuilt.
            view.login();
        } else {
            view.unLogin();
        }
    }

    public void onPause() {
        // Nothing runs between onStart and onPause that would need stopping.
    }

    public void onResume() {
        // Nothing is held across a pause.
    }

    public void refreshItems() {
        // Each call re-creates every row from the top, starting after clearActionViewContainer.
        view.clearActionViewContainer();
        view.createMargin();
        // Rows come in groups: a margin, then items joined by middle dividers, then a full divider
        // closing the group. Logged in, a first group holds the message and spending rows.
        if (loggedIn) {
            view.createItem(R.drawable.setting_my_service1, "我的消息", null, "my_message", ITEM);
            view.createMiddleDivider();
            view.createItem(R.drawable.setting_coin_detail, "收支明细", null, "my_spent", ITEM);
            view.createFullDivider();
            view.createMargin();
        }
        view.createItem(R.drawable.setting_vip_exchange, "会员专区", null, "vip_zone", ITEM);
        view.createMiddleDivider();
        view.createItem(R.drawable.setting_tggs, "投顾服务", null, "vip_service", ITEM);
        view.createMiddleDivider();
        view.createItem(R.drawable.setting_my_service5, "活动专区", null, "activity_area", ITEM);
        view.createFullDivider();
        view.createMargin();
        // Logged in, three account rows open this group ahead of 我的券商. Each is followed by a
        // middle divider, so the group still closes with the full divider after 我的券商.
        if (loggedIn) {
            view.createItem(R.drawable.setting_fxcp, "登记信息", null, "user_register", ITEM);
            view.createMiddleDivider();
            view.createItem(R.drawable.setting_fxcp, "风险测评", null, "risk_evaluation", ITEM);
            view.createMiddleDivider();
            view.createItem(R.drawable.setting_my_yj, "账户安全", null, "account_safe", ITEM);
            view.createMiddleDivider();
        }
        view.createItem(R.drawable.setting_my_service4, "我的券商", null, "securities", ITEM);
        view.createFullDivider();
        view.createMargin();
        view.createItem(R.drawable.setting_question, "使用说明", null, "how_to_use", ITEM);
        view.createMiddleDivider();
        view.createItem(R.drawable.setting_share_invite, "分享App", null, "share_app", ITEM);
        view.createMiddleDivider();
        view.createItem(R.drawable.setting_kefu, "设置", null, "setting", ITEM);
        view.createMiddleDivider();
        view.createItem(R.drawable.setting_about_us, "关于我们", null, "about_us", ITEM);
        view.createFullDivider();
        view.createEmptyView();
    }

    @Override
    public void onItemClick(String tag) {
        // Tags are those given to createItem in refreshItems, and an unknown tag does nothing. The
        // login state is not checked here, so the mapping is the same whichever rows are shown.
        switch (tag) {
            case "my_message":
                view.openMyMessageCenter();
                break;
            case "my_spent":
                view.openMySpent();
                break;
            case "vip_zone":
                view.openVipZone();
                break;
            case "vip_service":
                view.openVipService();
                break;
            case "activity_area":
                view.toActivityArea();
                break;
            case "user_register":
                view.userMsgRegister();
                break;
            case "risk_evaluation":
                view.riskEvaluat();
                break;
            case "account_safe":
                view.openAccountSafe();
                break;
            case "securities":
                view.openSecuritiesBusiness();
                break;
            case "how_to_use":
                view.howToUseApp();
                break;
            case "share_app":
                view.shareAppDownloadLink();
                break;
            case "setting":
                view.settingOpen();
                break;
            case "about_us":
                view.aboutUsOpen();
                break;
            default:
                break;
        }
    }

    /**
     * The name of the first activity of /api/activity/list.do that has not expired.
     */
    public void loadLastActivity() {
        // The list is read in the order it arrives, and the first entry with isExpiry 0 wins. A
        // null list, an empty list or a list with every entry expired leaves the row's hint
        // unchanged.
        ApiClient.getInstance().getRequest(null, "/api/activity/list.do", new RequestCallback<List<ActiveCenterModel>>(context) {
            @Override
            public void onSuccess(List<ActiveCenterModel> list) {
                // The base callback's own handling runs before the list is read.
                super.onSuccess(list);
                if (list == null)
                    return;
                for (ActiveCenterModel model : list) {
                    // For example, entries with isExpiry 1, 0, 0 show the second entry's name, and
                    // the loop stops there.
                    if (model.isExpiry == 0) {
                        view.showLastActive(model.name);
                        return;
                    }
                }
            }
        });
    }
}
