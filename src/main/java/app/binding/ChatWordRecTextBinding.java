/*
 * Keeps typed references to the avatar, user name, time, content text and content container of one
 * chat row, so callers reach them without repeated view lookups. Both inflate overloads build the
 * view tree from item_chat_word_rec_text and pass its root to bind. bind finds each child by id
 * and builds the binding only when all five are present. Every field is final and set once in the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ChatWordRecTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  public ChatWordRecTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
      @NonNull TextView content, @NonNull LinearLayout contentLayout, @NonNull TextView time,
      @NonNull TextView userName) {
    this.root = root;
    this.avatar = avatar;
    this.content = content;
    this.contentLayout = contentLayout;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatWordRecTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatWordRecTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater takes layout params from the
    // parent without adding the view to it. Adding happens below only when asked, and then parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_word_rec_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatWordRecTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. For example, if avatar and content resolve but contentLayout does not, the exception
    // names the contentLayout resource. The content and time ids come from com.lihang.R, not from
    // the app's R.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ChatWordRecTextBinding((ConstraintLayout) rootView, avatar, content, contentLayout,
          time, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
