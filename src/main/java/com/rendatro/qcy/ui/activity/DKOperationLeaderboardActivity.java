/*
 * Shows a leaderboard of stock-picking results under a top bar that fades from transparent to
 * solid as the user scrolls. onCreate styles the bar over the header, stores the status bar height
 * as the fade distance, loads the list and hooks the scroll view to updateTitleBar. loadRankData
 * fetches a list of DivineStockApiDto from the server and hands it to renderRankList, which
 * inflates one item binding per entry and appends it to the container. The first three rows get
 * their own gradients and medal images, and each row wires clicks to a note, a stock detail page
 * and the poster's content page.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.DivineStockApiDto;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.fragment.BigCastContentLayoutFragment;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;
import com.briterel.router.Router;

import app.binding.DkOperationLeaderboardBinding;
import app.binding.ItemDkOperationLeaderboardBinding;

import app.image.ImageLoader;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(scheme = "qcyzt", host = "bigcastOperationRank")
public class DKOperationLeaderboardActivity extends ViewBindingActivity<DkOperationLeaderboardBinding>{
    /**
     * Tracks whether the status bar currently uses dark icons, so updateTitleBar reinitialises
     * ImmersionBar only when the state flips instead of on every scroll event.
     */
    public boolean titleDark = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("神操作排行榜");
        setStatusBarDark(false);
        // The bar starts transparent, with a white back button and title over the page header;
        // updateTitleBar turns it white with black content after scrolling.
        getTopBar().getLayout().setBackgroundColor(Color.TRANSPARENT);
        getTopBar().getLayout().setBackButtonColor(Color.WHITE);
        getTopBar().getLayout().setTitleTextColor(Color.WHITE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)getBinding().rootLayout.getLayoutParams();
        // The same status bar height is both the root layout's top margin and the scroll distance
        // over which the top bar fades in.
        layoutParams.topMargin = statusBarHeight = DensityUtil.getStatusBarHeight(this);
        getBinding().rootLayout.setLayoutParams(layoutParams);

        loadRankData();

        getBinding().scrollView.addScrollListener(new MaxHeightScrollView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                updateTitleBar(t);
            }
        });
    }
   /**
    * Shows the view when the flag is true and sets it to GONE otherwise.
    */
   public void setGone( View view, boolean statue)
    {
        view.setVisibility(statue?View.VISIBLE: View.GONE);
    }
    /**
     * Returns this so several setText calls can be chained in renderRankList.
     */
    public DKOperationLeaderboardActivity setText(TextView textView,CharSequence charSequence)
    {
        textView.setText(charSequence);
        return this;
    }
    public final ColorStateList blackTint = ColorStateList.valueOf(Color.BLACK);
    public final ArgbEvaluator argbEvaluator = ArgbEvaluator.getInstance();
    public int statusBarHeight;
    /**
     * Fades the top bar over the first statusBarHeight pixels of scroll. Example: a height of 60
     * and scrollY 15 give visibleHeight 45 and a ratio of 1 - 45/60 = 0.25. The background is then
     * a quarter of the way from transparent white to white, and the text a quarter of the way from
     * white to black. From 60 on, the else branch fixes a white background, black text and dark
     * status bar icons.
     */
    public final void updateTitleBar(int scrollY) {
        final int visibleHeight = statusBarHeight - Math.abs(scrollY);
        if (visibleHeight > 0) {
            float ratio = 1.0f - (visibleHeight * 1f / statusBarHeight);
            int bgColor = (int) argbEvaluator.evaluate(ratio,  Color.parseColor("#00FFFFFF"), Color.WHITE);
            int textColor = (int) argbEvaluator.evaluate(ratio,  Color.WHITE, Color.BLACK);
            getTopBar().getLayout().setBackgroundColor(bgColor);
            getTopBar().getLayout().setBackButtonColor(textColor);
            getTopBar().getLayout().setTitleTextColor(textColor);
            if(titleDark) {
                setStatusBarDark(false);
            }
            titleDark = false;
        } else {
            if(!titleDark) {
                setStatusBarDark(true);
            }
            getTopBar().getLayout().setBackgroundColor(Color.WHITE);
            getTopBar().getLayout().setBackButtonColor(Color.BLACK);
            getTopBar().getLayout().setTitleTextColor(Color.BLACK);
            titleDark = true;
        }
    }

    /**
     * Builds a left-to-right two-color gradient; the corner radius is given in dp and converted to
     * pixels.
     */
    public final GradientDrawable createGradientBackground(float cornerRadiusInDp, int startColor, int endColor) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor}
        );
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(cornerRadiusInDp));
        return gradientDrawable;
    }

    /**
     * 加载排行榜数据
     */
    @ActionKey
    public void loadRankData() {
        // On success the loading view is dismissed and the list rendered; on failure it stays
        // visible and shows the response message as its title.
        LoadingView loadingDialog = new LoadingView(this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        ApiClient.getInstance().getRequest(null, "/api/v2/divineStock/list", new RequestCallback<List<DivineStockApiDto>>() {
            @Override
            public void onSuccess(List<DivineStockApiDto> dtoList) {
                super.onSuccess(dtoList);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                renderRankList(dtoList);
            }

            @Override
            public void onFailure(int errorOper, int httpStateCode, String responesMessage, String errorMessage) {
                super.onFailure(errorOper, httpStateCode, responesMessage, errorMessage);
                if (loadingDialog != null) {
                    loadingDialog.setTitle(responesMessage);
                }
            }
        });
    }

    public final void setStatusBarDark(boolean dark) {
        ImmersionBar.with(this)
                .statusBarDarkFont(dark)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Returns 0 for any string Double.parseDouble rejects, including null, so a missing increase
     * counts as not positive.
     */
    public final double parseDoubleSafe(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 填充排行榜数据
     */
    public final void renderRankList(List<DivineStockApiDto> dtoList) {
        // Clears earlier rows so a repeated load replaces the list instead of appending to it.
        getBinding().container.removeAllViews();

        for (int index = 0; index < dtoList.size(); index++) {
            DivineStockApiDto dto = dtoList.get(index);
            ItemDkOperationLeaderboardBinding binding = ItemDkOperationLeaderboardBinding.inflate(getLayoutInflater());
            View itemView = binding.itemView;
            View avatarBg = binding.avatarBg;
            avatarBg.setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtil.dp2px(41), DensityUtil.dp2px(41)));
            // Rows 0, 1 and 2 each get a tinted card gradient and a colored avatar ring; every
            // later row gets a plain white card and a flat avatar ring.
            if (index == 0) {
                itemView.setBackground(createGradientBackground(10, Color.parseColor("#FFEBC9"), Color.WHITE));
                avatarBg.setBackground(createGradientBackground(20, Color.parseColor("#FFEBBE"), Color.parseColor("#FFD681")));
            } else if (index == 1) {
                itemView.setBackground(createGradientBackground(10, Color.parseColor("#E5F3FF"), Color.WHITE));
                avatarBg.setBackground(createGradientBackground(20,  Color.parseColor("#D2E1EE"), Color.parseColor("#8DAFCA")));
            } else if (index == 2) {
                itemView.setBackground(createGradientBackground(10, Color.parseColor("#FFEADB"), Color.WHITE));
                avatarBg.setBackground(createGradientBackground(20, Color.parseColor("#FFE7D4"), Color.parseColor("#FFC196")));
            } else {
                itemView.setBackground(createGradientBackground(10, Color.WHITE, Color.WHITE));
                avatarBg.setBackground(createGradientBackground(20, Color.parseColor("#F2EBEB"), Color.parseColor("#F2EBEB")));
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.avatarLayout.getLayoutParams();
            // Only the first row anchors the avatar block to the parent's right edge; other rows
            // clear that constraint.
            lp.rightToRight = (index == 0 ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET);
            binding.avatarLayout.setLayoutParams(lp);

            // follow1 appears only on the first row and follow on every other row.
            setGone(binding.follow,index == 0? false:true);
            setGone(binding.follow1,index == 0 ?true: false);

            // The numeric label shows from the fourth row on, as "4", "5" and so on. The medal
            // image covers rows two and three.
            setGone(binding.index ,index >= 3);
            setText(binding.index,String.valueOf(index + 1));

            // first is shown only on row 0, and second on rows 1 and 2, with the second or third
            // medal drawable picked by index.
            setGone(binding.first,index == 0);
            setGone(binding.second,index ==1 ||index == 2);
            binding.second.setImageResource(index ==1 ?R.drawable.icon_dk_operation_second:R.drawable.icon_dk_operation_third );
            ImageView avatar = binding.avatar;
            ImageLoader.loadUrlWithPlaceholder(avatar.getContext(), dto.bignameDto.userIco, avatar, R.drawable.default_person_avatar);

            TextView[] tags = new TextView[]{binding.position, binding.position1};
            // userGoodAt is split on commas and the first two parts fill the two tag views.
            // Example: "a,b,c" shows a and b and drops c; "a" shows a and hides the second tag; an
            // empty value hides both.
            if (!TextUtils.isEmpty(dto.bignameDto.userGoodAt)) {
                String[] split = dto.bignameDto.userGoodAt.split(",");
                for (int j = 0; j < tags.length; j++) {
                    TextView tv = tags[j];
                    if (j < split.length) {
                        tv.setText(split[j]);
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }
            } else {
                for (TextView tv : tags) {
                    tv.setVisibility(View.GONE);
                }
            }

            // setGone returns void, so it has to be the last call in the chain. The change label
            // always starts with a plus: an increase of "3.2" shows "+3.2%", while a zero,
            // negative or unparsable value shows "+0.00%".
            setText(binding.name,dto.bignameDto.userName)
            .setText(binding.stockName,dto.stockName)
            .setText(binding.stockCode,dto.stockCode)
            .setText(binding.stockChange,String.format("+%s%s", (parseDoubleSafe(dto.increase) > 0 ? dto.increase : "0.00"), "%"))
            .setText(binding.stockDesc , String.format("推送价%s—了结价%s", dto.buyPrice, dto.sellPrice))
            .setText(binding.news , dto.recommendedContent)
            .setGone(binding.newsLayout,!TextUtils.isEmpty(dto.recommendedContent));

            // Without a note id the news area gets no click listener, so tapping it does nothing.
            if (!TextUtils.isEmpty(dto.noteId)) {
                binding.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), NoteDetailsActivity.class);
                        intent.putExtra("id", dto.noteId);
                        v.getContext().startActivity(intent);
                    }
                });
            } else {
                binding.newsLayout.setOnClickListener(null);
            }

            binding.stockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stock code is turned into a Stock through SelfStock, so the detail page
                    // receives its setCode alongside the code.
                    SelfStock selfStock = new SelfStock();
                    selfStock.setLocalCode(dto.stockCode);
                    Stock stock = selfStock.toStock();

                    StockInfo.gotoStockDetail(v.getContext(),stock.setCode,stock.code);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id",dto.bignameDto.userid);
                    // Builds the route URLs for BigCastContentLayoutFragment with the poster's
                    // userid as id, then navigates with the first one.
                    String uri = Router.getInstance().buildUrls(BigCastContentLayoutFragment.class,params)[0];
                    Router.getInstance().navigateByPath(v.getContext(),uri,"detail2list");
                }
            });
            getBinding().container.addView(binding.getRoot());
        }
    }

}
