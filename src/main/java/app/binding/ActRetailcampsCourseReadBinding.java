/*
 * Binds the views of the act_retailcamps_course_read layout to typed final fields. Both inflate
 * methods end in bind, and a caller that already has an inflated root can call bind directly. bind
 * looks up seven child ids in a fixed order and builds the instance only if all are found.
 * Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ScrollViewExt;

public final class ActRetailcampsCourseReadBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a layout whose root is another type
   * fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView leftContainer;

  @NonNull
  public final TextView listContainer;

  @NonNull
  public final TextView rightContainer;

  /**
   * The local variable in bind has this widget type, so the compiler casts the generic result of
   * findChildViewById to it; a view of another class under scrollViewExt throws ClassCastException
   * inside bind.
   */
  @NonNull
  public final ScrollViewExt scrollViewExt;

  @NonNull
  public final RelativeLayout topLyt;

  @NonNull
  public final LinearLayout webContainer;

  public ActRetailcampsCourseReadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView leftContainer,
      @NonNull TextView listContainer, @NonNull TextView rightContainer,
      @NonNull ScrollViewExt scrollViewExt, @NonNull RelativeLayout topLyt,
      @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.leftContainer = leftContainer;
    this.listContainer = listContainer;
    this.rightContainer = rightContainer;
    this.scrollViewExt = scrollViewExt;
    this.topLyt = topLyt;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRetailcampsCourseReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRetailcampsCourseReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. Attaching by hand below keeps the value handed to bind the inflated root
    // and not the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.act_retailcamps_course_read, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRetailcampsCourseReadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.left_container;
      TextView leftContainer = ViewBindings.findChildViewById(rootView, R.id.left_container);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      TextView listContainer = ViewBindings.findChildViewById(rootView, R.id.list_container);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      TextView rightContainer = ViewBindings.findChildViewById(rootView, R.id.right_container);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.scrollViewExt;
      ScrollViewExt scrollViewExt = ViewBindings.findChildViewById(rootView, R.id.scrollViewExt);
      if (scrollViewExt == null) {
        break missingId;
      }

      id = R.id.top_lyt;
      RelativeLayout topLyt = ViewBindings.findChildViewById(rootView, R.id.top_lyt);
      if (topLyt == null) {
        break missingId;
      }

      id = R.id.web_container;
      LinearLayout webContainer = ViewBindings.findChildViewById(rootView, R.id.web_container);
      if (webContainer == null) {
        break missingId;
      }

      return new ActRetailcampsCourseReadBinding((RelativeLayout) rootView, bottomLayout,
          leftContainer, listContainer, rightContainer, scrollViewExt, topLyt, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
