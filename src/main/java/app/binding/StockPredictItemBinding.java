/*
 * Binds a LinearLayout root to eleven child views: an avatar image, a vip icon, three
 * LinearLayouts and six TextViews. inflate builds the layout unattached, adds it to the parent
 * only when attachToParent is true, and passes it to bind. bind finds each child by id in a fixed
 * order, builds the binding only when all are present, and otherwise throws a NullPointerException
 * naming the first missing id.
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
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class StockPredictItemBinding implements ViewBinding {
  /**
   * getRoot returns this. bind fills it by casting the view it receives, after all lookups
   * succeed.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout optLayout;

  @NonNull
  public final TextView praise;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView vip;

  public StockPredictItemBinding(@NonNull LinearLayout root, @NonNull CircleImgView avatar,
      @NonNull TextView comment, @NonNull LinearLayout commentLayout, @NonNull TextView content,
      @NonNull TextView name, @NonNull LinearLayout optLayout, @NonNull TextView praise,
      @NonNull TextView state, @NonNull TextView time, @NonNull LinearLayout titleLayout,
      @NonNull ImageView vip) {
    this.root = root;
    this.avatar = avatar;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.content = content;
    this.name = name;
    this.optLayout = optLayout;
    this.praise = praise;
    this.state = state;
    this.time = time;
    this.titleLayout = titleLayout;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StockPredictItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockPredictItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root for bind. The parent, when
    // given, only supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.item_stock_predict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockPredictItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id searched for, which the code after
    // the block turns into the exception message.
    missingId: {
      id = R.id.avatar;
      CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      // content, time and title come from com.lihang.R, while the other ids use the imported
      // com.rendatro.qcy.R.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.optlayout;
      LinearLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.praise;
      TextView praise = ViewBindings.findChildViewById(rootView, id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The id title fills the titleLayout field and is typed as a LinearLayout. A view with this
      // id of another type fails with ClassCastException at this assignment.
      id = com.lihang.R.id.title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Several share the TextView type,
      // so a swap would still compile and bind the wrong view.
      return new StockPredictItemBinding((LinearLayout) rootView, avatar, comment, commentLayout,
          content, name, optLayout, praise, state, time, titleLayout, vip);
    }
    // Reached only through a break. getResourceName gives the full resource name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
