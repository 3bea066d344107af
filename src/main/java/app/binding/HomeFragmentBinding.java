/*
 * Binds the frag_home layout, a FrameLayout root, to seventeen child views of FrameLayout,
 * LinearLayout, ConstraintLayout, ImageView and the app's NiceImageView and MsgView types. inflate
 * creates the tree and hands it to bind, which fetches the children in field order, each with a
 * null check. The first absent child ends the search and is reported by resource name in a
 * NullPointerException. Only when all seventeen resolve is the constructor called, so every field
 * of a returned instance refers to a view in that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MsgView;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * avatarBg and btnMe are typed as the app's NiceImageView rather than ImageView, so callers can
   * use that class's members without casting.
   */
  @NonNull
  public final NiceImageView avatarBg;

  @NonNull
  public final ImageView btnMail;

  @NonNull
  public final NiceImageView btnMe;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dynamicLayout;

  @NonNull
  public final LinearLayout homeDynamicImgLayout;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout msgLayout;

  /**
   * msgView has the app's MsgView type. Like every field here, it is set once in the constructor
   * and never reassigned.
   */
  @NonNull
  public final MsgView msgView;

  @NonNull
  public final ImageView notePublish;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final ImageView publish;

  @NonNull
  public final ConstraintLayout publishLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout tempTabLayout;

  @NonNull
  public final LinearLayout tempTabLayoutContainer;

  @NonNull
  public final FrameLayout titleLayout;

  /**
   * Parameter order must match the call in bind exactly. Several neighbours share a type (publish
   * and placeholder are both ImageView, for example), so a swapped argument would still compile
   * and bind the wrong view.
   */
  public HomeFragmentBinding(@NonNull FrameLayout root, @NonNull NiceImageView avatarBg,
      @NonNull ImageView btnMail, @NonNull NiceImageView btnMe, @NonNull FrameLayout container,
      @NonNull LinearLayout dynamicLayout, @NonNull LinearLayout homeDynamicImgLayout,
      @NonNull ImageView ivSearch, @NonNull ConstraintLayout msgLayout, @NonNull MsgView msgView,
      @NonNull ImageView notePublish, @NonNull ImageView placeholder, @NonNull ImageView publish,
      @NonNull ConstraintLayout publishLayout, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout tempTabLayout, @NonNull LinearLayout tempTabLayoutContainer,
      @NonNull FrameLayout titleLayout) {
    this.root = root;
    this.avatarBg = avatarBg;
    this.btnMail = btnMail;
    this.btnMe = btnMe;
    this.container = container;
    this.dynamicLayout = dynamicLayout;
    this.homeDynamicImgLayout = homeDynamicImgLayout;
    this.ivSearch = ivSearch;
    this.msgLayout = msgLayout;
    this.msgView = msgView;
    this.notePublish = notePublish;
    this.placeholder = placeholder;
    this.publish = publish;
    this.publishLayout = publishLayout;
    this.searchLayout = searchLayout;
    this.tempTabLayout = tempTabLayout;
    this.tempTabLayoutContainer = tempTabLayoutContainer;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no container from which to create
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the FrameLayout root itself. When attachToParent is true the
    // root is added by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Seventeen lookups follow in the constructor's order. Each one overwrites id before
      // searching, so on a break id holds exactly the lookup that failed.
      id = R.id.avatarBg;
      // findChildViewById is generic, so its result is cast to NiceImageView on assignment. A view
      // with this id but of another class throws ClassCastException rather than taking the
      // missing-view path.
      NiceImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.btn_mail;
      ImageView btnMail = ViewBindings.findChildViewById(rootView, id);
      if (btnMail == null) {
        break missingId;
      }

      id = R.id.btn_me;
      NiceImageView btnMe = ViewBindings.findChildViewById(rootView, id);
      if (btnMe == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dynamicLayout;
      LinearLayout dynamicLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.home_dynamic_img_layout;
      LinearLayout homeDynamicImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeDynamicImgLayout == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      ConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      // A missing msgView ends the search here, so later ids such as publish are never looked up
      // and only msgView's name appears in the error.
      id = R.id.msgView;
      MsgView msgView = ViewBindings.findChildViewById(rootView, id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.notePublish;
      ImageView notePublish = ViewBindings.findChildViewById(rootView, id);
      if (notePublish == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.publish;
      ImageView publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.publishLayout;
      ConstraintLayout publishLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tempTabLayout;
      LinearLayout tempTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempTabLayout == null) {
        break missingId;
      }

      id = R.id.tempTabLayoutContainer;
      LinearLayout tempTabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tempTabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the unchecked cast requires a
      // FrameLayout root.
      return new HomeFragmentBinding((FrameLayout) rootView, avatarBg, btnMail, btnMe, container,
          dynamicLayout, homeDynamicImgLayout, ivSearch, msgLayout, msgView, notePublish,
          placeholder, publish, publishLayout, searchLayout, tempTabLayout, tempTabLayoutContainer,
          titleLayout);
    }
    // For example, if only titleLayout is absent, all sixteen earlier lookups succeed and the
    // message carries the resource name of R.id.titleLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
