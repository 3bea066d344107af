package com.briterel.dkwg.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.core.base.databinding.CardViewBinding;
import app.core.base.databinding.CouponBinding;
import app.core.base.databinding.EmptyViewBinding;
import app.core.base.databinding.TicketViewBinding;
import app.core.base.http.ApiConfig;
import com.briterel.router.Router;
import app.core.base.ui.activity.coupon.BannerAdapter;
import app.core.base.ui.activity.coupon.CouponItem;
import app.core.base.ui.activity.coupon.CouponPresenter;
import app.core.base.ui.activity.coupon.CouponView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.UsedCouponActivity;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.setting.RechargeHistoryActivity;

@Route(scheme = "qcyzt", host = "vouchers")
public class CouponActivity extends BaseActivity implements CouponView, BannerAdapter.BannerListener {
    private CouponBinding binding = null;
    private LoadingDialog loadingDialog;
    private CouponPresenter presenter = null;
    private View selectedDotView;

    /**
     * Opens WebActivity on the coupon-info page, whose full URL ApiConfig builds from the relative
     * path.
     */
    private void openStockInfo(View v, int id) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", ApiConfig.getInstance().getUrl("/api/stock/info/page.htm?name=qsm"));
        startActivity(intent);
    }

    private void initBanner() {
        // The adapter gets this activity both as context and as its BannerListener, so dot changes
        // and item clicks come back to onDotViewChanged and onItemClick.
        BannerAdapter adapter = new BannerAdapter(this, this);
        binding.banner.setAdapter(adapter);
        binding.banner.startAutoScroll();
        binding.banner.setInterval(5000L);
        binding.banner.setCurrentItem(0);
        // Width -1 is MATCH_PARENT. Height is the screen width times about 0.355, truncated, so a
        // 1080 px wide screen gives (int) 383.4 = 383 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, (int) (DensityUtil.getScreenWidth(getApplicationContext()) * 0.35499998927116394));
        binding.banner.setLayoutParams(layoutParams);
    }

    private void initTopBar() {
        initTopBarForBoth("我的券包", new String[]{"券说明"}, (view, index) -> openStockInfo(view, index));
    }

    /**
     * On failure the dialog is kept and retitled as a retry prompt instead of being dismissed. On
     * success it is dismissed. loadingView is hidden in both cases, and a null dialog is tolerated
     * if beforeRequest never ran.
     */
    @Override
    public void afterRequest(boolean success) {
        if (!success) {
            if (loadingDialog != null) {
                loadingDialog.setTitle("加载失败，点击重新加载");
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void beforeRequest() {
        // A new dialog is built for every request and covers binding.container. Passing this links
        // it to request(), which carries @ActionKey.
        loadingDialog = new LoadingDialog(this, binding.container, this, true);
        loadingDialog.setMessage("正在加载中...");
    }

    /**
     * Builds one square dot of size by size pixels with margin on both sides, so size 10 and
     * margin 4 take 18 px of row width. onDotViewChanged later sets its selected state and alpha.
     */
    @Override
    public TextView getDotView(int size, int margin) {
        TextView mView = new TextView(getApplicationContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(margin, 0, margin, 0);
        mView.setLayoutParams(lp);
        mView.setBackgroundDrawable((getResources().getDrawable(R.drawable.top_dot_bg)));
        return mView;
    }

    /**
     * The "type" extra is sent here as the String "2", while the two UsedCouponActivity links
     * below send an int.
     */
    @Override
    public void lookBugCardHistory(View v) {
        Intent intent = new Intent(this, RechargeHistoryActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("title", "购买记录");
        intent.putExtra("empty", "暂无购买记录");
        startActivity(intent);
    }

    /**
     * Differs from lookUsedAndOutCoupon only in the int type extra, which is 0 here and 1 there.
     */
    @Override
    public void lookOutCard(View v) {
        Intent intent = new Intent(this, UsedCouponActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    public void lookUsedAndOutCoupon(View v) {
        Intent intent = new Intent(this, UsedCouponActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Inflated with no parent and not attached, so the caller must add the returned view to a
     * container itself; makeTicketView works the same way.
     */
    @Override
    public CardViewBinding makeCardView() {
        return CardViewBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * isCard selects the card texts or the ticket texts. Only the ticket content goes through
     * Html.fromHtml, so markup in that resource renders as styled text, while the card content
     * stays plain.
     */
    @Override
    public View makeEmptyView(boolean isCard) {
        EmptyViewBinding emptyViewBinding = EmptyViewBinding.inflate(getLayoutInflater(), null, false);
        if (isCard) {
            emptyViewBinding.emptyTitle.setText(R.string.no_avaliable_card);
            emptyViewBinding.emptyContent.setText(R.string.coupon_card_empty_content);
        } else {
            emptyViewBinding.emptyTitle.setText(R.string.no_avaliable_tickets);
            Spanned spanned =  Html.fromHtml(getString(R.string.coupon_tickets_empty_content));
            emptyViewBinding.emptyContent.setText(spanned);
        }
        return emptyViewBinding.getRoot();
    }

    @Override
    public TicketViewBinding makeTicketView() {
        return TicketViewBinding.inflate(getLayoutInflater(), null, false);
    }

    /**
     * The binding must exist before setHandler, setViewModel and initBanner use it.
     * presenter.loading starts false, and the first load waits for onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_coupon);
        binding.setHandler(this);
        CouponDataSource sources = new CouponDataSource(this);
        presenter = new CouponPresenter(getApplicationContext(), this, sources);
        binding.setViewModel(presenter);
        presenter.loading.set(false);
        initTopBar();
        initBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * The previous dot is unselected and dimmed to 0.4 alpha before v becomes the selected, fully
     * opaque dot. On the first call there is no previous dot. v must not be null.
     */
    @Override
    public void onDotViewChanged(View v) {
        if (selectedDotView != null) {
            selectedDotView.setSelected(false);
            selectedDotView.setAlpha(0.4f);
        }
        selectedDotView = v;
        selectedDotView.setSelected(true);
        selectedDotView.setAlpha(1);
    }

    @Override
    public void onItemClick(View v, Object data) {
        if (data instanceof CouponItem) {
            String url = ((CouponItem) data).url;
            Router.getInstance().navigateByPath(this, url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        request();
    }

    @ActionKey
    public void request() {
        presenter.load();
    }
}
