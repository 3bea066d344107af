/*
 * Fetches the broker list from the server and builds one card per broker in a scroll container,
 * with a logo, name, profile and comma-separated tags. Each card has two buttons that send a
 * logged-out user to login and otherwise route to the broker's open or exchange path. After the
 * cards come a spacer and a service footer with a dialable phone number. A one-shot layout pass
 * stretches the spacer so the footer rests at the bottom when the content is shorter than the
 * scroll view. An empty list shows the empty layout instead, and a failure leaves the loading view
 * showing the server message.
 */
package com.rendatro.qcy.ui.activity.trade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Broker;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Route;
import com.briterel.router.Router;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.BrokerFooterBinding;
import app.binding.BrokerItemBinding;
import app.binding.BrokerListBinding;

import app.image.ImageLoader;

import java.util.List;

@Route(host = "trade", scheme = "detail2list")
public class BrokerListActivity extends ViewBindingActivity<BrokerListBinding> {

    /**
     * Assigned by addBottomServiceView or addTopServiceView; whichever ran last owns it, and
     * onSuccess reads it only after calling addBottomServiceView.
     */
    public BrokerFooterBinding serviceBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("选择证券公司");
        reqData();
    }

    /**
     * Puts a LoadingView over the container and then requests the list; the callback either clears
     * the loader and builds the cards, or keeps the loader and shows the error in it.
     */
    @ActionKey
    public final void reqData() {
        LoadingView loadingView = new LoadingView(this, getBinding().container, this);
        loadingView.setMessage(getString(R.string.loading));
        String url = "/api/broker/list.do";
        ApiClient.getInstance().getRequest(null, url, new RequestCallback<List<Broker>>(this) {

            @Override
            public void onFailure(int code, int subCode, String message, String log) {
                super.onFailure(code, subCode, message, log);
                // The loading view is not dismissed on failure; it stays in place with the message
                // as its title.
                loadingView.setTitle(message);
            }

            @Override
            public void onSuccess(List<Broker> brokers) {
                super.onSuccess(brokers);
                loadingView.dismiss();
                // An empty list takes the else branch, which shows the empty layout and adds no
                // footer.
                if (brokers.size() > 0) {
                    // Must run before the footer is appended below, because it creates
                    // serviceBinding.
                    addBottomServiceView();
                    getBinding().emptyLayout.setVisibility(View.GONE);
                    getBinding().scrollView.setVisibility(View.VISIBLE);
                    BrokerItemBinding itemBinding;
                    LayoutInflater inflater = getLayoutInflater();
                    Context context = BrokerListActivity.this;
                    for (int i = 0; i < brokers.size(); i++) {
                        Broker broker = brokers.get(i);
                        // attachToRoot is false; each card is added explicitly at the end of the
                        // loop, once its fields are filled.
                        itemBinding = BrokerItemBinding.inflate(inflater,
                                getBinding().container, false);
                        ImageLoader.loadUrlDefaultPlaceholder(context, broker.img,
                                itemBinding.logo);
                        itemBinding.name.setText(broker.name);
                        itemBinding.description.setText(broker.profile);
                        // Each lambda captures this iteration's broker, so every card's buttons
                        // act on their own broker.
                        itemBinding.openBtn.setOnClickListener((view) -> onOpenUrlClick(context, broker, view));
                        itemBinding.tradeBtn.setOnClickListener((view) -> onExchangeUrlClick(context, broker, view));
                        if (!TextUtils.isEmpty(broker.sign)) {
                            itemBinding.tagLayout.setVisibility(View.VISIBLE);
                            // Example: sign "A,B" with three tag views fills the first two and
                            // hides the third. Tags beyond the number of child views are dropped.
                            String signs[] = broker.sign.split(",");
                            for (int j = 0; j < itemBinding.tagLayout.getChildCount(); j++) {
                                TextView tagText = (TextView) itemBinding.tagLayout.getChildAt(j);
                                if (signs.length > j) {
                                    tagText.setText(signs[j]);
                                    tagText.setVisibility(View.VISIBLE);
                                    // Posted so the check runs after the text has been laid out;
                                    // before layout, getLayout can be null and the tag would
                                    // simply stay visible.
                                    tagText.post(() -> hideIfEllipsized(tagText));
                                } else {
                                    tagText.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            itemBinding.tagLayout.setVisibility(View.GONE);
                        }
                        getBinding().container.addView(itemBinding.getRoot());
                    }
                    // The spacer starts 1 px tall; its height is replaced later to push the footer
                    // down.
                    View divider = new View(BrokerListActivity.this);
                    getBinding().container
                            .addView(divider, new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    getBinding().container.addView(serviceBinding.getRoot());
                    // Stretch the spacer so the service footer sits at the bottom of the scroll view
                    serviceBinding.getRoot().getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The listener is removed first so the adjustment runs once;
                                    // the height change below causes another layout pass, which
                                    // would call it again.
                                    serviceBinding.getRoot().getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                    int scrollHeight = getBinding().scrollView.getHeight();
                                    int bottom = serviceBinding.getRoot().getBottom();
                                    // Example: a scroll view 1200 px tall with the footer bottom
                                    // at 900 px sets the spacer to 300 px. When the content
                                    // already fills the view, the spacer stays at 1 px.
                                    if (bottom < scrollHeight) {
                                        ViewGroup.LayoutParams params = divider.getLayoutParams();
                                        params.height = scrollHeight - bottom;
                                        divider.setLayoutParams(params);
                                    }
                                }
                            });
                } else {
                    getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    getBinding().scrollView.setVisibility(View.GONE);
                }
            }

            private void onOpenUrlClick(Context context, Broker broker, View v) {
                // A logged-out user gets the login proxy screen and no route is tried; tapping
                // again after login is needed.
                if (!SessionManager.getInstance().isLogin(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), LoginProxyActivity.class));
                } else {
                    // When navigateByPath returns false, the path could not be handled, and a
                    // toast says the feature is not supported.
                    if (!Router.getInstance().navigateByPath(context, broker.openUrl)) {
                        ToastUtil.showToast(BrokerListActivity.this, "暂不支持该功能");
                    }
                }
            }

            private void onExchangeUrlClick(Context context, Broker broker, View v) {
                if (!SessionManager.getInstance().isLogin(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), LoginProxyActivity.class));
                } else {
                    // Same flow as the open button, but routes to exchangeUrl.
                    if (!Router.getInstance().navigateByPath(context, broker.exchangeUrl)) {
                        ToastUtil.showToast(BrokerListActivity.this, "暂不支持该功能");
                    }
                }
            }
        });
    }

    public static void hideIfEllipsized(TextView tagText) {
        // 校验是否被缩略
        Layout layout = tagText.getLayout();
        // Only the first line's ellipsis count is checked. A null layout counts as not ellipsized,
        // so the tag stays visible.
        boolean ellipsized = (layout != null && layout.getEllipsisCount(0) > 0);
        if (ellipsized) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
        }
    }

    public final void addBottomServiceView() {
        serviceBinding = BrokerFooterBinding.inflate(getLayoutInflater(), getBinding().container, false);
        final String phone = PrefsHelper.getContactValue(this, "phone");
        serviceBinding.tel.setText(String.format("客服电话：%s", phone));
        serviceBinding.tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only pre-fills the dialer and places no call. Any exception from
                // startActivity, such as no dialer being available, is printed and ignored.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Variant that overlays the footer on the empty layout instead of appending it to the list. It
     * also replaces serviceBinding.
     */
    public final void addTopServiceView() {
        serviceBinding = BrokerFooterBinding.inflate(getLayoutInflater(), getBinding().emptyLayout, false);
        final String phone = PrefsHelper.getContactValue(this, "phone");
        serviceBinding.tel.setText(String.format("客服电话：%s", phone));
        serviceBinding.tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The LinearLayout size constants are the shared ViewGroup.LayoutParams values. Gravity
        // BOTTOM pins the footer to the bottom edge of the empty layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        getBinding().emptyLayout.addView(serviceBinding.getRoot(), params);
    }
}
