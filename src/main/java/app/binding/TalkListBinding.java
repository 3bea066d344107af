/*
 * Binds a talk list row rooted in a LinearLayout, holding a user icon ImageView, a question
 * LinearLayout and five TextViews for question, answer, content, name and time. Inflation routes
 * into bind, which checks the seven children in a fixed order and returns a binding only when
 * every one is present. The first absent id is turned into its resource name for the thrown
 * exception, so later views are never searched once one is missing.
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

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/item_talk_list].
 */
public final class TalkListBinding implements ViewBinding {
  /** The root LinearLayout. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imgUserIcon;

  @NonNull
  public final LinearLayout questionLyt;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtTalkAnswer;

  @NonNull
  public final TextView txtTalkContent;

  @NonNull
  public final TextView txtTalkName;

  @NonNull
  public final TextView txtTalkTime;

  public TalkListBinding(@NonNull LinearLayout root, @NonNull ImageView imgUserIcon,
      @NonNull LinearLayout questionLyt, @NonNull TextView txtQuestion,
      @NonNull TextView txtTalkAnswer, @NonNull TextView txtTalkContent,
      @NonNull TextView txtTalkName, @NonNull TextView txtTalkTime) {
    this.root = root;
    this.imgUserIcon = imgUserIcon;
    this.questionLyt = questionLyt;
    this.txtQuestion = txtQuestion;
    this.txtTalkAnswer = txtTalkAnswer;
    this.txtTalkContent = txtTalkContent;
    this.txtTalkName = txtTalkName;
    this.txtTalkTime = txtTalkTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can supply layout params without adding it; attachToParent
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_talk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break id identifies the failed step; for
    // example, if only txt_talk_name is missing, the first four lookups pass and the message names
    // txt_talk_name.
    missingId: {
      id = R.id.img_user_icon;
      ImageView imgUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.question_lyt;
      LinearLayout questionLyt = ViewBindings.findChildViewById(rootView, id);
      if (questionLyt == null) {
        break missingId;
      }

      id = R.id.txt_question;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txt_talk_answer;
      TextView txtTalkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtTalkAnswer == null) {
        break missingId;
      }

      id = R.id.txt_talk_content;
      TextView txtTalkContent = ViewBindings.findChildViewById(rootView, id);
      if (txtTalkContent == null) {
        break missingId;
      }

      id = R.id.txt_talk_name;
      TextView txtTalkName = ViewBindings.findChildViewById(rootView, id);
      if (txtTalkName == null) {
        break missingId;
      }

      id = R.id.txt_talk_time;
      TextView txtTalkTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTalkTime == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a LinearLayout, else a
      // ClassCastException is thrown here.
      return new TalkListBinding((LinearLayout) rootView, imgUserIcon, questionLyt, txtQuestion,
          txtTalkAnswer, txtTalkContent, txtTalkName, txtTalkTime);
    }
    // getResourceName yields the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
