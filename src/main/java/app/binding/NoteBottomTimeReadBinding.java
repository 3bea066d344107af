/*
 * Gives typed access to the note_bottom_time_read layout: a LinearLayout root with four TextViews.
 * inflate creates the view tree and delegates to bind. bind resolves the four children by id and
 * throws NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class NoteBottomTimeReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView praiseNum;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView values;

  public NoteBottomTimeReadBinding(@NonNull LinearLayout rootView, @NonNull TextView praiseNum,
      @NonNull TextView readNum, @NonNull TextView time, @NonNull TextView values) {
    this.rootView = rootView;
    this.praiseNum = praiseNum;
    this.readNum = readNum;
    this.time = time;
    this.values = values;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteBottomTimeReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBottomTimeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the layout's own root. The attach step that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.note_bottom_time_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBottomTimeReadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves id pointing at the failed lookup. The code after the block turns that id into
    // a resource name of the form package:id/entry, for example for read_num.
    missingId: {
      id = R.id.praise_num;
      TextView praiseNum = ViewBindings.findChildViewById(rootView, id);
      if (praiseNum == null) {
        break missingId;
      }

      id = R.id.read_num;
      TextView readNum = ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is taken from a library R class rather than the app's R.
      // The child view must carry that exact id, or the lookup fails.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.values;
      TextView values = ViewBindings.findChildViewById(rootView, id);
      if (values == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new NoteBottomTimeReadBinding((LinearLayout) rootView, praiseNum, readNum, time,
          values);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
