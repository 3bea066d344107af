/*
 * Daily sign-in screen that acts as the view for SignPresenter, which reads data through
 * SignDataSource. onCreate binds the layout, sizes the banner and starts a full-screen load, and
 * later resumes reload with the lighter dialog. The presenter calls back to build a month grid
 * from an array of day numbers, mark the signed days, and show gift popups under one of three
 * anchors. A back press first removes an ads overlay if one is attached to the window.
 */
package com.briterel.dkwg.ui.activity.sign;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.briterel.router.Route;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.SignDetailsModel;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.util.List;

/**
 * 签到界面
 */
@Route(scheme = "qcyzt", host = {"signin", "newsignin"})
public class SignActivity extends BaseActivity implements SignView, View.OnClickListener {
    // Banner width divided by height; a 1080 px wide screen gives (int)(1080 / 1.9686) = 548 px of
    // height.
    private static final float BANNER_RATIO = 1.9686f;

    private SignPresenter presenter;
    private SignBinding binding;
    private LoadingDialog loadingDialog;
    private LoadingDialog emptyLoadingDialog;
    // Set after the load in onCreate, so the onResume that follows creation does not load a second
    // time.
    private boolean skipNextResume = false;

    // Opens the rule URL from the presenter through the router and does nothing when the URL is
    // empty.
    private void onRuleClick(View view, int menuId) {
        String url = presenter.getRuleUrl();
        if (!StringUtils.isEmpty(url)) {
            Router.getInstance().navigateByPath(this, url);
        }
    }

