/*
 * Gives typed access to a tabbed layout whose root is a LinearLayout and which holds three tab
 * texts, a cursor image, an image container and a ViewPager. The inflate overloads create the tree
 * from the frag_indexzixun layout and pass its root to bind. bind resolves the six children in
 * order and throws, naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;

public final class IndexZixunBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cursor;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextView tab1Text;

  @NonNull
  public final TextView tab2Text;

  @NonNull
  public final TextView tab3Text;

  @NonNull
  public final ViewPager viewPager;

  public IndexZixunBinding(@NonNull LinearLayout rootView, @NonNull ImageView cursor,
      @NonNull LinearLayout imageLayout, @NonNull TextView tab1Text, @NonNull TextView tab2Text,
      @NonNull TextView tab3Text, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cursor = cursor;
    this.imageLayout = imageLayout;
    this.tab1Text = tab1Text;
    this.tab2Text = tab2Text;
    this.tab3Text = tab3Text;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexZixunBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexZixunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is frag_indexzixun, not a layout named after this class. Attach is false
    // so the layout root reaches bind, and a true attachToParent needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_indexzixun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexZixunBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so on failure id names exactly the view not
      // found. For example, a missing tab2tv reports tab2tv even though cursor, llImage and tab1tv
      // were found.
      id = R.id.cursor;
      ImageView cursor = ViewBindings.findChildViewById(rootView, id);
      if (cursor == null) {
        break missingId;
      }

      id = R.id.llImage;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.tab1tv;
      TextView tab1Text = ViewBindings.findChildViewById(rootView, id);
      if (tab1Text == null) {
        break missingId;
      }

      id = R.id.tab2tv;
      TextView tab2Text = ViewBindings.findChildViewById(rootView, id);
      if (tab2Text == null) {
        break missingId;
      }

      id = R.id.tab3tv;
      TextView tab3Text = ViewBindings.findChildViewById(rootView, id);
      if (tab3Text == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new IndexZixunBinding((LinearLayout) rootView, cursor, imageLayout, tab1Text, tab2Text,
          tab3Text, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
