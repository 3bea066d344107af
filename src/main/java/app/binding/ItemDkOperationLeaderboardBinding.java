/*
 * Wraps the views of the item_dk_operation_leaderboard layout so callers get typed fields instead
 * of repeated lookups. Both inflate overloads end in bind, which looks up nineteen child views by
 * id in a fixed order. When a lookup finds nothing, bind stops and throws NullPointerException
 * naming that view; otherwise it casts the root and builds the binding. The fields are final and
 * set once in the constructor, so a binding keeps pointing at the view tree it was built from.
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

/**
 * Binding for item_dk_operation_leaderboard, one row of the DK operation leaderboard. All views
 * are required; the first missing one in lookup order is named in the exception.
 */
public final class ItemDkOperationLeaderboardBinding implements ViewBinding {
  /**
   * The inflated layout root itself, not a looked-up child; bind fills it by casting the view it
   * was given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as a plain View, so a view of any class carrying the avatarBg id satisfies bind.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ImageView first;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView follow1;

  @NonNull
  public final TextView index;

  /**
   * A ConstraintLayout child found by the itemView id, held apart from rootView; bind does not
   * compare the two.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView news;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView position1;

  @NonNull
  public final ImageView second;

  @NonNull
  public final TextView stockChange;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final TextView stockDesc;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final TextView stockName;

  /**
   * Stores the given views without checking them; bind is the path that makes each one non-null
   * and found under the same root.
   */
  public ItemDkOperationLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar,
      @NonNull View avatarBg,
      @NonNull ConstraintLayout avatarLayout,
      @NonNull ImageView first,
      @NonNull TextView follow,
      @NonNull TextView follow1,
      @NonNull TextView index,
      @NonNull ConstraintLayout itemView,
      @NonNull TextView name,
      @NonNull TextView news,
      @NonNull LinearLayout newsLayout,
      @NonNull TextView position,
      @NonNull TextView position1,
      @NonNull ImageView second,
      @NonNull TextView stockChange,
      @NonNull TextView stockCode,
      @NonNull TextView stockDesc,
      @NonNull LinearLayout stockLayout,
      @NonNull TextView stockName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarLayout = avatarLayout;
    this.first = first;
    this.follow = follow;
    this.follow1 = follow1;
    this.index = index;
    this.itemView = itemView;
    this.name = name;
    this.news = news;
    this.newsLayout = newsLayout;
    this.position = position;
    this.position1 = position1;
    this.second = second;
    this.stockChange = stockChange;
    this.stockCode = stockCode;
    this.stockDesc = stockDesc;
    this.stockLayout = stockLayout;
    this.stockName = stockName;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDkOperationLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDkOperationLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root rather than parent, which bind
    // needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_dk_operation_leaderboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, after
      // inflation has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDkOperationLeaderboardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      // Each typed local takes the generic result, so a view with the right id but another class
      // throws ClassCastException here instead of breaking out.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.first;
      ImageView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow1;
      TextView follow1 = ViewBindings.findChildViewById(rootView, id);
      if (follow1 == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.itemView;
      ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.news;
      TextView news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.newsLayout;
      LinearLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position1;
      TextView position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.second;
      ImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.stockChange;
      TextView stockChange = ViewBindings.findChildViewById(rootView, id);
      if (stockChange == null) {
        break missingId;
      }

      id = R.id.stockCode;
      TextView stockCode = ViewBindings.findChildViewById(rootView, id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stockDesc;
      TextView stockDesc = ViewBindings.findChildViewById(rootView, id);
      if (stockDesc == null) {
        break missingId;
      }

      id = R.id.stockLayout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stockName;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; throws ClassCastException unless the
      // layout root is a ConstraintLayout.
      return new ItemDkOperationLeaderboardBinding((ConstraintLayout) rootView, avatar, avatarBg, avatarLayout, first, follow, follow1, index, itemView, name, news, newsLayout, position, position1, second, stockChange, stockCode, stockDesc, stockLayout, stockName);
    }
    // Example: with news absent, the lookups from avatar through name succeed, id holds R.id.news
    // at the break, and the message ends with ":id/news"; newsLayout through stockName are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
