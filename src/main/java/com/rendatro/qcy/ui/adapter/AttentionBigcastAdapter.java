/*
 * Binds rows of creators the user can follow: avatar, name, a profile line or activity counts, an
 * attestation icon and a follow button. Every row uses one of two registered providers, and the
 * active one is chosen by useAltViewType. Tapping the follow button asks for confirmation before
 * unfollowing, or follows straight away. Both paths go through NoteHelper with a callback tied to
 * the tapped row. On success the callback flips the item's my_noticed flag, steps its follow count
 * by one, restyles the button and shows a toast.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.helper.NoteHelper;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.AttestationIconHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Every row gets the same type, chosen by useAltViewType. getViewType ignores the item, so the
 * whole list switches together.
 */
public class AttentionBigcastAdapter extends BaseMultiTypeAdapter<Bigcast, BaseViewHolder> {
    /**
     * Type ids handed to the two providers below; getViewType returns one of them.
     */
    public static int TYPE_ATTENTION_ITEM=1;
    public static int TYPE_ALT_ITEM=2;
    /**
     * The setter only stores the flag, so rows already on screen keep their type until the adapter
     * binds them again.
     */
    public boolean useAltViewType=false;

    public AttentionBigcastAdapter(Context context) {
        // Starts with no data; items are supplied later.
        super(null);
        // mContext must be set before finishInitialize, because registerItemProvider passes
        // mContext to both providers.
        this.mContext =context;
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new BigcastItemDelegate(mContext, TYPE_ATTENTION_ITEM));
        mProviderDelegate.registerProvider(new BigcastRecommendProvider(mContext,TYPE_ALT_ITEM));
    }

    @Override
    public int getViewType(Bigcast bigcast) {
        return useAltViewType?TYPE_ALT_ITEM:TYPE_ATTENTION_ITEM;
    }

    public void setUseAltViewType(boolean useAltViewType) {this.useAltViewType = useAltViewType;}
    /**
     * Any parse failure gives 0, including null, which Double.parseDouble rejects with an
     * exception caught here: "12.5" gives 12.5 and "abc" gives 0.
     */
    public static double parseDoubleOrZero(String s) {
        try { return Double.parseDouble(s); } catch (Exception e) { return 0; }
    }

    /**
     * One delegate serves every row. A click stores that row's item, position and button in
     * fields, and each request's note callback acts on the row that started it.
     */
    public static class BigcastItemDelegate extends BaseItemProvider<Bigcast, BaseViewHolder> implements NoteHelper.NoteCallback {

        /**
         * Both drawables are built once and the same instance is set on every row's button.
         */
        public final GradientDrawable followedBackground = new GradientDrawable();
        public final GradientDrawable unfollowBackground = new GradientDrawable();
        public final int viewType;
        /**
         * Overwritten on each button tap, so these always describe the most recently tapped row.
         */
        public Bigcast bigcast;
        /**
         * Created for each request and dismissed on the next tap, on success or on failure.
         */
        public LoadingView progressDialog;
        public int position;
        public TextView btnFocus;
        public Context context;


        public BigcastItemDelegate(Context context, int viewType) {
            this.viewType = viewType;
            this.context=context;
            // Followed buttons get a 1dp grey border and unfollowed ones a red border, both with
            // 15dp corners on white.
            followedBackground.setStroke(DensityUtil.dp2px(1.0F),Color.parseColor("#D6D6D6"));
            followedBackground.setCornerRadius(DensityUtil.dp2px(15.0F));
            followedBackground.setColor(Color.WHITE);
            unfollowBackground.setStroke(DensityUtil.dp2px(1.0F),Color.parseColor("#FC0002"));
            unfollowBackground.setCornerRadius(DensityUtil.dp2px(15.0F));
            unfollowBackground.setColor(Color.WHITE);
        }

        @Override
        public int viewType() {
            return viewType;
        }

        @Override
        public int layout() {
            return R.layout.item_frag_my_attention;
        }

        @Override
        public void convert(BaseViewHolder holder, Bigcast bigcast, int position) {
            ImageView ivAvatar = holder.getView(R.id.avatar);
            ImageLoader.loadUrlWithPlaceholderRes(ivAvatar.getContext(), bigcast.user_ico, ivAvatar,
                    R.drawable.default_person_avatar);
            holder.setText(R.id.name,bigcast.user_name);
            // A non-empty profile wins; otherwise the line shows writeNum as is, plus noticeNum
            // and the follow count shortened by formatWanShort, with a non-numeric follow count
            // shown as 0.
            if(!TextUtils.isEmpty(bigcast.user_profiles)){
                holder.setText(R.id.info,bigcast.user_profiles);
            }else {
                holder.setText(R.id.info
                        , String.format("创作%s条，关注%s人，粉丝%s人",
                                bigcast.writeNum,
                                NumberFormatUtils.formatWanShort(bigcast.noticeNum),
                                NumberFormatUtils.formatWanShort(parseDoubleOrZero(bigcast.getFollowNum()))
                        ));
            }
            AttestationIconHelper.
            setAttestationIcon(holder.getView(R.id.attestationType),bigcast.attestationType);
            TextView btnFocus=holder.getView(R.id.btn_focus);
            // Only "1" counts as followed; null or any other value shows the follow prompt.
            if ("1".equals(bigcast.my_noticed)) {
                btnFocus.setTextColor(Color.parseColor("#666666"));
                btnFocus.setText("已关注");
                btnFocus.setBackground(followedBackground);
            } else {
                btnFocus.setTextColor(Color.parseColor("#FC0002"));
                btnFocus.setText("+ 关注");
                btnFocus.setBackground(unfollowBackground);
            }
            // The listener is replaced on every bind, so it captures the item and button of the
            // row currently shown in this view.
            btnFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears a loading view left from an earlier request before starting a new
                    // one.
                    if (progressDialog != null) progressDialog.dismiss();
                    BigcastItemDelegate.this.position = position;
                    BigcastItemDelegate.this.bigcast = bigcast;
                    BigcastItemDelegate.this.btnFocus = btnFocus;

                    if (bigcast.my_noticed != null && bigcast.my_noticed.equals("1")) {
                        // Casts context to Activity, so the adapter must be built with an Activity
                        // context.
                        showCancelDialog(bigcast.userid, (Activity) context);
                    } else {
                        progressDialog = new LoadingView(((Activity) context));
                        progressDialog.setMessage("");
                        NoteHelper.sendNotice(context, bigcast.userid, callbackFor(bigcast, btnFocus));
                    }
                }
            });
        }

        public final void showCancelDialog(final String userId, final Activity activity) {
            // Reads the fields the click handler has just set, so this must run only after they
            // are assigned.
            final NoteHelper.NoteCallback callback = callbackFor(bigcast, btnFocus);
            ActionDialog dialog = new ActionDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.no_more_attention))
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(final Dialog dialog) {
                            dialog.dismiss();
                            progressDialog = new LoadingView(activity);
                            progressDialog.setMessage("");
                            NoteHelper.cancelNotice(activity, userId, callback);
                        }

                        @Override
                        public void onNo(final Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create();

            dialog.show();
        }

        @Override
        public void onSuccess2(String status) {
            if (progressDialog != null) progressDialog.dismiss();
            // No row has been tapped yet, so there is nothing to update.
            if (bigcast == null || btnFocus == null) return;

            if ("1".equals(bigcast.my_noticed)) {
                bigcast.my_noticed = "0";
                bigcast.setFollowNum(stepCount(bigcast.getFollowNum(), false));
                btnFocus.setTextColor(Color.parseColor("#FC0002"));
                btnFocus.setText("+ 关注");
                btnFocus.setBackground(unfollowBackground);
                ((BaseActivity)context).showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
            } else {
                bigcast.my_noticed = "1";
                bigcast.setFollowNum(stepCount(bigcast.getFollowNum(), true));
                btnFocus.setTextColor(Color.parseColor("#666666"));
                btnFocus.setText("已关注");
                btnFocus.setBackground(followedBackground);
                ((BaseActivity)context).showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
            }
        }

        /**
         * The item and button are left as they were, so the row still shows its state from before
         * the request.
         */
        @Override
        public void onFailure(String error) {
            if (progressDialog != null) progressDialog.dismiss();
            showToast(error);
        }
        public final void showToast(final String text) {
            ToastUtil.showToast((Activity)context, text);
        }

        /**
         * Each callback points bigcast and btnFocus back at the item and button captured when the
         * request started, then runs the shared handler. A tap on another row while a request is
         * pending therefore cannot redirect its result.
         */
        private NoteHelper.NoteCallback callbackFor(final Bigcast item, final TextView button) {
            return new NoteHelper.NoteCallback() {
                @Override
                public void onSuccess2(String status) {
                    bigcast = item;
                    btnFocus = button;
                    BigcastItemDelegate.this.onSuccess2(status);
                }

                @Override
                public void onFailure(String error) {
                    BigcastItemDelegate.this.onFailure(error);
                }
            };
        }
    }
    // Adds or subtracts one; a value that is not an integer is returned unchanged.
    public static String stepNumericString(String s, boolean plus) {
        // Integer.parseInt throws on null, decimals and out-of-range text, and all of these are
        // caught. "7" gives "8" going up, "2.5" comes back as "2.5", and "2147483647" going up
        // wraps to "-2147483648".
        try {
            int n = Integer.parseInt(s);
            return plus ? (n + 1) + "" : (n - 1) + "";
        } catch (Exception e) {
            return s;
        }
    }
    /**
     * Same result as stepNumericString; f true adds one and false subtracts one.
     */
    public static String stepCount(String num,boolean f){
        return  stepNumericString(num,f);
    }
}
