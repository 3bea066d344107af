/*
 * Holds typed references to the nine required views inside the fragment_live_chat layout, whose
 * root is a ConstraintLayout. Callers either inflate the layout through inflate, which delegates
 * to bind, or call bind on an existing root. bind resolves each view by id in a fixed order and
 * stops at the first one that is absent. So a binding object only exists when every field is
 * filled.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.LiveBottomLayout;
import com.rendatro.qcy.ui.view.LiveTopMsgView;
import com.rendatro.qcy.ui.view.live.LikeLayout;
import com.lihang.ShadowLayout;

public final class FragmentLiveChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LikeLayout likeLayout;

  @NonNull
  public final LiveBottomLayout liveBottomLayout;

  @NonNull
  public final LiveTopMsgView liveTopMsgView;

  @NonNull
  public final LinearLayout liveTipLayout;

  @NonNull
  public final ImageView liveVideoBlur;

  @NonNull
  public final RecyclerView msgList;

  /**
   * A descendant ConstraintLayout found by its own id. It is a separate field from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShadowLayout unReadMsgLayout;

  @NonNull
  public final TextView unReadText;

  public FragmentLiveChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LikeLayout likeLayout, @NonNull LiveBottomLayout liveBottomLayout,
      @NonNull LiveTopMsgView liveTopMsgView, @NonNull LinearLayout liveTipLayout,
      @NonNull ImageView liveVideoBlur,
      @NonNull RecyclerView msgList, @NonNull ConstraintLayout root,
      @NonNull ShadowLayout unReadMsgLayout, @NonNull TextView unReadText) {
    this.rootView = rootView;
    this.likeLayout = likeLayout;
    this.liveBottomLayout = liveBottomLayout;
    this.liveTopMsgView = liveTopMsgView;
    this.liveTipLayout = liveTipLayout;
    this.liveVideoBlur = liveVideoBlur;
    this.msgList = msgList;
    this.root = root;
    this.unReadMsgLayout = unReadMsgLayout;
    this.unReadText = unReadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent shape the root's layout
    // params. The later addView does the attaching and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup first stores its id and breaks out of this block on a miss, so after the block
    // id names the first missing view. For example, if likeLayout is found but liveBottomLayout is
    // not, the exception message carries the resource name ending in id/liveBottomLayout, and no
    // later lookup runs.
    missingId: {
      id = R.id.likeLayout;
      LikeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.liveBottomLayout;
      LiveBottomLayout liveBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveBottomLayout == null) {
        break missingId;
      }

      id = R.id.liveTopMsgView;
      LiveTopMsgView liveTopMsgView = ViewBindings.findChildViewById(rootView, id);
      if (liveTopMsgView == null) {
        break missingId;
      }

      id = R.id.liveTipLayout;
      LinearLayout liveTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveTipLayout == null) {
        break missingId;
      }

      id = R.id.liveVideoBlur;
      ImageView liveVideoBlur = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoBlur == null) {
        break missingId;
      }

      id = R.id.msgList;
      RecyclerView msgList = ViewBindings.findChildViewById(rootView, id);
      if (msgList == null) {
        break missingId;
      }

      // The id root is searched for among the descendants of rootView and is not matched against
      // rootView itself.
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.unReadMsgLayout;
      ShadowLayout unReadMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (unReadMsgLayout == null) {
        break missingId;
      }

      id = R.id.unReadText;
      TextView unReadText = ViewBindings.findChildViewById(rootView, id);
      if (unReadText == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentLiveChatBinding((ConstraintLayout) rootView, likeLayout, liveBottomLayout,
          liveTopMsgView, liveTipLayout, liveVideoBlur, msgList, root, unReadMsgLayout, unReadText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
