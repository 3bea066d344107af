/*
 * Binds layout_note_publish_err: a LinearLayout root holding a message text view and a
 * SpanTextView for tips. bind looks up message, then tips, and either returns a binding with both
 * set or throws a NullPointerException naming the first absent id.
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

import com.rendatro.qcy.ui.widget.SpanTextView;
import com.lihang.R;

/**
 * The bare R in this file is com.lihang.R. The layout and tips ids are qualified with
 * com.rendatro.qcy.R.
 */
public final class NotePublishErrBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SpanTextView tipsView;

  public NotePublishErrBinding(@NonNull LinearLayout root, @NonNull TextView messageText,
      @NonNull SpanTextView tipsView) {
    this.root = root;
    this.messageText = messageText;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotePublishErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotePublishErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. With attachToParent true the root is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.layout_note_publish_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotePublishErrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Unlike the tips lookup below, this id is taken from com.lihang.R; the message child must
      // carry exactly that id value or bind throws here.
      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tips;
      SpanTextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      return new NotePublishErrBinding((LinearLayout) rootView, messageText, tipsView);
    }
    // If message is found but tips is not, id holds the tips id at this point and the exception
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
