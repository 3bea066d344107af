/*
 * Wraps the activity_question_details layout and nests two sub-bindings: the bottom_layout and
 * question_header views are each passed to their own binding's bind, so callers reach their
 * children through bottomLayout and questionHeader. The remaining fields are a LinearLayout
 * content and two custom question views. inflate delegates to bind, which resolves the five
 * children in order, builds each nested binding right after its view is found, and throws naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.QuestionContentView;
import com.rendatro.qcy.ui.view.QuestionVideoContentView;

public final class QuestionDetailsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BigcastBottomPowerMenuBinding bottomLayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final QuestionContentView questionContent;

  @NonNull
  public final QuestionVideoContentView questionVideoContent;

  @NonNull
  public final QuestionHeaderBinding questionHeader;

  public QuestionDetailsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BigcastBottomPowerMenuBinding bottomLayout, @NonNull LinearLayout content,
      @NonNull QuestionContentView questionContent,
      @NonNull QuestionVideoContentView questionVideoContent,
      @NonNull QuestionHeaderBinding questionHeader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.content = content;
    this.questionContent = questionContent;
    this.questionVideoContent = questionVideoContent;
    this.questionHeader = questionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params; addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_question_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Looked up as a plain View because only the nested binding below needs its inner children.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested binding is created before the later lookups, so it is built even if a later
      // child turns out missing.
      BigcastBottomPowerMenuBinding bottomLayout1 = BigcastBottomPowerMenuBinding.bind(bottomLayout);

      // The content id is taken from com.lihang.R, unlike the other ids here.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.question_content;
      QuestionContentView questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      id = R.id.question_video_content;
      QuestionVideoContentView questionVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (questionVideoContent == null) {
        break missingId;
      }

      id = R.id.question_header;
      View questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }
      // Same pattern as bottomLayout: the header view is found first, then wrapped in its own
      // binding.
      QuestionHeaderBinding questionHeader1 = QuestionHeaderBinding.bind(questionHeader);

      return new QuestionDetailsActivityBinding((LinearLayout) rootView, bottomLayout1, content,
          questionContent, questionVideoContent, questionHeader1);
    }
    // For example, if question_video_content is absent, id is R.id.question_video_content and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
