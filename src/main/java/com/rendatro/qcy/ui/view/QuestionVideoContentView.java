/*
 * Shows the video-answer part of a question detail screen: who asked, the question text, the
 * answerer's avatar, name, answer time and follow state, a disclaimer, a view count, a like button
 * and the embedded video player. setData must run before any click is handled, because onClick and
 * submitSatisfy read the questionDetails it stores. A like tap first checks login, then detaches
 * the button's listener and calls the satisfy endpoint through submitSatisfy. Success bumps the
 * counters locally and re-renders through setData. Failure reattaches the listener and shows the
 * server message.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewQuestionDetails;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.widget.LinkTouchMovementMethod;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.QuestionVideoContent;

import app.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:  视频问题详情视频部分
 */
public class QuestionVideoContentView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the last model passed to setData and is null before then. A successful like changes it
     * in place.
     */
    public NewQuestionDetails questionDetails;
    public QuestionVideoContent binding;

    public QuestionVideoContentView(Context context) {
        super(context);
        initView();
    }

    public QuestionVideoContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuestionVideoContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public QuestionVideoContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        // Inflates the generated binding with this view as parent, so the layout's children sit
        // inside this vertical LinearLayout. Every constructor goes through here.
        binding = app.binding.QuestionVideoContent.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Returns 0 for null, empty or non-numeric text, since Long.parseLong throws in each of those
     * cases. A bad answerTime is then formatted as timestamp 0 instead of breaking setData.
     */
    public final long parseLongSafe(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public final void submitSatisfy() {
        // Casts the context, so this view must be hosted directly by an Activity.
        LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
        loadingDialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("questionid", questionDetails.id);
        ApiClient.getInstance().getRequest(params, "/api/v2/questionInterface/satisfy.do",
                new RequestCallback<Object>(getContext()) {
                    @Override
                    public void onFailure(int status, int code, String msg, String rawJson) {
                        super.onFailure(status, code, msg, rawJson);
                        // onClick removed the like listener before sending; putting it back here
                        // lets the user retry after a failure.
                        loadingDialog.dismiss();
                        binding.likeBtn.setOnClickListener(QuestionVideoContentView.this);
                        ToastUtil.showToast((Activity) QuestionVideoContentView.this.getContext(), msg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        loadingDialog.dismiss();
                        // Counters are updated locally instead of being fetched again. For
                        // example, satisfiedNums 4 becomes 5 and mySatisfied becomes 1, so setData
                        // then shows "5" in red and leaves the button without a listener.
                        questionDetails.satisfiedNums++;
                        questionDetails.mySatisfied = 1;
                        setData(questionDetails);
                    }
                });
    }

    /**
     * Returns true after opening the login screen when no user is logged in, which tells the
     * caller to stop. False means the user is logged in and the caller may proceed.
     */
    public final boolean checkLoginAndRedirect() {
        if (!SessionManager.getInstance().isLogin(getContext())) {
            getContext().startActivity(new Intent(getContext(), LoginProxyActivity.class));
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        // The avatar opens the live entry for bignameDto.userid, while the name, position and time
        // rows open the user details page for answerUserid.
        if (view == binding.avatar) {
            LiveProxyActivity.go(view.getContext(), questionDetails.bignameDto.userid);
        } else if (view == binding.position || view == binding.followNum || view == binding.name) {
            Intent intent = new Intent(getContext(), UserDetailsActivity.class);
            intent.putExtra("id", questionDetails.answerUserid);
            getContext().startActivity(intent);
        } else if (view == binding.likeBtn) {
            if (checkLoginAndRedirect()) {
                return;
            }

            // The listener is detached before the request so repeated taps during it cannot send
            // duplicates. It comes back on failure, or through setData while mySatisfied is not 1.
            binding.likeBtn.setOnClickListener(null);
            submitSatisfy();
        }
    }

    public void setData(NewQuestionDetails newQuestionDetails) {
        questionDetails = newQuestionDetails;
        String username = newQuestionDetails.questionUserName;
        if (null != username && username.length() > 0) {
            SpannableStringBuilder spanBuilder1 = new SpannableStringBuilder("来自" + newQuestionDetails.questionUserName + "的问题");
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0076FF"));
            // The span covers the name only, because the prefix "来自" is two characters long. For
            // the name "Li", indices 2 to 3 of "来自Li的问题" are colored.
            spanBuilder1.setSpan(colorSpan1, 2, newQuestionDetails.questionUserName.length() + 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.quizzer.setText(spanBuilder1);
        } else {
            // Reached for a null or empty name; null is replaced with "" so the text never reads
            // "null".
            binding.quizzer.setText("来自" + (null == username ? "" : username) + "的问题");
        }

        String quesiton = newQuestionDetails.questionContent;
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(null == quesiton ? "" : quesiton);
        binding.question.setText(spanBuilder);
        binding.question.setMovementMethod(LinkTouchMovementMethod.getInstance());

        ImageLoader.loadUrlWithPlaceholderRes(getContext(), newQuestionDetails.answerIco,
                binding.avatar, R.drawable.default_person_avatar);
        binding.avatar.setOnClickListener(this);


        // setData needs bignameDto to be non-null, since it is read here and again for the
        // live-status check.
        binding.userFlags.setFlags(newQuestionDetails.bignameDto.attestationType);

        binding.name.setOnClickListener(this);
        binding.followNum.setOnClickListener(this);
        binding.position.setOnClickListener(this);
        if (LiveRoom.getInstance().hasLiving(questionDetails.bignameDto.userid)) {
            binding.avatarLiveStatus.setVisibility(VISIBLE);
        } else {
            binding.avatarLiveStatus.setVisibility(GONE);
        }
        binding.name.setText(newQuestionDetails.answerUsername);
        String answerTime = DateUtils.formatWithDefault(parseLongSafe(newQuestionDetails.answerTime));
        binding.followNum.setText(answerTime + "");

        // Any myCollected value other than 1 is passed to the follow widget as 0.
        binding.follow.setStatus(newQuestionDetails.answerUserid, 1 == newQuestionDetails.myCollected ? 1 : 0);
        binding.disclaimer.setText(newQuestionDetails.declareContent);
        // A count of zero or less hides the views label completely.
        if (newQuestionDetails.listenerNums > 0) {
            binding.views.setVisibility(VISIBLE);
            binding.views.setText(NumberFormatUtils.formatCompactInt(newQuestionDetails.listenerNums) + "人看过");
        } else {
            binding.views.setVisibility(GONE);
        }
        // The liked state shows the red liked icon and removes the listener, so a question cannot
        // be liked twice. The other branch attaches the listener again.
        if (newQuestionDetails.mySatisfied == 1) {
            binding.likeIcon.setImageResource(R.mipmap.note_like_icon);
            binding.likeNum.setTextColor(Color.parseColor("#FC0002"));
            binding.likeBtn.setOnClickListener(null);
        } else {
            binding.likeIcon.setImageResource(R.mipmap.note_unlike_icon);
            binding.likeNum.setTextColor(Color.parseColor("#666666"));
            binding.likeBtn.setOnClickListener(this);
        }
        binding.likeNum.setVisibility(VISIBLE);
        int fansSize = newQuestionDetails.satisfiedNums;
        // A count of zero or less shows the word "点赞" in place of a number.
        if (fansSize > 0) {
            binding.likeNum.setText(NumberFormatUtils.formatCompactInt(fansSize));
        } else {
            binding.likeNum.setText("点赞");
        }

        // Casts the player, so the video container must hold a QuestionVideoView.
        QuestionVideoView qvv = (QuestionVideoView) binding.videoView.getVideoView();
        qvv.setData(newQuestionDetails);
    }

}
