/*
 * Shows every featured author grouped by category. One request to /api/bigname/v2/list.do returns
 * a list of JSON strings, each holding a name and a list of Bigcast items, and loadCategories
 * parses them into map in server order. The left list shows the category names and the right list
 * shows map.get(key), with key as the shared current category. Tapping a row opens
 * UserDetailsActivity and records its index in postion, and BigCastFocusEvent posts then rewrite
 * that row. The nested BigCastAdapter follows and unfollows through NoteHelper, and onStart
 * reloads everything after a login made on another screen.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.helper.NoteHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.google.gson.reflect.TypeToken;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.AllBigCastBinding;
import app.divider.HorizontalDivider;
import app.image.ImageLoader;

import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import session.SessionManager;

@Route(host = "allBigCast", scheme = "qcyzt")
public class AllBigCastActivity extends ViewBindingActivity<AllBigCastBinding> {

    /**
     * The in-flight category request; kept so a new load can cancel the previous one through it
     * before replacing it.
     */
    public RequestCallback cb;
    /**
     * Category name to its authors, in the order the server listed them; a repeated name keeps
     * only its last list.
     */
    public final LinkedHashMap<String, List<Bigcast>> map = new LinkedHashMap<>();
    /**
     * Name of the selected category, shared by both lists; set to the first entry on each load and
     * to the tapped name on a category click.
     */
    public String key;
    public final BigCastAdapter adapter2 = new BigCastAdapter();
    /**
     * Created lazily on the first successful load, because its constructor needs the initial key;
     * later loads only replace its data.
     */
    public BigCastCategoryAdapter adapter1 = null;
    /**
     * Login state as of the last load, compared in onStart to detect a login that happened on
     * another screen.
     */
    public boolean mIsLogin;
    /**
     * Index of the row whose detail screen was opened, or -1 when none; onStart resets it, so only
     * events delivered before this screen starts again reach that row.
     */
    public int postion = -1;


    @ActionKey
    public void loadCategories() {
        // The loading view is attached to the root layout; success dismisses it, while failure
        // keeps it and shows the error message as its title.
        final LoadingView loadingDialog = new LoadingView(this, getBinding().root, this);
        loadingDialog.setMessage(getResources().getString(com.rendatro.qcy.R.string.loading));
        if (cb != null) {
            cb.cancel();
        }
        cb = new RequestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> jsonObject) {
                super.onSuccess(jsonObject);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                List<String> keys = new ArrayList<>();
                // Cleared so that categories dropped by the server don't linger from a previous
                // load.
                map.clear();
                for (int i = 0; i < jsonObject.size(); i++) {
                    try {
                        JSONObject json = new JSONObject(jsonObject.get(i));
                        String name = json.optString("name");
                        if (i == 0) {
                            key = name;
                        }
                        keys.add(name);
                        map.put(name, GsonHelper.getGson().fromJson(json.optString("list"), new TypeToken<List<Bigcast>>() {
                        }.getType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if (adapter1 == null) {
                    adapter1 = new BigCastCategoryAdapter(key);
                    getBinding().typeContainer.setAdapter(adapter1);
                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the name from adapter1's own data, so the click follows
                            // whatever list the latest setNewData installed.
                            key = adapter1.getData().get(position);
                            adapter1.setSelectedName(key);
                            showBigcastList();
                        }
                    });
                }
                adapter1.setNewData(keys);
                // Reapplied after every load because the key chosen by this load may differ from
                // the one given to the constructor.
                adapter1.setSelectedName(key);
                updateDivineStockTag();
                showBigcastList();  // 数据加载完成后显示默认列表
            }

            @Override
            public void onFailure(int code, int subCode, String message, String body) {
                super.onFailure(code, subCode, message, body);
                if (loadingDialog != null) {
                    loadingDialog.setTitle(message);
                }
            }
        };

        ApiClient.getInstance().getRequest(null, "/api/bigname/v2/list.do", cb);
    }

    /**
     * 展示当前类的大咖列表
     */
    public final void showBigcastList() {
        adapter2.setNewData(map.get(key));

        // Exactly one of the empty view and the list is visible after each call.
        if (adapter2.getData().size() == 0) {
            getBinding().emptyView.setVisibility(View.VISIBLE);
            getBinding().recyclerView.setVisibility(View.GONE);
        } else {
            getBinding().emptyView.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据 divineStockTag 配置显示排行榜入口
     */
    public final void updateDivineStockTag() {
        // Only ever makes the banner visible: a missing config defaults to "0", and any value
        // other than "1" leaves the layout's own visibility.
        if (TextUtils.equals("1", CacheUtil.getConfigStringOrDefault(this, "divineStockTag", "0"))) {
            getBinding().bannerView.setVisibility(View.VISIBLE);
        }
    }

    public final void initView() {
        initTopBarForLeft("全部大咖");

        getBinding().recyclerView.setAdapter(adapter2);
        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(this)
                .skipPositions(0).setDividerSize(R.dimen.dp_0_7)
                .setColor(Color.parseColor("#ECECEC"));
        getBinding().recyclerView.addItemDecoration(builder.build());
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before starting the detail screen, so a BigCastFocusEvent delivered
                // while that screen is in front updates this row.
                postion = position;
                Bigcast data = adapter2.getData().get(position);
                Intent intent = new Intent(AllBigCastActivity.this, UserDetailsActivity.class);
                intent.putExtra("id", data.userid);
                startActivity(intent);
            }
        });

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();

        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        // Snapshot taken at startup; onStart reloads only if the session becomes logged in after
        // this point.
        mIsLogin = SessionManager.getInstance().isLogin(this);
        getBinding().bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllBigCastActivity.this, DKOperationLeaderboardActivity.class);
                startActivity(intent);
            }
        });
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroy undoes
        // it with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // initView runs first so the adapters, click listeners and event subscription are in place
        // before the response from loadCategories arrives.
        initView();
        loadCategories();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocusEvent(BigCastFocusEvent event) {
        // Ignores the event when no row was opened, or when a reload has since shrunk the list
        // below that index.
        if(postion==-1) {
            return;
        }
        int size = adapter2.getData().size();
        if(postion>size-1) {
            return;
        }
        Bigcast bigcast = adapter2.getData().get(postion);
        // This event is also posted by BigCastAdapter.onSuccess2 after a follow toggle. It writes
        // into the row at postion only while the detail screen opened from that row is in front.
        bigcast.my_noticed = String.valueOf(event.mynoticed);
        // Example: mynoticed 1 and noticerNum 25 mark the row as followed with 25 followers before
        // it is redrawn.
        bigcast.setFollowNum(String.valueOf(event.noticerNum));
        adapter2.notifyItemChanged(postion);
        // Refreshing the flag here means a login made on the detail screen does not also trigger a
        // full reload in onStart.
        mIsLogin = SessionManager.getInstance().isLogin(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every return, so later events, including those the follow button in this list
        // posts, leave the previously opened row alone.
        postion = -1;
        // Reloads once after a login made elsewhere, such as through LoginProxyActivity from a
        // follow tap, so follow states match the new user.
        if (SessionManager.getInstance().isLogin(this) && !mIsLogin) {
            loadCategories();
            mIsLogin = true;
        }
    }

    /**
     * Left-hand list of category names; the name equal to key is drawn in red with the index
     * marker on a white background.
     */
    public static class BigCastCategoryAdapter extends SafeBindAdapter<String, BaseViewHolder> {

        public String key;

        public BigCastCategoryAdapter(String key) {
            super(R.layout.item_all_big_cast_left);
            this.key = key;
        }

        @Override
        public void convert(BaseViewHolder holder, String s) {
            holder.setText(R.id.name, s);
            // TextUtils.equals is null-safe, so a null key simply highlights no row.
            if (TextUtils.equals(key, s)) {
                holder.setTextColor(R.id.name, Color.parseColor("#FC0002"));
                holder.setVisible(R.id.redIndex, true);
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.setTextColor(R.id.name, Color.parseColor("#333333"));
                holder.setVisible(R.id.redIndex, false);
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        public void setSelectedName(String selectedName) {
            this.key = selectedName;
            // Redraws every row because both the old and the new highlighted item change.
            notifyDataSetChanged();
        }
    }

    /**
     * bigcast and textView hold the clicked row, and each request's callback acts on the row that
     * started it.
     */
    public static class BigCastAdapter extends SafeBindAdapter<Bigcast, BaseViewHolder> implements NoteHelper.NoteCallback {
        /**
         * Loading view of the current follow request; a new tap dismisses any earlier one before
         * starting its own.
         */
        public LoadingView progressDialog;
        public Bigcast bigcast;
        public TextView textView;
        /**
         * Shared by every row: noFocus (grey border) marks an author already followed, and focus
         * (red border) is the follow button.
         */
        public final GradientDrawable noFocus = new GradientDrawable();
        public final GradientDrawable focus = new GradientDrawable();

        public BigCastAdapter() {
            super(R.layout.item_all_big_cast_right);

            noFocus.setStroke(DensityUtil.dp2px(1f), Color.parseColor("#D6D6D6"));//边框
            noFocus.setCornerRadius(DensityUtil.dp2px(15f));//圆角半径
            noFocus.setColor(Color.WHITE);

            focus.setStroke(DensityUtil.dp2px(1f), Color.parseColor("#FC0002"));//边框
            focus.setCornerRadius(DensityUtil.dp2px(15f));//圆角半径
            focus.setColor(Color.WHITE);
        }

        @Override
        public void convert(BaseViewHolder holder, Bigcast bigcast) {
            ImageView iv = holder.getView(R.id.avatar);
            TextView title = holder.getView(R.id.name);
            TextView name = holder.getView(R.id.hat);
            TextView intro = holder.getView(R.id.intro);
            TextView focusNum = holder.getView(R.id.focus);
            TextView btnAdopt = holder.getView(R.id.btn_focus);
            ImageLoader.loadUrlWithPlaceholderRes(mContext, bigcast.user_ico, iv, R.drawable.default_person_avatar);
            if (title != null) title.setText(bigcast.user_name);
            if (name != null) name.setText(bigcast.user_title);
            if (intro != null) intro.setText(bigcast.user_profiles);
            if (focusNum != null) {
                // b2 falls back to 0 when the count is missing or not a number, so the label
                // always renders.
                focusNum.setText("粉丝数" + NumberFormatUtils.formatWanShort(b2(bigcast.getFollowNum())));
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor("#F3F3F3")); // 设置填充色
                shape.setCornerRadius(DensityUtil.dp2px(2f));   // 设置圆角
                focusNum.setBackground(shape);      // 设置背景

            }
            if (btnAdopt != null) {
                if ("1".equals(bigcast.my_noticed)) {
                    btnAdopt.setTextColor(Color.parseColor("#666666"));
                    btnAdopt.setText("已关注");
                    btnAdopt.setBackground(noFocus);
                } else {
                    btnAdopt.setTextColor(Color.parseColor("#FC0002"));
                    btnAdopt.setText("+  关注");
                    btnAdopt.setBackground(focus);
                }
                holder.addOnClickListener(R.id.btn_focus);
                btnAdopt.setOnClickListener(v -> {
                    // When logged out, the tap opens LoginProxyActivity instead of following; the
                    // activity's onStart reloads after that login.
                    boolean loginStatus = SessionManager.getInstance().isLogin(mContext);
                    if (!loginStatus) {
                        mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
                        return;
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // These fields record the tapped row; showUnfollowDialog builds its callback
                    // from them, so they must be set before that call.
                    this.bigcast = bigcast;
                    this.textView = btnAdopt;
                    if (TextUtils.equals(bigcast.my_noticed, "1")) {
                        showUnfollowDialog(bigcast.userid, (Activity) mContext);
                    } else {
                        progressDialog = new LoadingView((Activity) mContext);
                        progressDialog.setMessage("");
                        // callbackFor binds this row and button, so the response updates the right
                        // row even if another row was tapped meanwhile.
                        NoteHelper.sendNotice(mContext, bigcast.userid, callbackFor(bigcast, btnAdopt));
                    }
                });
            }
        }


        /**
         * Parses a follower count for display, e.g. "1200" gives 1200.0, while null or "abc" gives
         * 0.
         */
        public final double b2(String noticerNum) {
            try {
                return Double.parseDouble(noticerNum);
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public void onFailure(String message) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(message);
        }

        @Override
        public void onSuccess2(String message) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Both fields are null until the first follow tap, so a callback arriving before then
            // does nothing.
            if (bigcast != null && textView != null) {
                if ("1".equals(bigcast.my_noticed)) {
                    bigcast.my_noticed = "0";
                    bigcast.setFollowNum(adjustFollowNum(bigcast.getFollowNum(), false));
                    textView.setTextColor(Color.parseColor("#FC0002"));
                    textView.setText("+  关注");
                    textView.setBackground(focus);
                    ((BaseActivity) mContext).showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                    EventBus.getDefault().post(new BigCastFocusEvent(bigcast.userid, 0));
                } else {
                    bigcast.my_noticed = "1";
                    bigcast.setFollowNum(adjustFollowNum(bigcast.getFollowNum(), true));
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setText("已关注");
                    textView.setBackground(noFocus);
                    ((BaseActivity) mContext).showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                    EventBus.getDefault().post(new BigCastFocusEvent(bigcast.userid, 1));
                }
            }
        }

        public final void showUnfollowDialog(final String userId, final Activity activity) {
            // Built from the fields the click handler has just set, so confirming later acts on
            // that row even if the fields have changed by then.
            final NoteHelper.NoteCallback callback = callbackFor(bigcast, textView);
            new ActionDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.no_more_attention))
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            // The progress view is created only once the user confirms; declining
                            // sends nothing.
                            progressDialog = new LoadingView(activity);
                            progressDialog.setMessage("");
                            NoteHelper.cancelNotice(activity, userId, callback);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }

        public final void showMessage(String message) {
            ToastUtil.showToast((Activity) mContext, message);
        }

        private NoteHelper.NoteCallback callbackFor(final Bigcast item, final TextView button) {
            return new NoteHelper.NoteCallback() {
                @Override
                public void onSuccess2(String message) {
                    // Restores the row and button of the request being answered before delegating,
                    // since the shared fields may already point at a later tap.
                    bigcast = item;
                    textView = button;
                    BigCastAdapter.this.onSuccess2(message);
                }

                @Override
                public void onFailure(String message) {
                    BigCastAdapter.this.onFailure(message);
                }
            };
        }

        /**
         * Steps a follower count by one, e.g. "12" becomes "13" when b is true and "11" when
         * false; a value Integer.parseInt rejects, such as "1.2" or null, is returned unchanged.
         */
        public static String adjustFollowNum(String followNum, boolean b) {
            try {
                int intValue = Integer.parseInt(followNum);
                if (b) {
                    return (intValue + 1) + "";
                } else {
                    return (intValue - 1) + "";
                }
            } catch (Exception e) {
                return followNum;
            }
        }

    }

}
