/*
 * Binds VipCenterRem entries into rows with an avatar, name, time, an attestation icon, a summary
 * and a follow button. A tap on btn1 opens UserDetailsActivity with bignameId, a tap on
 * info_layout opens NoteDetailsActivity with noteId, and the follow button runs toggleFollow.
 * toggleFollow picks its path from myNotice: a followed user gets a confirmation dialog before the
 * cancel request, while an unfollowed one is followed at once. Each success updates myNotice,
 * redraws the button and posts a BigCastFocusEvent on the default EventBus; a failure only toasts
 * the server message.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.VipCenterRem;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.ToastUtil;
import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PerformanceRankAdapter extends SafeBindAdapter<VipCenterRem, BaseViewHolder> {

    public PerformanceRankAdapter() {
        super(R.layout.item_performance_rank);
    }

    @Override
    public void convert(BaseViewHolder helper, VipCenterRem item) {
        ImageLoader.loadUrlWithPlaceholder(mContext,item.bignameIco, helper.getView(R.id.avatar), R.drawable.default_person_avatar);
        helper.setText(R.id.name, item.bignameName);
        helper.setText(R.id.time, DateUtils.formatWith(item.noteTime, DateUtils.dateFormatter5));

        helper.getView(R.id.btn1).setOnClickListener(v -> openUserDetails(item, v));

        ImageView icons = helper.getView(R.id.user_flags);
        // attestationType 1, 2 and 3 map to user_flags_icon2, icon0 and icon1. Any other value,
        // including 0, hides the view, so a recycled row does not keep the previous icon.
        if (item.attestationType == 1) {
            icons.setImageResource(R.mipmap.user_flags_icon2);
            icons.setVisibility(View.VISIBLE);
        } else if (item.attestationType == 2) {
            icons.setImageResource(R.mipmap.user_flags_icon0);
            icons.setVisibility(View.VISIBLE);
        } else if (item.attestationType == 3) {
            icons.setImageResource(R.mipmap.user_flags_icon1);
            icons.setVisibility(View.VISIBLE);
        } else {
            icons.setVisibility(View.GONE);
        }

        TextView followButton = helper.getView(R.id.btn2);
        // myNotice 1 means already followed and shows gray 已关注; any other value shows red + 关注.
        // toggleFollow writes the same text and colors, so the two places must match.
        if (item.myNotice == 1) {
            followButton.setTextColor(Color.parseColor("#AAAAAA"));
            followButton.setText("已关注");
        } else {
            followButton.setTextColor(Color.parseColor("#FC0002"));
            followButton.setText("+ 关注");
        }

        followButton.setOnClickListener(v ->
                onFollowClick(item, followButton, v));

        helper.setText(R.id.description, item.summary);

        helper.getView(R.id.info_layout).setOnClickListener(v ->
                openNoteDetails(item, v));
    }


    private void openNoteDetails(VipCenterRem item, View v) {
        Intent i = new Intent(mContext, NoteDetailsActivity.class);
        // Both detail screens take their key under the extra name "id": noteId here and bignameId
        // in openUserDetails.
        i.putExtra("id", item.noteId);
        mContext.startActivity(i);
    }

    private void openUserDetails(VipCenterRem item, View v) {
        Intent i = new Intent(mContext, UserDetailsActivity.class);
        i.putExtra("id", item.bignameId);
        mContext.startActivity(i);
    }

    private void onFollowClick(VipCenterRem item, TextView followButton, View v) {
        toggleFollow(item, followButton);
    }

    /**
     * mContext must be an Activity, because the LoadingView and the toasts cast it. The params
     * map, keyed userid with bignameId, is built once and used by whichever branch runs.
     */
    public final void toggleFollow(VipCenterRem rem, TextView view) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", rem.bignameId);

        if (rem.myNotice == 1) {
            // Unfollowing asks for confirmation first; choosing no only closes the dialog and
            // sends nothing.
            new ActionDialog.Builder(mContext).setMessage(mContext.getString(R.string.no_more_attention)).setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    LoadingView loadingView = new LoadingView((Activity) PerformanceRankAdapter.this.mContext);
                    loadingView.setMessage("");
                    ApiClient.getInstance().getRequest(params, "/api/bigname/cancel.do", new RequestCallback<Void>(PerformanceRankAdapter.this.mContext) {
                        @Override
                        public void onSuccess(Void o) {
                            super.onSuccess(o);
                            loadingView.dismiss();
                            // Both rem and the button change, so a rebind matches the screen; the
                            // event's second argument is 0 here and 1 in the follow branch.
                            rem.myNotice = 0;
                            view.setTextColor(Color.parseColor("#FC0002"));
                            view.setText("+ 关注");
                            EventBus.getDefault().post(new BigCastFocusEvent(rem.bignameId, 0, 0));
                        }

                        @Override
                        public void onFailure(int eventId, int rspCode, String rspMsg, String requestUrl) {
                            super.onFailure(eventId, rspCode, rspMsg, requestUrl);
                            // On failure myNotice and the button stay as they were, so another tap
                            // retries the same path.
                            loadingView.dismiss();
                            ToastUtil.showToast((Activity) PerformanceRankAdapter.this.mContext, rspMsg);
                        }
                    });
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            // Following skips confirmation and sends the notice request right away.
            LoadingView loadingView = new LoadingView((Activity) mContext);
            loadingView.setMessage("");
            ApiClient.getInstance().getRequest(params, "/api/bigname/notice.do", new RequestCallback<Void>(mContext) {
                @Override
                public void onSuccess(Void o) {
                    super.onSuccess(o);
                    loadingView.dismiss();
                    view.setTextColor(Color.parseColor("#AAAAAA"));
                    view.setText("已关注");
                    // The model is updated along with the view, so the next bind and the next
                    // toggleFollow call both see the followed state.
                    rem.myNotice = 1;
                    EventBus.getDefault().post(new BigCastFocusEvent(rem.bignameId, 1, 0));
                }

                @Override
                public void onFailure(int eventId, int rspCode, String rspMsg, String requestUrl) {
                    super.onFailure(eventId, rspCode, rspMsg, requestUrl);
                    loadingView.dismiss();
                    ToastUtil.showToast((Activity) PerformanceRankAdapter.this.mContext, rspMsg);
                }
            });
        }
    }

}
