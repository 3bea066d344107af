/*
 * Binds one list item layout: a ConstraintLayout root and eleven required children, kept in public
 * final fields. inflate builds the tree and hands it to bind. bind either returns a fully
 * populated binding or throws naming the first absent id. Each binding is tied to exactly one view
 * tree, and instances share no state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ChatWordRecHtmlTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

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
  public final TextView time;

  @NonNull
  public final TextView userName;

  /**
   * Stores the given views without checking them, so direct callers must pass views that really
   * sit under rootView; only bind guarantees that.
   */
  public ChatWordRecHtmlTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView content, @NonNull LinearLayout contentLayout,
      @NonNull TextView linkContent, @NonNull ImageView liveMsgNote,
      @NonNull LinearLayout noteLayout, @NonNull TextView noteTitle,
      @NonNull TextView quoteContent, @NonNull LinearLayout quoteLayout, @NonNull TextView time,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.contentLayout = contentLayout;
    this.linkContent = linkContent;
    this.liveMsgNote = liveMsgNote;
    this.noteLayout = noteLayout;
    this.noteTitle = noteTitle;
    this.quoteContent = quoteContent;
    this.quoteLayout = quoteLayout;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot apply the root's XML layout params, so the item gets
   * default params when later added to a container.
   */
  @NonNull
  public static ChatWordRecHtmlTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatWordRecHtmlTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so a supplied parent only shapes the layout params. The
    // manual addView then attaches, and it throws a NullPointerException if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.item_chat_word_rec_html_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatWordRecHtmlTextBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one is reported by its resource name.
    int id;
    // A break jumps to the code below the block, where id still holds the failed lookup. For
    // example, if avatar and content resolve but contentLayout does not, the message names
    // contentLayout.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // the id is absent. A view with that id but another type fails with ClassCastException at
      // this assignment.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // content and time use id constants from a different R class. Each lookup succeeds only if
      // the view in the layout carries that same id value.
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

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast then needs the layout's root to be a
      // ConstraintLayout.
      return new ChatWordRecHtmlTextBinding((ConstraintLayout) rootView, avatar, content,
          contentLayout, linkContent, liveMsgNote, noteLayout, noteTitle, quoteContent, quoteLayout,
          time, userName);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
