/*
 * Binds include_question_recommend, a LinearLayout holding an EmojiTextView for the question and a
 * TextView for its status. inflate delegates to bind, which finds both children by id in order and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.EmojiTextView;

public final class IncludeQuestionRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as EmojiTextView, so the view with R.id.question must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EmojiTextView question;

  /**
   * Bound from R.id.question_stuats; the field name and the layout id differ.
   */
  @NonNull
  public final TextView questionStatus;

  public IncludeQuestionRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiTextView question, @NonNull TextView questionStatus) {
    this.rootView = rootView;
    this.question = question;
    this.questionStatus = questionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuestionRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestionRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_question_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuestionRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with id
    // still set.
    missingId: {
      id = R.id.question;
      EmojiTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // If both views are missing, only question is reported, since the first break skips this
      // lookup.
      id = R.id.question_stuats;
      TextView questionStatus = ViewBindings.findChildViewById(rootView, id);
      if (questionStatus == null) {
        break missingId;
      }

      return new IncludeQuestionRecommendBinding((LinearLayout) rootView, question, questionStatus);
    }
    // Turns the id captured at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
