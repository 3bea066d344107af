/*
 * Collects typed references to the views of the live top dialog layout, including a
 * MaxHeightScrollView. inflate creates the tree from the layout resource and passes its root to
 * bind. bind fetches each of ten children by id in a fixed order and builds the instance only when
 * all of them are present. The first absent child ends the search and is reported by resource name
 * in a NullPointerException, and later children are not checked. The root must be a LinearLayout,
 * since bind casts it.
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

import com.rendatro.qcy.R;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

public final class DialogLiveTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView linkContent;

  @NonNull
  public final ImageView liveMsgNote;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final TextView quoteContent;

  @NonNull
  public final LinearLayout quoteLayout;

  @NonNull
  public final MaxHeightScrollView scrollView;

  public DialogLiveTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView content, @NonNull LinearLayout contentLayout,
      @NonNull TextView linkContent, @NonNull ImageView liveMsgNote,
      @NonNull LinearLayout noteLayout, @NonNull TextView noteTitle,
      @NonNull TextView quoteContent, @NonNull LinearLayout quoteLayout,
      @NonNull MaxHeightScrollView scrollView) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.contentLayout = contentLayout;
    this.linkContent = linkContent;
    this.liveMsgNote = liveMsgNote;
    this.noteLayout = noteLayout;
    this.noteTitle = noteTitle;
    this.quoteContent = quoteContent;
    this.quoteLayout = quoteLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the method attach the root itself after inflating, so the parent
    // only shapes layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialog_live_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close;
      // Each lookup is typed by its target variable. If the layout gives this id to a view of
      // another class, the assignment throws ClassCastException instead of reporting a missing
      // view.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // content and scrollView take their ids from com.lihang.R.id, while the other ids come
      // from the app's R. The layout must use those exact ids.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.linkContent;
      TextView linkContent = ViewBindings.findChildViewById(rootView, id);
      if (linkContent == null) {
        break missingId;
      }

      id = R.id.live_msg_note;
      ImageView liveMsgNote = ViewBindings.findChildViewById(rootView, id);
      if (liveMsgNote == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.quoteContent;
      TextView quoteContent = ViewBindings.findChildViewById(rootView, id);
      if (quoteContent == null) {
        break missingId;
      }

      id = R.id.quoteLayout;
      LinearLayout quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.scrollView;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed, so a root that is not a
      // LinearLayout shows up only when every child exists.
      return new DialogLiveTopBinding((LinearLayout) rootView, close, content, contentLayout,
          linkContent, liveMsgNote, noteLayout, noteTitle, quoteContent, quoteLayout, scrollView);
    }
    // getResourceName maps the stored id to its package:id/entry name. For instance, if
    // quoteLayout were absent, noteTitle and every earlier view would already have been found, and
    // the message names quoteLayout alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
