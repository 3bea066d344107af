/*
 * Binds item_question_divider, a layout with no child views looked up by ID, so the binding holds
 * only its LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

import java.util.Objects;

/**
 * View binding for the item_question_divider layout.
 */
public final class QuestionDividerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public QuestionDividerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionDividerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_question_divider, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionDividerBinding bind(@NonNull View rootView) {
        // This is the only check bind makes: a null rootView fails here with the message
        // "rootView". Because there are no child IDs to resolve, any LinearLayout passes.
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other type throws ClassCastException at this cast.
        return new QuestionDividerBinding((LinearLayout) rootView);
    }
}
