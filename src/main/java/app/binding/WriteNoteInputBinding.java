/*
 * Binds the layout_write_note_input2 layout, a LinearLayout root with a custom InputEditText and a
 * plain EditText. inflate builds the tree and calls bind. bind finds the two children in order and
 * returns a binding holding both, or throws NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.InputEditText;

public final class WriteNoteInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final InputEditText articleTitle;

  @NonNull
  public final EditText content;

  public WriteNoteInputBinding(@NonNull LinearLayout rootView,
      @NonNull InputEditText articleTitle, @NonNull EditText content) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteNoteInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteNoteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_write_note_input2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteNoteInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // articleTitle is looked up first, so if both views are absent, only article_title is
    // reported.
    missingId: {
      id = R.id.article_title;
      InputEditText articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // content's id is taken from a library R class, not the app's R.
      id = com.lihang.R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new WriteNoteInputBinding((LinearLayout) rootView, articleTitle, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
