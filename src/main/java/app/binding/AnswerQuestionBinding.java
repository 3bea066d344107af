/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers reach each child through a field instead of an id lookup. Both inflate overloads build
 * the view tree and hand it to bind. bind looks up every required child by id and fails with the
 * resource name of the first one it cannot find; otherwise it builds the object. bind can also be
 * called directly on a tree that is already inflated. Fields are set once in the constructor and
 * never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SwitchButton;

/**
 * Each field below is a descendant found by bind; rootView is the root of the tree and is what
 * getRoot returns.
 */
public final class AnswerQuestionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView answerBtn;

    @NonNull
    public final TextView answerStockQuestionTips;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView question;

    @NonNull
    public final TextView quizzer;

    @NonNull
    public final SwitchButton switchBtn;

    @NonNull
    public final TextView switchBtnNegative;

    @NonNull
    public final TextView switchBtnPositive;

    @NonNull
    public final TextView time;

    /**
     * Stores the views exactly as given, without checks; going through bind is what guarantees
     * none of them is null.
     */
    public AnswerQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView answerBtn,
            @NonNull TextView answerStockQuestionTips, @NonNull LinearLayout container,
            @NonNull LinearLayout content, @NonNull TextView question,
            @NonNull TextView quizzer, @NonNull SwitchButton switchBtn,
            @NonNull TextView switchBtnNegative, @NonNull TextView switchBtnPositive,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.answerBtn = answerBtn;
        this.answerStockQuestionTips = answerStockQuestionTips;
        this.container = container;
        this.content = content;
        this.question = question;
        this.quizzer = quizzer;
        this.switchBtn = switchBtn;
        this.switchBtnNegative = switchBtnNegative;
        this.switchBtnPositive = switchBtnPositive;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the parent only supplies layout params; the explicit
        // addView below does the attaching, which means parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_answer_auestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnswerQuestionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to the error below.
        int id;
        // id always holds the id being looked up, so after a break it names the missing view;
        // lookups run in field order and stop at the first absent one.
        missingId: {
        id = R.id.answer_btn;
        ImageView answerBtn = ViewBindings.findChildViewById(rootView, id);
        if (answerBtn == null) {
            break missingId;
        }

        id = R.id.answer_stock_question_tips;
        TextView answerStockQuestionTips = ViewBindings.findChildViewById(rootView, id);
        if (answerStockQuestionTips == null) {
            break missingId;
        }

        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            break missingId;
        }

        // This id, and the one for time, come from com.lihang.R rather than the app's own R class.
        id = com.lihang.R.id.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            break missingId;
        }

        id = R.id.question;
        TextView question = ViewBindings.findChildViewById(rootView, id);
        if (question == null) {
            break missingId;
        }

        id = R.id.quizzer;
        TextView quizzer = ViewBindings.findChildViewById(rootView, id);
        if (quizzer == null) {
            break missingId;
        }

        id = R.id.switch_btn;
        SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
        if (switchBtn == null) {
            break missingId;
        }

        id = R.id.switch_btn_negative;
        TextView switchBtnNegative = ViewBindings.findChildViewById(rootView, id);
        if (switchBtnNegative == null) {
            break missingId;
        }

        id = R.id.switch_btn_positive;
        TextView switchBtnPositive = ViewBindings.findChildViewById(rootView, id);
        if (switchBtnPositive == null) {
            break missingId;
        }

        id = com.lihang.R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            break missingId;
        }

        // The root is cast to LinearLayout, so binding a tree whose root is another view type
        // throws ClassCastException.
        return new AnswerQuestionBinding((LinearLayout) rootView, answerBtn,
                answerStockQuestionTips, container, content, question, quizzer, switchBtn,
                switchBtnNegative, switchBtnPositive, time);
        }
        // Reached only through a break; getResourceName turns the leftover numeric id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
