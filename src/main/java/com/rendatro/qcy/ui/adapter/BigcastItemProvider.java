/*
 * Binds one expert card in a multi-type list and handles its ask button. convert fills the avatar,
 * name, up to three specialty tags, three compact count lines and a price button, and it places
 * the answer count on a different view depending on the font-size setting. A tap sends logged-out
 * users to LoginProxyActivity; otherwise openQuestionPage opens QuestionCommentActivity, unless
 * the expert is the current user. showPrepayDialog builds a dialog whose contact button, through
 * onContactClicked, opens a fixed external app's launcher for users whose "vip" value is "1" and
 * the phone dialer for everyone else.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.QuestionCommentActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.PrefsHelper;

import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;
import session.SessionManager;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class BigcastItemProvider extends BaseItemProvider<Object, BaseViewHolder> {
    /**
     * Returned from viewType() as the key the multi-type adapter uses to route items to this
     * provider; the inflated layout stays item_ask whatever this value is.
     */
    public final int itemLayout;
    public final ActivityResultLauncher<Intent> loginLauncher;

    /**
     * Sets the inherited mContext that every binding and click handler here uses; openQuestionPage
     * later casts it to Activity, so it must be one.
     */
    public BigcastItemProvider(Context c, int layout, ActivityResultLauncher<Intent> loginLauncher) {
        this.mContext = c;
        this.itemLayout = layout;
        this.loginLauncher = loginLauncher;
    }

    @Override
    public int layout() {
        return R.layout.item_ask;
    }

    @Override
    public int viewType() {
        return itemLayout;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // Items routed to this provider must be Bigcast instances, or this cast throws.
        Bigcast mBigcast = (Bigcast) data;
        ImageLoader.loadUrlWithPlaceholderRes(mContext, mBigcast.user_ico,
                (ImageView) helper.getView(R.id.avatar),
                R.drawable.default_person_avatar);
        helper.setText(R.id.name, mBigcast.user_name);
        // Three fixed tag slots. good_at is split on commas and fills them in order, and extra
        // parts are dropped. For example, "a,b" shows "a" and "b" and hides position2. Both
        // branches set the visibility of every slot so that recycled rows lose old tags.
        TextView[] positionViews = new TextView[]{
                helper.getView(R.id.position),
                helper.getView(R.id.position1),
                helper.getView(R.id.position2)};
        if (!TextUtils.isEmpty(mBigcast.good_at)) {
            String[] positions = mBigcast.good_at.split(",");
            for (int i = 0; i < positionViews.length; i++) {
                if (positions.length > i) {
                    positionViews[i].setVisibility(View.VISIBLE);
                    positionViews[i].setText(positions[i]);
                } else {
                    positionViews[i].setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < positionViews.length; i++) {
                positionViews[i].setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.description, mBigcast.user_profiles);
        // Each count goes through formatNumber and is placed into a formatted string resource with
        // its label, then rendered as HTML.
        helper.setText(R.id.views0,
                Html.fromHtml(mContext.getString(
                        R.string.question_ask_views_tips, "粉丝数：",
                        formatNumber(mBigcast.getFollowNum()))));
        helper.setText(R.id.views1,
                Html.fromHtml(mContext.getString(
                        R.string.question_ask_views_tips, "发布笔记：",
                        formatNumber(mBigcast.noteNum))));
        // At NORMAL font size the answer count stays on the views2 line. At any other size it
        // moves to views00 inside ext_layout and views2 is hidden. Both branches set both
        // visibilities because rows are recycled.
        if (FontSizeHelper.getInstance().getFontSize(mContext) == FontSizeHelper.FontSize.NORMAL) {
            helper.setText(R.id.views2,
                    Html.fromHtml(mContext.getString(
                            R.string.question_ask_views_tips, "回答问股：",
                            formatNumber(mBigcast.answerNum))));
            helper.getView(R.id.ext_layout).setVisibility(View.GONE);
            helper.getView(R.id.views2).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ext_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.views2).setVisibility(View.GONE);
            helper.setText(R.id.views00,
                    Html.fromHtml(mContext.getString(
                            R.string.question_ask_views_tips, "回答问股：",
                            formatNumber(mBigcast.answerNum))));
            helper.getView(R.id.views00).setVisibility(View.VISIBLE);
        }
        // The raw answer_price string is concatenated into the button text without any parsing.
        helper.setText(R.id.button, mBigcast.answer_price + "金币向TA提问");
        helper.getView(R.id.button).setOnClickListener(v -> {
            onAskClicked(mBigcast, v);
        });
    }

    /**
     * Returns 0 for null or non-integer text; for example, "12.5" gives 0 because parseInt rejects
     * decimals.
     */
    public final int parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final float parseFloatSafe(String value) {
        try {
            return Float.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    /**
     * Parses as a float and then applies compact one-decimal formatting; null or non-numeric input
     * yields "0" instead of throwing during a bind.
     */
    public final String formatNumber(String value) {
        try {
            return NumberFormatUtils.formatCompactOneDecimal(Float.parseFloat(value));
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    private void onAskClicked(Bigcast bigcast, View v) {
        // The login check comes first, so a logged-out user never reaches the self-ask check or
        // the question page.
        if (!SessionManager.getInstance().isLogin(mContext)) {
            mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
            return;
        }
        openQuestionPage(bigcast.userid, bigcast.answer_price, bigcast.user_name, bigcast.cert_code);
    }

    /**
     * Scans bits 0 to 9 and returns the mask of the lowest set bit. For example, 6 (binary 110)
     * gives 2. An input of 0, or one with only higher bits set, gives 0.
     */
    public final int lowestFlag(int flag) {
        for (int i = 0; i < 10; i++) {
            int mask = 1 << i;
            if ((mask & flag) != 0) {
                return mask;
            }
        }
        return 0;
    }

    public final void showPrepayDialog(int flags, String price) {
        parseFloatSafe(price);
        ActionDialog.Builder b = new ActionDialog.Builder(mContext);
        View content = View.inflate(mContext, R.layout.dialog_prepay_layout, null);
        b.setCustomView(content);
        TextView tvContent = content.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder("VIP");
        // more than one flag set: no product name is shown
        if ((~lowestFlag(flags) & flags) != 0) {
            sb.append("");
        } else if ((flags & 1) != 0) {
            sb.append("短线擒牛");
        } else if ((flags & 2) != 0) {
            sb.append("股市赢家");
        }
        sb.append("专享首席问股特权，请咨询您的顾问开通");
        tvContent.setText(sb.toString());

        // The created dialog is captured by both button listeners so that either one can dismiss
        // it.
        final ActionDialog dialog = b.create();
        dialog.show();
        content.findViewById(R.id.btn0).setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });
        content.findViewById(R.id.btn1).setOnClickListener(v -> {
            onContactClicked(dialog, v);
        });
    }

    public static void dismissDialog(ActionDialog d, View v) {
        d.dismiss();
    }

    private void onContactClicked(ActionDialog dialog, View v) {
        dialog.dismiss();
        // Only a stored "vip" value of exactly "1" chooses the app path; a missing or other value
        // falls through to the dialer.
        boolean isVip = "1".equals(SessionManager.getInstance().getUserValue(mContext, "vip"));
        if (isVip) {
            try {
                String pkg = "com.tencent.mm";
                String cls = "com.tencent.mm.ui.LauncherUI";
                // This is an explicit launcher-activity intent with NEW_TASK. If that app is
                // absent, the ActivityNotFoundException is only logged, and because the dialog is
                // already dismissed nothing visible happens.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName(pkg, cls);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String phone = PrefsHelper.getContactValue(mContext, "phone");
                Uri uri = Uri.parse("tel:" + phone);
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public final void openQuestionPage(String mBignamId, String price, String user_name, String cert_code) {
        String question = null;
        // A null expert id, price or name makes the tap a silent no-op; cert_code may be null and
        // is passed on as-is.
        if ((mBignamId == null) || (price == null) || (user_name == null)) {
            return;
        }
        // The expert id is compared with the logged-in user's id so that users cannot ask
        // themselves.
        if (mBignamId.equals(
                SessionManager.getInstance().getUserValue(mContext, "userid"))) {
            Toast.makeText(mContext, "不能向自己提问!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(mContext, QuestionCommentActivity.class);
            intent.putExtra("title_tips", mContext.getResources().getString(
                    R.string.question_title_tips2, user_name));
            intent.putExtra("content_hint", Html.fromHtml(mContext.getString(R.string
                    .question_ack_hint, user_name)));
            // Reads a "question" extra from the hosting activity's own intent and forwards it as
            // prefilled content when it is non-empty.
            Activity activity = (Activity) mContext;
            question = activity.getIntent().getStringExtra("question");
            if (!TextUtils.isEmpty(question)) {
                intent.putExtra("content_text", question);
            }
            // The price is sent as an int through parseIntSafe, so a non-integer price string
            // arrives as 0.
            intent.putExtra("PRICE", parseIntSafe(price));
            intent.putExtra("bignameId", mBignamId);
            intent.putExtra("cert_code", cert_code);
            mContext.startActivity(intent);
        }
    }
}
