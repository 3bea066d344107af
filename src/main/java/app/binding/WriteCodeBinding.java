/*
 * Binds the fragment_write_code layout, whose root is a ScrollView holding EditText inputs,
 * TextViews and a FrameLayout container. Both inflate overloads pass the new root to bind. Bind
 * resolves eight child ids one at a time, stops at the first that is absent and reports it by
 * resource name. Otherwise it builds a binding with all ten references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class WriteCodeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView editContent;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final EditText payGuide;

  @NonNull
  public final TextView post;

  @NonNull
  public final TextView postImage;

  @NonNull
  public final EditText readValue;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText subTitle;

  @NonNull
  public final EditText title;

  public WriteCodeBinding(@NonNull ScrollView rootView, @NonNull TextView editContent,
      @NonNull FrameLayout fragmentContainer, @NonNull EditText payGuide, @NonNull TextView post,
      @NonNull TextView postImage, @NonNull EditText readValue, @NonNull ScrollView scrollView,
      @NonNull EditText subTitle, @NonNull EditText title) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.fragmentContainer = fragmentContainer;
    this.payGuide = payGuide;
    this.post = post;
    this.postImage = postImage;
    this.readValue = readValue;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root joins it only when
    // attachToParent is true, and a null parent then makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_write_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order edit_content, fragment_container, pay_guide, post, post_image,
    // read_value, sub_title, title. The first one missing is the one reported.
    missingId: {
      id = R.id.edit_content;
      TextView editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.pay_guide;
      EditText payGuide = ViewBindings.findChildViewById(rootView, id);
      if (payGuide == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.post_image;
      TextView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.read_value;
      EditText readValue = ViewBindings.findChildViewById(rootView, id);
      if (readValue == null) {
        break missingId;
      }

      // scrollView is taken by casting the root, not by a lookup, so it can never take the
      // missing-id path; findChildViewById searches only the root's children. A root that is not a
      // ScrollView throws ClassCastException here, before sub_title and title are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sub_title;
      EditText subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The title id comes from com.lihang.R rather than the app's R, but a missing title still
      // ends in the same exception below.
      id = com.lihang.R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WriteCodeBinding((ScrollView) rootView, editContent, fragmentContainer, payGuide,
          post, postImage, readValue, scrollView, subTitle, title);
    }
    // id holds whichever lookup broke out. For example, when the first lookup fails, the message
    // carries the resource name of edit_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
