/*
 * Drives the purchase screen for one membership product, identified by the id extra the activity
 * is started with. Async requests and child-screen results fill shared fields: product from the
 * detail call, and groups, servicePeriods and coupon from the group request or the picker screens.
 * Each new selection calls requestPrice, which does nothing until both a group and a service
 * period are set. submitOrder re-checks risk, registration, selections, invoice email and protocol
 * consent before creating the order. When the server reports that payment is needed, it hands off
 * to WxUtils.pay, then opens PaymentResultActivity and finishes.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.binding.VipCenterCardBinding;
import app.binding.VipProductBinding;
import app.html.HtmlSpanner;
import app.image.ImageLoader;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ChooseCoupon;
import com.rendatro.qcy.entity.ServicePeriod;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.entity.VipProduct;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.PDFViewActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.compliance.EvaluatePublicityActivity;
import com.rendatro.qcy.ui.activity.compliance.EvaluateResultActivity;
import com.rendatro.qcy.ui.activity.compliance.LoggingInfoActivity;
import com.rendatro.qcy.ui.activity.payment.PaymentResultActivity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LinkTouchMovementMethod;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcyzt.wxapi.WxUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;
import com.briterel.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Route(host = "vipProduct", scheme = "qcyzt")
public class VipProductActivity extends ViewBindingActivity<VipProductBinding> implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which picker returned: group, service period or
     * coupon.
     */
    public static final int REQUEST_GROUP = 256;
    public static final int REQUEST_PERIOD = 512;
    public static final int REQUEST_COUPON = 768;

    public static final String ID = "id";

    /**
     * Must be non-empty past onCreate or the activity finishes; sent as "id" to the picker screens
     * and detail/group calls, and as bignameId in price and order params.
     */
    public String productId;

    public LayoutInflater inflater;

    /**
     * Null until the first detail response; replaced by both setProductAndRefresh and
     * showRiskDialog, and read by submitOrder and the payment success text.
     */
    public VipProduct product;

    /**
     * Only element 0 of either list is ever read; the lists come from picker results or, for
     * groups, from a single-group server response.
     */
    public ArrayList<VipGroup> groups;
    public ArrayList<ServicePeriod> servicePeriods;
    /**
     * Null means no coupon; when set, its id goes out as couponsId, and it is cleared when an
     * order fails with code 101502.
     */
    public ChooseCoupon coupon;

    /**
     * Used for the registration and evaluation screens so that returning from either, whatever the
     * result code, re-fetches the product via loadProduct.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Stays -1 until a price arrives, so the invoice toggle is only blocked once the server has
     * returned a price of exactly 0.
     */
    public double payAmount = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any setup the base class runs already sees the
        // id.
        productId = getIntent().getStringExtra(ID);
        super.onCreate(savedInstanceState);
        initTopBarForLeft("会员产品");
        // A missing or empty id ends the screen right away, before the status bar and inflater are
        // set up.
        if (TextUtils.isEmpty(productId)) {
            showShortToast("参数异常");
            finish();
            return;
        }
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        inflater = getLayoutInflater();
        // Without a session the login proxy opens and this screen closes; the login result is not
        // routed back here.
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginProxyActivity.class));
            finish();
        }
    }

    @Override
    public void initViews() {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        int maxOffset = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        // Fade the top bar from transparent to white while scrolling
        getBinding().scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int y = getBinding().scrollView.getScrollY();
            // Past maxOffset the fraction would exceed 1, so opaque white is set directly instead
            // of interpolating.
            if (y >= maxOffset) {
                getTopBar().getLayout().setBackgroundColor(0xffffffff);
                return;
            }
            // Interpolates from fully transparent (0) to opaque white; e.g. with maxOffset 300 px
            // and y 150 the fraction is 0.5, giving a half-transparent color partway between the
            // two.
            int color = (int) evaluator.evaluate((float) y / (float) maxOffset, 0, 0xffffffff);
            getTopBar().getLayout().setBackgroundColor(color);
        });
        getBinding().telBtn1.setOnClickListener(this);
        getBinding().telBtn2.setOnClickListener(this);
        getBinding().checkBox.setOnClickListener(this);
        getBinding().billEnableBtn.setOnClickListener(this);
        // Every URLSpan in the protocol HTML is swapped for a ClickSpan by toClickSpan; the
        // movement method on the next line is what lets the spans receive taps.
        getBinding().checkBoxText.setText(HtmlSpanner.fromHtmlWithReplacer(getString(R.string.vip_product_user_protocol), VipProductActivity::toClickSpan));
        getBinding().checkBoxText.setMovementMethod(LinkTouchMovementMethod.getInstance());
        getBinding().payment.setOnClickListener(this);
        // The activity result API accepts registration only before the activity is started, so
        // this must stay on the creation path.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLoginResult);
        reqData();
    }

    /**
     * Replacer callback for HtmlSpanner: a URLSpan becomes a ClickSpan with the same href, and
     * every other span type yields null.
     */
    public static Object toClickSpan(Object span) {
        if (span instanceof URLSpan) {
            return new ClickSpan(((URLSpan) span).getURL());
        }
        return null;
    }

    /**
     * Treats the hrefs "#0", "#1" and "#2" as keys for three PDF contracts shown in
     * PDFViewActivity; any other href does nothing when tapped.
     */
    public static class ClickSpan extends URLSpan {
        public ClickSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(@NonNull View widget) {
            String url = null;

            // For example, "#1" fails the first check and matches the second, selecting the second
            // contract; "#3" matches none, url stays null and the tap returns early.
            if (!TextUtils.equals("#0", getURL())) {
                if (!TextUtils.equals("#1", getURL())) {
                    if (!TextUtils.equals("#2", getURL())) {
                        url = null;
                    } else {
                        url = "https://file.example/contracts/cybfxjss.pdf";
                    }
                } else {
                    url = "https://file.example/contracts/fwxy.pdf";
                }
            } else {
                url = "https://file.example/contracts/fxjss.pdf";
            }
            if (url == null) {
                return;
            }
            // Uses the widget's own context because this static span keeps no reference to the
            // activity.
            Intent intent = new Intent(widget.getContext(), PDFViewActivity.class);
            intent.putExtra("url", url);
            widget.getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#0074FA"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Runs on return from registration or evaluation so the risk fields reflect anything the user
     * changed there.
     */
    private void onLoginResult(ActivityResult result) {
        loadProduct();
    }

    /**
     * First load: the detail call runs behind a loading dialog over contentLayout and feeds
     * setProductAndRefresh, while loadRiskInfo sends the group request separately, outside that
     * dialog.
     */
    @ActionKey
    public final void reqData() {
        LoadingDialog loadingDialog = new LoadingDialog(this, getBinding().contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        requestDataWithLoading(ServiceLocator.getContentService().getVipProductDetail(productId), loadingDialog, this::setProductAndRefresh);
        loadRiskInfo();
    }

    /**
     * Silent re-fetch with no loading UI; its result goes to showRiskDialog, which refreshes only
     * the risk section, so the benefit cards are not added a second time.
     */
    public final void loadProduct() {
        requestData(ServiceLocator.getContentService().getVipProductDetail(productId), this::showRiskDialog);
    }

    /**
     * Full bind, used only for the first load, since bindProductView appends new cards each time
     * it runs.
     */
    private void setProductAndRefresh(VipProduct product) {
        this.product = product;
        bindProductView();
    }

    /**
     * Despite the name, this fetches the product's groups; the response goes to onGroupSelected.
     */
    public final void loadRiskInfo() {
        requestData(ServiceLocator.getContentService().getVipGroups(productId), this::onGroupSelected);
    }

    /**
     * Reload path: stores the new product, redraws the risk rows and, when isMatched is -1, shows
     * the same refusal dialog that submitOrder shows.
     */
    private void showRiskDialog(VipProduct product) {
        this.product = product;
        refreshRiskLevelView();
        if (product.isMatched == -1) {
            new ConfirmDialog.Builder(this)
                    .setShowTitle(false)
                    .setNegativeButton("取消", VipProductActivity::dismissDialogQuietly)
                    .setPositiveButton("联系客服", this::callCustomerServiceQuietly)
                    .setMessage("抱歉，您的测评风险等级过低。根据证监会要求，您暂不适合投资该产品或服务。请查看其他内容或联系客服电话400-000-0000")
                    .create()
                    .show();
        }
    }

    /**
     * Negative-button handler: only closes the dialog.
     */
    public static void dismissDialogQuietly(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the dialog, then dials the customer service line through the router's tel path.
     */
    private void callCustomerServiceQuietly(DialogInterface dialog, int which) {
        dialog.dismiss();
        Router.getInstance().navigateByPath(this, "tel:" + "400-000-0000", "tel");
    }

    /**
     * Levels 1 to 5 map to labels from low to high risk; any other level leaves the label as it
     * was. Registration is marked done only when it equals 1, otherwise the text is left
     * untouched.
     */
    public final void refreshRiskLevelView() {
        if (this.product.level == 1) {
            getBinding().level.setText("低风险");
        } else if (this.product.level == 2) {
            getBinding().level.setText("中低风险");
        } else if (this.product.level == 3) {
            getBinding().level.setText("中风险");
        } else if (this.product.level == 4) {
            getBinding().level.setText("中高风险");
        } else if (this.product.level == 5) {
            getBinding().level.setText("高风险");
        }

        if (this.product.registration == 1) {
            getBinding().registration.setText("已完成");
            getBinding().registration.setTextColor(Color.parseColor("#333333"));
        }
        getBinding().registrationBtn.setOnClickListener(this);


        if (this.product.answer == 1) {
            getBinding().answer.setText(this.product.answerLevelName);
            getBinding().answer.setTextColor(Color.parseColor("#333333"));

            getBinding().answerReasonLayout.setVisibility(View.VISIBLE);

            // Three outcomes: -1 (level too low) and 0 (mismatch) both show red text and an info
            // button opening EvaluatePublicityActivity; any other value shows the grey "may
            // purchase" note and hides the button.
            int isMatched = this.product.isMatched;
            if (isMatched == -1) {
                getBinding().answerReasonBtn.setText("* 您的风险等级过低，暂不适合购买该服务");
                getBinding().answerReasonBtn.setTextColor(Color.parseColor("#FC0002"));
                getBinding().answerInfoBtn.setVisibility(View.VISIBLE);
                getBinding().answerInfoBtn.setOnClickListener(this::openPublicityEvaluation);
            } else if (isMatched == 0) {
                getBinding().answerReasonBtn.setText("* 您的风险等级与该服务不匹配，请谨慎购买");
                getBinding().answerReasonBtn.setTextColor(Color.parseColor("#FC0002"));
                getBinding().answerInfoBtn.setVisibility(View.VISIBLE);
                getBinding().answerInfoBtn.setOnClickListener(this::openPublicityEvaluationAgain);
            } else {
                getBinding().answerReasonBtn.setText("您的风险等级可以购买该产品");
                getBinding().answerReasonBtn.setTextColor(Color.parseColor("#999999"));
                getBinding().answerInfoBtn.setVisibility(View.GONE);
            }
        } else {
            // Without a completed evaluation the reason row is hidden and the answer text keeps
            // its layout default.
            getBinding().answerReasonLayout.setVisibility(View.GONE);
        }
        getBinding().answerBtn.setOnClickListener(this);
    }

    public final void bindProductView() {
        // Resets the bar to transparent to match the scroll fade's starting point at scroll 0.
        getTopBar().getLayout().setBackgroundColor(Color.TRANSPARENT);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);

        getBinding().cover.setVisibility(View.VISIBLE);
        // The placeholder view takes the top bar's height so the content starts below the bar that
        // overlays it.
        getBinding().actionBarMock.getLayoutParams().height = getTopBar().getLayout().getHeight();

        // Parallel arrays read by the same index i; each must hold at least as many entries as the
        // loop count of 3.
        int[] icons = {
                R.mipmap.vip_right_icon0,
                R.mipmap.vip_right_icon1,
                R.mipmap.vip_right_icon2
        };

        String[] titles = {
                "专享会员消息",
                "名师陪伴指导",
                "会员特权"
        };

        String[] subtitles = {
                "独家策略 个股机会",
                "市场研判 仓位管理",
                "付费内容免费看"
        };

        // Appends three cards per call; width 0 with weight 1 makes them share rightContainer's
        // width equally.
        for (int i = 0; i < 3; i++) {
            VipCenterCardBinding card = VipCenterCardBinding.bind(inflater.inflate(R.layout.item_vip_center_right_card2, getBinding().rightContainer, false));
            card.icon.setImageResource(icons[i]);
            card.name.setText(titles[i]);
            card.description.setText(subtitles[i]);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

            getBinding().rightContainer.addView(card.getRoot(), params);
        }

        // Reads children 0 to 2, so the cards must be the container's first children. The post
        // defers the line check until each description has been laid out and getLayout has a line
        // count.
        for (int i = 0; i < 3; i++) {
            View child = getBinding().rightContainer.getChildAt(i);
            TextView description = child.findViewById(R.id.description);
            description.post(() -> breakLongTextLines(description));
        }

        ImageLoader.loadUrlWithPlaceholder(this, this.product.bignameIco, getBinding().avatar, R.drawable.default_person_avatar);

        getBinding().name.setText(String.format("%s的会员服务", this.product.bignameName));
        getBinding().introduction.setText(this.product.introduction);

        refreshRiskLevelView();

        getBinding().couponsBtn.setOnClickListener(this);
        // For example, hasCoupons 2 shows "2张可用" in dark text; 0 or less shows the grey "none
        // available" label.
        if (this.product.hasCoupons > 0) {
            getBinding().coupons.setText(String.format("%s张可用", this.product.hasCoupons));
            getBinding().coupons.setTextColor(Color.parseColor("#333333"));
        } else {
            getBinding().coupons.setText("暂无可用");
            getBinding().coupons.setTextColor(Color.parseColor("#888888"));
        }

        getBinding().vipGroupBtn.setOnClickListener(this);

        getBinding().servicePeriodBtn.setOnClickListener(this);
    }

    /**
     * When a description wraps onto more than one line, each space becomes a newline, so "独家策略
     * 个股机会" splits cleanly into its two phrases instead of breaking mid-phrase.
     */
    public static void breakLongTextLines(TextView description) {
        if (description.getLayout().getLineCount() > 1) {
            description.setText(description.getText().toString().replace(" ", "\n"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; each branch stores the picked value, updates its label and
        // reprices, and requestPrice returns early while the other selection is still missing.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_GROUP) {
                this.groups = data.getParcelableArrayListExtra("data");
                if (this.groups.size() > 0) {
                    getBinding().vipGroup.setText(this.groups.get(0).groupName);
                    getBinding().vipGroup.setTextColor(Color.parseColor("#333333"));

                    requestPrice();
                }
            } else if (requestCode == REQUEST_PERIOD) {
                servicePeriods = data.getParcelableArrayListExtra("data");
                if (servicePeriods.size() > 0) {
                    // Types 1, 2 and 3 label the period monthly, quarterly and yearly; any other
                    // type keeps the old label but still recolors it and reprices.
                    if (servicePeriods.get(0).type == 1) {
                        getBinding().servicePeriod.setText("月付");
                    } else if (servicePeriods.get(0).type == 2) {
                        getBinding().servicePeriod.setText("季付");
                    } else if (servicePeriods.get(0).type == 3) {
                        getBinding().servicePeriod.setText("年付");
                    }

                    getBinding().servicePeriod.setTextColor(Color.parseColor("#333333"));

                    requestPrice();
                }
            } else if (requestCode == REQUEST_COUPON) {
                // The returned coupon replaces any earlier one, and its name replaces the
                // availability count on the label.
                coupon = data.getParcelableExtra("data");
                getBinding().coupons.setText(coupon.name);
                getBinding().coupons.setTextColor(Color.parseColor("#333333"));
                requestPrice();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both screens go through resultLauncher so the product is reloaded on return.
        if (v == getBinding().registrationBtn) {
            resultLauncher.launch(new Intent(this, LoggingInfoActivity.class));
        } else if (v == getBinding().answerBtn) {
            resultLauncher.launch(new Intent(this, EvaluateResultActivity.class));
        } else if (v == getBinding().couponsBtn) {
            // Passes the current coupon and the product id so the chooser can start from the
            // current state; its result comes back under REQUEST_COUPON.
            Intent intent = new Intent(this, ChooseCouponActivity.class);
            intent.putExtra("data", coupon);
            intent.putExtra("id", productId);
            startActivityForResult(intent, REQUEST_COUPON);
        } else if (v == getBinding().vipGroupBtn) {
            Intent intent = new Intent(this, VipGroupActivity.class);
            intent.putExtra("id", productId);
            intent.putExtra("style", 1);
            // The current groups go out under "data", the same key onActivityResult reads them
            // back from.
            intent.putParcelableArrayListExtra("data", groups);
            startActivityForResult(intent, REQUEST_GROUP);
        } else if (v == getBinding().servicePeriodBtn) {
            Intent intent = new Intent(this, ServicePeriodActivity.class);
            intent.putExtra("id", productId);
            intent.putParcelableArrayListExtra("data", servicePeriods);
            startActivityForResult(intent, REQUEST_PERIOD);
        } else if (v == getBinding().payment) {
            submitOrder();
        } else if (v == getBinding().checkBox) {
            // Toggles the consent state: icon0 shows when selected, icon1 when not, and
            // submitOrder refuses to run unless it is selected.
            getBinding().checkBox.setSelected(!getBinding().checkBox.isSelected());

            if (getBinding().checkBox.isSelected()) {
                getBinding().checkBoxIcon.setImageResource(R.mipmap.check_box_icon0);
            } else {
                getBinding().checkBoxIcon.setImageResource(R.mipmap.check_box_icon1);
            }
        } else if (getBinding().telBtn1 == v) {
            // The two phone numbers come from the stored contact values under "phone" and "phone2"
            // and are dialed through the router.
            String tel = PrefsHelper.getContactValue(this, "phone");
            Router.getInstance().navigateByPath(this, "tel:" + tel, "tel");
        } else if (getBinding().telBtn2 == v) {
            String tel = PrefsHelper.getContactValue(this, "phone2");
            Router.getInstance().navigateByPath(this, "tel:" + tel, "tel");
        } else if (v == getBinding().billEnableBtn) {
            // A price of exactly 0 forces the invoice option off with a toast; while payAmount is
            // still -1 it toggles freely. The icon and email field then follow the resulting
            // state.
            if (payAmount == 0) {
                getBinding().billEnableBtn.setSelected(false);
                showToast("支付金额为0 不能开具发票");
            } else {
                getBinding().billEnableBtn.setSelected(!getBinding().billEnableBtn.isSelected());
            }

            if (getBinding().billEnableBtn.isSelected()) {
                getBinding().billEnableBtn.setImageResource(R.mipmap.check_box_icon0);
                getBinding().billInputLayout.setVisibility(View.VISIBLE);
            } else {
                getBinding().billEnableBtn.setImageResource(R.mipmap.check_box_icon1);
                getBinding().billInputLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same behavior as dismissDialogQuietly, used by submitOrder's refusal dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Same behavior as callCustomerServiceQuietly, used by submitOrder's refusal dialog.
     */
    private void callCustomerService(DialogInterface dialog, int which) {
        dialog.dismiss();
        Router.getInstance().navigateByPath(this, "tel:" + "400-000-0000", "tel");
    }

    /**
     * Reached when isMatched is -1; opens the evaluation publicity screen.
     */
    private void openPublicityEvaluation(View view) {
        startActivity(new Intent(getApplicationContext(), EvaluatePublicityActivity.class));
    }

    /**
     * Reached when isMatched is 0; opens the same screen as openPublicityEvaluation.
     */
    private void openPublicityEvaluationAgain(View view) {
        startActivity(new Intent(getApplicationContext(), EvaluatePublicityActivity.class));
    }

    /**
     * Auto-selects only when the server returns exactly one group; with none or several, the user
     * must pick one in VipGroupActivity.
     */
    private void onGroupSelected(ArrayList data) {
        if (data.size() == 1) {
            this.groups = data;
            getBinding().vipGroup.setText(this.groups.get(0).groupName);
            getBinding().vipGroup.setTextColor(Color.parseColor("#333333"));

            requestPrice();
        }
    }

    private void applyPriceInfo(JSONObject data) {
        // optDouble yields NaN when "price" is absent, and NaN never equals 0, so a missing price
        // leaves the invoice state as it is.
        payAmount = data.optDouble("price");

        // A free order cannot carry an invoice, so the toggle, its icon and the email field are
        // reset to off.
        if (payAmount == 0) {
            getBinding().billEnableBtn.setSelected(false);
            getBinding().billInputLayout.setVisibility(View.GONE);
            getBinding().billEnableBtn.setImageResource(R.mipmap.check_box_icon1);
        }

        // Shows the price string as the server sent it, e.g. a price of 99.5 shows "¥99.5  立即订阅".
        getBinding().payment.setText(String.format("¥%s  立即订阅", data.optString("price")));

        // overPrice 1 tells the user the deductible amount exceeds the order total and will cover
        // all of it.
        if (data.optInt("overPrice") == 1) {
            showToast("您的可抵扣金额超出原订单金额，将全额抵扣订单金额");
        }
    }

    public final void requestPrice() {
        // Silent early returns: the price can only be computed once both a group and a service
        // period are chosen.
        if (groups == null || groups.size() == 0) {
            return;
        }

        if (servicePeriods == null || servicePeriods.size() == 0) {
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");

        // Same keys as the order request except mailAddress; couponsId is added only when a coupon
        // is chosen.
        Map<String, Object> params = new HashMap<>();
        params.put("bignameId", productId);
        params.put("groupId", groups.get(0).groupId);
        params.put("goodsId", servicePeriods.get(0).goodsId);

        if (servicePeriods != null && servicePeriods.size() > 0) {
            params.put("actId", servicePeriods.get(0).actId);
        }

        if (coupon != null) {
            params.put("couponsId", coupon.id);
        }

        requestDataWithLoading(ServiceLocator.getContentService().calculatePrice(params), loadingDialog, this::applyPriceInfo);
    }

    public final void submitOrder() {
        // Checks run in a fixed order and each stops with a message: evaluation done (level above
        // 0), not too low, registration done, group chosen, period chosen, a valid email if an
        // invoice is wanted, and protocol consent.
        if (product.level <= 0) {
            showToast("请先完成风险测评");
            return;
        }

        if (product.isMatched == -1) {
            new ConfirmDialog.Builder(this)
                    .setShowTitle(false)
                    .setNegativeButton("取消", VipProductActivity::dismissDialog)
                    .setPositiveButton("联系客服", this::callCustomerService)
                    .setMessage("抱歉，您的测评风险等级过低。根据证监会要求，您暂不适合投资该产品或服务。请查看其他内容或联系客服电话400-000-0000")
                    .create()
                    .show();
            return;
        }

        if (product.registration != 1) {
            showToast("请先完成信息登记");
            return;
        }

        if (groups == null || groups.size() == 0) {
            showToast("请选择会员分组");
            return;
        }

        if (servicePeriods == null || servicePeriods.size() == 0) {
            showToast("请选择服务期限");
            return;
        }

        String mailAddress = getBinding().billInput.getText().toString().trim();

        // The email is trimmed and checked only when the invoice option is on; it is sent only in
        // that case too.
        if (getBinding().billEnableBtn.isSelected()) {
            if (!StringUtils.isEmail(mailAddress)) {
                showToast("请填写正确的邮箱");
                return;
            }
        }

        if (!getBinding().checkBox.isSelected()) {
            showToast("请阅读并勾选协议");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("bignameId", productId);
        params.put("groupId", groups.get(0).groupId);
        params.put("goodsId", servicePeriods.get(0).goodsId);
        params.put("actId", servicePeriods.get(0).actId);
        if (getBinding().billEnableBtn.isSelected()) {
            params.put("mailAddress", mailAddress);
        }

        if (coupon != null) {
            params.put("couponsId", coupon.id);
        }

        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("下单中...");

        // The callback is tied to this activity as a LifecycleOwner; both outcomes dismiss the
        // "placing order" view first.
        ServiceLocator.getContentService().createRechargeOrderV6(params).enqueue(new RequestCallback<JSONObject>((LifecycleOwner) this) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);

                loadingView.dismiss();

                // needPay defaults to 0, so a response without the flag skips payment and goes
                // straight to the result screen.
                int needPay = data.optInt("needPay", 0);
                if (needPay == 1) {
                    JSONObject pay = null;
                    // If the prepay object is absent, getJSONObject throws and the handler returns
                    // with no message and no navigation.
                    try {
                        pay = data.getJSONObject("prePayResulut");
                    } catch (Exception e) {
                        return;
                    }

                    // Copies the server's lowercase keys into the camelCase keys passed to
                    // WxUtils.pay, e.g. "partnerid" becomes "partnerId" and "out_trade_no" becomes
                    // "orderNo".
                    Map<String, String> result = new HashMap<>();
                    String appId = pay.optString("appid");
                    String partnerId = pay.optString("partnerid");
                    String prepayId = pay.optString("prepayid");
                    String packageStr = pay.optString("package");
                    String nonceStr = pay.optString("noncestr");
                    String timestamp = pay.optString("timestamp");
                    String sign = pay.optString("sign");
                    String orderNo = pay.optString("out_trade_no");

                    result.put("appId", appId);
                    result.put("partnerId", partnerId);
                    result.put("prepayId", prepayId);
                    result.put("packageStr", packageStr);
                    result.put("nonceStr", nonceStr);
                    result.put("timestamp", timestamp);
                    result.put("sign", sign);
                    result.put("orderNo", orderNo);

                    // A new loading view named like the outer one, which the payment callbacks
                    // below dismiss.
                    LoadingView loadingView = new LoadingView(VipProductActivity.this);
                    loadingView.setMessage("正在跳转微信支付");

                    WxUtils.pay(VipProductActivity.this, result, new WxUtils.WxCallback(VipProductActivity.this) {
                        @Override
                        public void onResult(Object result) {
                            // Any result reported here opens the success screen with the order
                            // number and a message naming the product owner and group, sets
                            // RESULT_OK for the caller and finishes.
                            loadingView.dismiss();
                            Intent it = null;
                            it = new Intent(VipProductActivity.this.getApplication(), PaymentResultActivity.class);
                            it.putExtra("order_no", orderNo);
                            it.putExtra("title", "支付成功");
                            it.putExtra("Result", "支付成功");
                            it.putExtra("text", String.format("您的“%s-%s”会员服务已购买成功，将进入签约流程。<br /><b><font color=\"#D70007\">签约成功后，服务生效。</font></b>", product.bignameName, groups.get(0).groupName));
                            VipProductActivity.this.startActivity(it);
                            VipProductActivity.this.setResult(RESULT_OK);
                            VipProductActivity.this.finish();
                        }

                        @Override
                        public void onError(String errMsg) {
                            // On error the user stays on this screen; a toast appears only when a
                            // message was given.
                            loadingView.dismiss();

                            if (!TextUtils.isEmpty(errMsg)) {
                                VipProductActivity.this.showToast(errMsg);
                            }
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                } else {
                    // Free path: the order number comes from the top-level "outTradeNo" rather
                    // than from a prepay object.
                    Intent it = null;
                    it = new Intent(VipProductActivity.this.getApplication(), PaymentResultActivity.class);
                    it.putExtra("order_no", data.optString("outTradeNo"));
                    it.putExtra("title", "支付成功");
                    it.putExtra("Result", "支付成功");
                    it.putExtra("text", String.format("您的“%s-%s”会员服务已购买成功，将进入签约流程。<br /><b><font color=\"#D70007\">签约成功后，服务生效。</font></b>", product.bignameName, groups.get(0).groupName));
                    VipProductActivity.this.startActivity(it);
                    VipProductActivity.this.setResult(RESULT_OK);
                    VipProductActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int statusCode, int errorCode, String errMsg, String errCode) {
                super.onFailure(statusCode, errorCode, errMsg, errCode);

                loadingView.dismiss();

                // Code 101502 drops the coupon, shows one fewer than product.hasCoupons (e.g. 3
                // shows "2张可用", 1 shows none available) and reprices without a coupon. Code 101501
                // clears the period choice and the price text, so repricing waits for a new pick.
                if (errorCode == 101502) {
                    coupon = null;
                    int count = product.hasCoupons;
                    --count;
                    if (count > 0) {
                        getBinding().coupons.setText(String.format("%s张可用", count));
                        getBinding().coupons.setTextColor(Color.parseColor("#333333"));
                    } else {
                        getBinding().coupons.setText("暂无可用");
                        getBinding().coupons.setTextColor(Color.parseColor("#888888"));
                    }
                    requestPrice();
                } else if (errorCode == 101501) {
                    getBinding().servicePeriod.setText("请选择");
                    getBinding().servicePeriod.setTextColor(Color.parseColor("#888888"));
                    servicePeriods = null;
                    getBinding().payment.setText("立即订阅");
                }

                // Every failure, including the two handled codes, ends with the server's message
                // as a toast.
                VipProductActivity.this.showToast(errMsg);
            }
        });

    }

    /**
     * Entry points for the callback classes beside this one, which cannot reach the private
     * handlers: each forwards the response to the handler the activity's own requests use.
     */
    public static void handleList(VipProductActivity activity, ArrayList data) {
        activity.onGroupSelected(data);
    }

    public static void setProduct(VipProductActivity activity, VipProduct product) {
        activity.setProductAndRefresh(product);
    }

    public static void showRiskWarning(VipProductActivity activity, VipProduct product) {
        activity.showRiskDialog(product);
    }

    public static void applyPrice(VipProductActivity activity, JSONObject data) {
        activity.applyPriceInfo(data);
    }
}
