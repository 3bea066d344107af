/*
 * Gives typed access to the views of a layout whose root is a LinearLayout and which holds a
 * MyListView and two matching sets of icon, title and more button. The inflate overloads create
 * the view tree and hand it to bind, which resolves all seven children in a fixed order. The
 * constructor only stores references and checks nothing, so bind is the path that ensures every
 * field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MyListView;

public final class BigCastNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyListView listView;

  @NonNull
  public final ImageButton moreButton1;

  @NonNull
  public final ImageButton moreButton2;

  @NonNull
  public final ImageView typeIcon1;

  @NonNull
  public final ImageView typeIcon2;

  @NonNull
  public final TextView typeTitle1;

  @NonNull
  public final TextView typeTitle2;

  public BigCastNoteBinding(@NonNull LinearLayout rootView, @NonNull MyListView listView,
      @NonNull ImageButton moreButton1, @NonNull ImageButton moreButton2,
      @NonNull ImageView typeIcon1, @NonNull ImageView typeIcon2, @NonNull TextView typeTitle1,
      @NonNull TextView typeTitle2) {
    this.rootView = rootView;
    this.listView = listView;
    this.moreButton1 = moreButton1;
    this.moreButton2 = moreButton2;
    this.typeIcon1 = typeIcon1;
    this.typeIcon2 = typeIcon2;
    this.typeTitle1 = typeTitle1;
    this.typeTitle2 = typeTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigCastNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigCastNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root that bind expects; attaching
    // afterwards with addView is done by hand. With attachToParent true and parent null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.big_cast_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigCastNoteBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order: the list first, then the pairs by kind. If both more1 and
      // type_icon1 are absent, only more1 is reported, because the first failure ends the block.
      id = R.id.listview1;
      MyListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.more1;
      ImageButton moreButton1 = ViewBindings.findChildViewById(rootView, id);
      if (moreButton1 == null) {
        break missingId;
      }

      id = R.id.more2;
      ImageButton moreButton2 = ViewBindings.findChildViewById(rootView, id);
      if (moreButton2 == null) {
        break missingId;
      }

      id = R.id.type_icon1;
      ImageView typeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon1 == null) {
        break missingId;
      }

      id = R.id.type_icon2;
      ImageView typeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon2 == null) {
        break missingId;
      }

      id = R.id.type_title1;
      TextView typeTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle1 == null) {
        break missingId;
      }

      id = R.id.type_title2;
      TextView typeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in has a root that is not a
      // LinearLayout.
      return new BigCastNoteBinding((LinearLayout) rootView, listView, moreButton1, moreButton2,
          typeIcon1, typeIcon2, typeTitle1, typeTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