    private void initLayout() {
        initTopBarForBoth("签到", new String[] {"签到攻略"},
                (view, menuId) -> onRuleClick(view, menuId));

        // The banner is resized in place to full screen width; this runs during onCreate, before
        // the first layout pass, so the new size applies.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.banner.getLayoutParams();
        int w = DensityUtil.getScreenWidth(getApplicationContext());
        int h = (int)(w/BANNER_RATIO);
        params.width = w;
        params.height = h;

        // The notice string resource is parsed as HTML so its markup renders.
        binding.noticeText.setText(Html.fromHtml(getString(R.string.sign_noti)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SignDataSource dataSource = new SignDataSource(this);
        presenter = new SignPresenter(this, dataSource);
        binding.setPresenter(presenter);
        initLayout();
        // true selects the full-screen loading dialog for the first load.
        presenter.load(true);
        skipNextResume = true;
    }
    
    @Override
    public void onResume() {
        super.onResume();

        if (!skipNextResume) {
            // Later resumes, such as returning from another screen, refresh with the lighter
            // loading dialog.
            presenter.load(false);
        } else {
            // Consumes the one skip set in onCreate.
            skipNextResume = false;
        }
    }

    @Override
    public void showDialog(boolean fullScreen) {
        // The full-screen dialog sits in loadingContainer and gets this activity as its second
        // argument; the other one is a plain dialog.
        if (fullScreen) {
            loadingDialog = new LoadingDialog(this, binding.loadingContainer, this);
            loadingDialog.setMessage("正在加载中...");
        } else {
            emptyLoadingDialog = new LoadingDialog(this);
            emptyLoadingDialog.setMessage("正在加载中...");
        }
    }

    @Override
    public void showPopupWindow(int index, List<SignDetailsModel.Gift> gifts) {
        ViewGroup view;
        // 0 is the left gift anchor, 1 the centre, and any other index the right.
        if (index == 0) {
            view = binding.giftLeft;
        } else if (index == 1) {
            view = binding.giftCenter;
        } else {
            view = binding.giftRight;
        }

        ViewGroup popLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.sign_gift_popup_layout, null);
        ViewGroup contentView = popLayout.findViewById(R.id.content);
        ImageView image = popLayout.findViewById(R.id.image);
        // The popup has three fixed reward rows; the second and third start hidden and reappear
        // only when enough gifts exist, so gifts past the third are not shown.
        LinearLayout rewardLayout1 = (LinearLayout) contentView.getChildAt(0);
        LinearLayout rewardLayout2 = (LinearLayout) contentView.getChildAt(1);
        LinearLayout rewardLayout3 = (LinearLayout) contentView.getChildAt(2);
        rewardLayout2.setVisibility(View.GONE);
        rewardLayout3.setVisibility(View.GONE);

        float w = 0.0f;
        // A null list counts as empty, and the popup then shows only the bare first row.
        int n = gifts != null ? gifts.size() : 0;
        if (n > 0) {
            SignDetailsModel.Gift gift = gifts.get(0);
            ImageView itemImage = (ImageView) rewardLayout1.getChildAt(0);
            TextView itemText = (TextView) rewardLayout1.getChildAt(1);
            ImageLoader.loadUrlDefaultPlaceholder(this, gift.image, itemImage);
            // A count above 1 is appended, for example "Coin" with num 5 becomes "Coinx5".
            if (gift.num > 1) {
                itemText.setText(gift.name+"x"+gift.num);
            } else {
                itemText.setText(gift.name);
            }
            // w tracks the widest reward text in pixels and sets the popup width below.
            w = itemText.getPaint().measureText(itemText.getText(), 0, itemText.getText().length());
        }

        if (n > 1) {
            rewardLayout2.setVisibility(View.VISIBLE);

            SignDetailsModel.Gift gift = gifts.get(1);
            ImageView itemImage = (ImageView) rewardLayout2.getChildAt(0);
            TextView itemText = (TextView) rewardLayout2.getChildAt(1);
            ImageLoader.loadUrlDefaultPlaceholder(this, gift.image, itemImage);
            if (gift.num > 1) {
                itemText.setText(gift.name+"x"+gift.num);
            } else {
                itemText.setText(gift.name);
            }
            float _w = itemText.getPaint().measureText(itemText.getText(), 0, itemText.getText().length());
            w = Math.max(_w, w);
        }

        if (n > 2) {
            rewardLayout3.setVisibility(View.VISIBLE);

            SignDetailsModel.Gift gift = gifts.get(2);
            ImageView itemImage = (ImageView) rewardLayout3.getChildAt(0);
            TextView itemText = (TextView) rewardLayout3.getChildAt(1);
            ImageLoader.loadUrlDefaultPlaceholder(this, gift.image, itemImage);
            if (gift.num > 1) {
                itemText.setText(gift.name+"x"+gift.num);
            } else {
                itemText.setText(gift.name);
            }
            float _w = itemText.getPaint().measureText(itemText.getText(), 0, itemText.getText().length());
            w = Math.max(_w, w);
        }

        final PopupWindow popupWindow = new PopupWindow(popLayout);
        // Width is the widest text plus 100 dp; with text 200 px wide and density 3 that is 200 +
        // 300 = 500 px.
        popupWindow.setWidth((int) w + DensityUtil.dp2px(getApplicationContext(), 100.0F));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        // A transparent background together with outside touch lets a tap outside close the popup,
        // and not being focusable leaves input with the activity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);

        if (index == 0) {
            // Left anchor: the same quarter of the anchor's right edge shifts both the popup and
            // its arrow image.
            int offset = view.getRight() / 4;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            params.leftMargin = offset;
            popupWindow.showAsDropDown(view, offset, -60);
        } else if (index == 1) {
            // Centre anchor: with a 300 px anchor and a 500 px popup the offset is -100, centring
            // the popup; the arrow is centred as well.
            int offset = (view.getWidth() - popupWindow.getWidth()) / 2;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            popupWindow.showAsDropDown(view, offset, -60);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // Right anchor: the popup's right edge ends 30 px left of the anchor's right edge, and
            // the arrow sits at 70% of the popup width, 350 px for a 500 px popup.
            int offset = (view.getWidth() - popupWindow.getWidth()) - 30;
            params.leftMargin = popupWindow.getWidth() * 7 / 10;
            // Each branch raises the popup 60 px so it overlaps its anchor.
            popupWindow.showAsDropDown(view, offset, -60);
        }
    }

    @Override
    public void dismissDialog(boolean success, boolean full) {
        // The non-full dialog closes whether or not the load succeeded; each branch expects the
        // matching dialog from showDialog to exist.
        if (!full) {
            emptyLoadingDialog.dismiss();
        } else if (success) {
            loadingDialog.dismiss();
        } else {
            // On failure the full-screen dialog stays with a retry prompt.
            loadingDialog.setTitle("加载失败，点击重新加载");
        }
    }

    @Override
    public void makeCalendar(int[] days) {
        // Days fill rows of seven; 35 entries make five rows, and entry 9 lands in row 1, column
        // 2.
        int n = days.length;
        ViewGroup layout = null;
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        for (int i = 0; i < n; i++) {
            int j = i % 7;
            if (j == 0) {
                // A new row is inflated at each multiple of seven and appended to the rows already
                // in the container.
                layout = (ViewGroup) inflater.inflate(R.layout.sign_calendar_item, null);
                binding.calendarContainer.addView(layout);
            }

            RelativeLayout dayView = (RelativeLayout) ((LinearLayout) layout.getChildAt(0)).getChildAt(j);
            TextView day = (TextView) dayView.getChildAt(0);
            View selectLayout = dayView.getChildAt(1);
            // A zero is a blank cell with no text and no tag; other days tag their selection
            // overlay with the day as a string so makeCalendarSelect can find it.
            if (days[i] != 0) {
                String t = ""+days[i];
                day.setText(t);
                selectLayout.setTag(t);
            }
        }
    }

    @Override
    public void makeCalendarSelect(int[] selectedDays) {
        // Expects makeCalendar to have run; a day with no tagged overlay is skipped.
        for (int day : selectedDays) {
            String t = ""+day;
            // findViewWithTag matches with equals and returns the first hit, so the tag text must
            // match the one set in makeCalendar.
            View view = binding.calendarContainer.findViewWithTag(t);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRuleView() {

    }

    @Override
    public void onBackPressed() {
        // When the ads overlay is attached to the window, this back press is used to remove it and
        // the activity stays open.
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        if (parent != null) {
            View adsView = parent.findViewById(R.id.home_ads_layout);
            if (adsView != null) {
                parent.removeView(adsView);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        String url = presenter.getRuleUrl();
        if (!StringUtils.isEmpty(url)) {
            Router.getInstance().navigateByPath(this, url);
        }
    }
}
