/*
 * A note's reward panel that shows how many people tipped and up to 24 tipper avatars, plus a
 * button for sending a tip. setData must come first, because loadRewardRecords and payReward both
 * read noteDetail. The button calls payReward: a user who is not logged in is sent to the login
 * screen; otherwise a compliance check for the note's author runs, then the reward payment screen,
 * and its result callback reloads the records.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.NoteReward;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.activity.note.RewardActivity;
import com.rendatro.qcy.ui.widget.NiceImageView;

import app.binding.LayoutNoteRewardBinding;

import app.image.ImageLoader;

import tools.core.ActivityCallbackRegistry;

import java.util.HashMap;
import java.util.Map;

public class NoteRewardView extends LinearLayout implements View.OnClickListener {
    public final LayoutNoteRewardBinding binding;
    /**
     * Null until setData is called; both the record request and payment dereference it.
     */
    public NoteDetailInfo noteDetail;

    public NoteRewardView(Context context) {
        this(context, null);
    }

    public NoteRewardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteRewardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteRewardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The binding is inflated straight into this view, which becomes the parent of its layout.
        binding = LayoutNoteRewardBinding.inflate(LayoutInflater.from(context), this);
        binding.rewardButton.setOnClickListener(this);
    }

    public static NoteDetailInfo getNoteDetail(NoteRewardView view) {
        return view.noteDetail;
    }

    public static LayoutNoteRewardBinding getBinding(NoteRewardView view) {
        return view.binding;
    }

    public void setData(NoteDetailInfo noteDetail) {
        this.noteDetail = noteDetail;
        loadRewardRecords();
    }

    public final void loadRewardRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("noteId", noteDetail.id);
        // The request sends the note id as JSON under the key "noteId".
        ApiClient.getInstance().getJsonRequest(params, "/api/v2/note/rewardRecord", new RequestCallback<NoteReward>(getContext()) {
            @Override
            public void onSuccess(NoteReward reward) {
                super.onSuccess(reward);
                // A null or empty avatar list hides both the count and the avatar grid and clears
                // any earlier avatars.
                if (reward.userIcos != null && reward.userIcos.size() > 0) {
                    binding.rewardCount.setVisibility(View.VISIBLE);
                    binding.rewardCount.setText(String.format("已有%s人进行打赏",
                            reward.rewardCount));
                    binding.tipperLayout.removeAllViews();
                    binding.tipperLayout.setVisibility(VISIBLE);
                    // Eight avatars per row, at most 24 shown
                    int width = (NoteRewardView.this.getWidth() - (7 * binding.tipperLayout.getChipSpacingHorizontal())) / 8;
                    // The cap of 24 limits the grid to three full rows of eight.
                    for (int i = 0; i < Math.min(reward.userIcos.size(), 24); i++) {
                        String ico = reward.userIcos.get(i);
                        NiceImageView iv = new NiceImageView(NoteRewardView.this.getContext());
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setCircle(true);
                        // Each avatar gets a square width-by-width size and is added before its
                        // image starts loading.
                        binding.tipperLayout.addView(iv, new ViewGroup.LayoutParams(width, width));
                        ImageLoader.loadUrlWithPlaceholder(NoteRewardView.this.getContext(), ico, iv, R.drawable.default_person_avatar);
                    }
                } else {
                    binding.rewardCount.setVisibility(View.GONE);
                    binding.tipperLayout.removeAllViews();
                    binding.tipperLayout.setVisibility(GONE);
                }
            }
        });
    }

    public void payReward() {
        if (!ensureLoggedIn()) return;
        // The context is cast to Activity; the payment step starts only from the compliance
        // check's callback.
        ComplianceActivity.check((Activity) getContext(), noteDetail.bignameDto.userid
                , noteDetail.bignameDto.certCode, new ActivityCallbackRegistry.ActivityCallback() {
                    @Override
                    public void onResult(@Nullable Object data) {
                        RewardActivity.pay((Activity) NoteRewardView.this.getContext(), noteDetail.id, noteDetail.bignameDto.userid, new ActivityCallbackRegistry.ActivityCallback() {
                            @Override
                            public void onResult(@Nullable Object data) {
                                // Reloading after the payment screen reports back picks up the new
                                // tip in the count and avatars.
                                refreshRewards(NoteRewardView.this);
                            }
                        });
                    }
                });
    }

    public static void refreshRewards(NoteRewardView view) {
        view.loadRewardRecords();
    }

    /**
     * Returns false after starting the login screen, so callers stop their action; returns true
     * when a session exists.
     */
    public final boolean ensureLoggedIn() {
        if (!SessionManager.getInstance().isLogin(getContext())) {
            Intent intent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the reward button is handled here; the constructor registers this listener only on
        // that button.
        if (v == binding.rewardButton) {
            payReward();
        }
    }
}
