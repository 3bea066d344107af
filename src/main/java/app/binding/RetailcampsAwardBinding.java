/*
 * Binds the views of retailcamps_award_layout to typed fields. inflate builds the layout and hands
 * its root to bind, which looks up award_layout, award_person, container and praise_layout by id
 * in that order, then wraps them together with the root. If any lookup fails, binding stops with a
 * NullPointerException that names the missing id's resource, so the layout must keep these ids on
 * views of the declared types, with award_person on an AwardPersonView, and have a LinearLayout
 * root.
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
import com.rendatro.qcy.ui.widget.AwardPersonView;

public final class RetailcampsAwardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout awardLayout;

  @NonNull
  public final AwardPersonView awardPerson;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout praiseLayout;

  public RetailcampsAwardBinding(@NonNull LinearLayout root, @NonNull LinearLayout awardLayout,
      @NonNull AwardPersonView awardPerson, @NonNull LinearLayout container,
      @NonNull LinearLayout praiseLayout) {
    this.root = root;
    this.awardLayout = awardLayout;
    this.awardPerson = awardPerson;
    this.container = container;
    this.praiseLayout = praiseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RetailcampsAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailcampsAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach off gives the root the parent's layout params but
    // keeps it as the returned view, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.retailcamps_award_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here; the one-argument overload avoids this
      // by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailcampsAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Falling out of this block happens only through a break, and id then holds the lookup that
    // failed; for example, a missing praise_layout reports the resource name of
    // R.id.praise_layout.
    missingId: {
      id = R.id.award_layout;
      LinearLayout awardLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardLayout == null) {
        break missingId;
      }

      id = R.id.award_person;
      AwardPersonView awardPerson = ViewBindings.findChildViewById(rootView, id);
      if (awardPerson == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.praise_layout;
      LinearLayout praiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (praiseLayout == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new RetailcampsAwardBinding((LinearLayout) rootView, awardLayout, awardPerson,
          container, praiseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
