/*
 * Shows a video answer as a thumbnail with its duration, or as a price button when the question's
 * permission type does not allow watching; setData decides which from canWatch. A tap on the
 * thumbnail swaps it for the player, and completion swaps it back, so the same tap can replay. A
 * tap on the price first checks the login, then hands the answer's details to
 * ProductPayActivity.pay; an Intent result sets the permission type to a watchable one, rebuilds
 * the view with setData and plays at once. The player is released on detach, and onMeasure keeps
 * the content box at 16:9 inside a scrolling parent.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewQuestionDetails;
import com.rendatro.qcy.entity.QuestionTerm;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.VideoHost;

import app.binding.NoteVideoBinding;
import app.image.ImageLoader;
import session.SessionManager;
import tools.core.ActivityCallbackRegistry;

/**
 * The video of a video answer (the VideoHost view of layout_question_video_content). The answer
 * plays when the question's permission lets the user watch it (types 2 to 5, as for voice
 * answers); otherwise the price is shown and a tap pays for the answer (pay type 9), after which
 * it plays.
 */
public class QuestionVideoView extends FrameLayout implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * Width over height: the content height is the content width divided by this value.
     */
    public static final float ASPECT_RATIO = 16 / 9.0f;

    public final NoteVideoBinding binding;
    public final VideoHost videoHost;
    /**
     * Read without a null check by startPlayback and onPayClick, so setData must have been given a
     * non-null value before either can run.
     */
    public NewQuestionDetails details;

    /**
     * Inflates the binding into this frame and listens for the end of playback. The login, trial,
     * payment-limit and back controls are hidden here, and nothing else in this class shows them
     * again.
     */
    public QuestionVideoView(@NonNull Context context, @Nullable AttributeSet attrs, VideoHost videoHost) {
        super(context, attrs);
        this.videoHost = videoHost;
        binding = NoteVideoBinding.inflate(LayoutInflater.from(context), this);
        setBackgroundColor(Color.BLACK);
        binding.player.setOnCompletionListener(this);
        binding.loginBtn.setVisibility(GONE);
        binding.trialLayout.setVisibility(GONE);
        binding.paymentLimit.setVisibility(GONE);
        binding.btnBack.setVisibility(GONE);
    }

    public void setData(NewQuestionDetails details) {
        this.details = details;
        // A null value is stored but leaves every view and click listener as the previous call set
        // it.
        if (details == null) {
            return;
        }
        ImageLoader.loadUrlWithPlaceholder(getContext(), details.questionImg, binding.videoThumbnail, R.drawable.def_place_holder);
        binding.videoDuration.setText(details.answerVideoTime);
        // Each call resets to the thumbnail state, so the player stays hidden until startPlayback
        // runs, even right after a payment.
        binding.video.setVisibility(VISIBLE);
        binding.player.setVisibility(GONE);
        if (canWatch(details.questionPerm)) {
            binding.payLayout.setVisibility(GONE);
            binding.video.setOnClickListener(this);
        } else {
            binding.payLayout.setVisibility(VISIBLE);
            // The trial control is hidden as well, so in the pay state the price button is the
            // only way forward.
            binding.tryPlay.setVisibility(GONE);
            // The price is turned into a string by concatenation before it fills the format
            // resource.
            binding.payBtn.setText(getContext().getString(R.string.wgfft_tips, "" + details.listenPrice));
            binding.payBtn.setOnClickListener(this);
            // Clears a play listener left over from an earlier watchable state, so an unpaid
            // thumbnail does nothing when tapped.
            binding.video.setOnClickListener(null);
        }
    }

    /**
     * Types 2 to 5 may watch; any other type (or none) has to pay first.
     */
    public static boolean canWatch(@Nullable QuestionTerm perm) {
        // For example, type 3 gives true, types 1 and 6 give false, and a null permission gives
        // false.
        return perm != null && perm.type >= 2 && perm.type <= 5;
    }

    @Override
    public void onClick(View v) {
        // Both the thumbnail and the price button share this listener, so the clicked view is told
        // apart by identity.
        if (v == binding.video) {
            startPlayback();
        } else if (v == binding.payBtn) {
            onPayClick();
        }
    }

    public final void startPlayback() {
        // The views are swapped before play is called, so the player is on screen when playback
        // starts.
        binding.video.setVisibility(GONE);
        binding.player.setVisibility(VISIBLE);
        binding.player.play(details.answerVideoUrl);
    }

    /**
     * Paying needs a login first. A returned Intent means the answer was bought: the question
     * becomes watchable (type 3) and plays.
     */
    public final void onPayClick() {
        // A user who is not logged in is sent to the login screen and nothing is paid; after
        // logging in they must tap the price again.
        if (!SessionManager.getInstance().isLogin(getContext())) {
            getContext().startActivity(new Intent(getContext(), LoginProxyActivity.class));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("price", details.listenPrice);
        intent.putExtra("pay_list", details.enablePayModel);
        intent.putExtra("cert_code", details.certCode);
        intent.putExtra("userid", details.answerUserid);
        intent.putExtra("product_id", details.id);
        // This pay type, together with the extras above, is what the pay screen receives for a
        // video answer.
        intent.putExtra("pay_type", 9);
        intent.putExtra("pay_title", details.questionContent);
        // The context is cast to an Activity, so this view must be created with an Activity
        // context; any other context throws ClassCastException here.
        ProductPayActivity.pay((Activity) getContext(), intent, details.answerUserid, details.certCode,
                new ActivityCallbackRegistry.ActivityCallback() {
                    @Override
                    public void onResult(@Nullable Object result) {
                        // Any other result, null included, leaves the pay state in place. A null
                        // permission also leaves it in place, because there is nothing to set the
                        // type on.
                        if (result instanceof Intent && details.questionPerm != null) {
                            // Type 3 passes canWatch, so the following setData takes the watchable
                            // branch and attaches tap-to-play before startPlayback plays the
                            // answer.
                            details.questionPerm.type = 3;
                            setData(details);
                            startPlayback();
                        }
                    }
                });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Back to the thumbnail, whose click listener is still attached, so a tap plays the answer
        // again.
        binding.player.setVisibility(GONE);
        binding.video.setVisibility(VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        binding.player.releasePlayer();
    }

    /**
     * 16:9 under an exact width when the height is left open, as for note videos; any other spec
     * pair is measured normally.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact width paired with an open height, as inside a vertical scroller, gets the
        // 16:9 rule. Every other pair of specs goes to FrameLayout's normal measuring.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            // For example, width 1100 with 10 px padding on each side gives content width 1080 and
            // (int)(607.5 + 0.5) = 608, so the measured height is 628.
            int contentHeight = (int) (contentWidth / ASPECT_RATIO + 0.5f);
            // Every child is measured exactly to the content box, so the thumbnail and the player
            // both fill it.
            measureChildren(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, contentHeight + getPaddingTop() + getPaddingBottom());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
