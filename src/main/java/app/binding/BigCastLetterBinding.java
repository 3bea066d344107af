/*
 * Gives typed, final references to the views of one inflated layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind searches
 * for eight required child views in a fixed order and either constructs the binding or throws with
 * the resource name of the first id it could not find. The root must be a LinearLayout, because
 * bind casts it just before construction.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View binding for the activity_big_cast_dk_letter layout.
 */
public final class BigCastLetterBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; every other field is a view found beneath it by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeOrder;

  @NonNull
  public final RecyclerView msgList;

  @NonNull
  public final TextView msgListInput;

  @NonNull
  public final LinearLayout msgListInputLayout;

  @NonNull
  public final ConstraintLayout msgListRoot;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tips;

  /**
   * Stores the references without checking them, so bind is the path that guarantees none is null;
   * a direct caller must supply real views itself.
   */
  public BigCastLetterBinding(@NonNull LinearLayout rootView, @NonNull TextView closeOrder,
      @NonNull RecyclerView msgList, @NonNull TextView msgListInput,
      @NonNull LinearLayout msgListInputLayout, @NonNull ConstraintLayout msgListRoot,
      @NonNull ImageView sendImage, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.closeOrder = closeOrder;
    this.msgList = msgList;
    this.msgListInput = msgListInput;
    this.msgListInputLayout = msgListInputLayout;
    this.msgListRoot = msgListRoot;
    this.sendImage = sendImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static BigCastLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigCastLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view the layout's own root rather than the parent; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_big_cast_dk_letter, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All eight views must be present or a NullPointerException is thrown. Example: if msgList is
   * absent, id holds R.id.msgList at the break, and the message ends with that id's resource name.
   */
  @NonNull
  public static BigCastLetterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.closeOrder;
      TextView closeOrder = ViewBindings.findChildViewById(rootView, id);
      if (closeOrder == null) {
        break missingId;
      }

      id = R.id.msgList;
      RecyclerView msgList = ViewBindings.findChildViewById(rootView, id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.msgListInput;
      TextView msgListInput = ViewBindings.findChildViewById(rootView, id);
      if (msgListInput == null) {
        break missingId;
      }

      id = R.id.msgListInputLayout;
      LinearLayout msgListInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgListInputLayout == null) {
        break missingId;
      }

      id = R.id.msgListRoot;
      ConstraintLayout msgListRoot = ViewBindings.findChildViewById(rootView, id);
      if (msgListRoot == null) {
        break missingId;
      }

      id = R.id.sendImage;
      ImageView sendImage = ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new BigCastLetterBinding((LinearLayout) rootView, closeOrder, msgList, msgListInput,
          msgListInputLayout, msgListRoot, sendImage, swipeRefreshLayout, tips);
    }
    // id still holds the failed lookup, because each step sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
