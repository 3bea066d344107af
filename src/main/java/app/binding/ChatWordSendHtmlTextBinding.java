/*
 * Holds typed references to the eleven child views of the item_chat_word_send_html_text layout and
 * to its ConstraintLayout root, so callers reach them as fields instead of looking them up.
 * Callers either use one of the two inflate overloads, which both end in bind, or call bind on a
 * view tree they already inflated. bind looks up every child by id in a fixed order and builds the
 * instance only when all of them are found. The first missing child aborts with an exception
 * naming its resource. Two ids, content and time, come from a different package's R class than the
 * rest.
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

public final class ChatWordSendHtmlTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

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
   * Stores the views exactly as given, with no checks; bind is the path that confirms each one
   * exists in the inflated tree before calling this.
   */
  public ChatWordSendHtmlTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView avatar, @NonNull TextView content, @NonNull LinearLayout contentLayout,
      @NonNull TextView linkContent, @NonNull ImageView liveMsgNote,
      @NonNull LinearLayout noteLayout, @NonNull TextView noteTitle, @NonNull TextView quoteContent,
      @NonNull LinearLayout quoteLayout, @NonNull TextView time, @NonNull TextView userName) {
    this.rootLayout = rootLayout;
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
    // Returns the same object that bind received and cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static ChatWordSendHtmlTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params from a container, so the root keeps
    // whatever its XML alone yields until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatWordSendHtmlTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's layout params; the
    // explicit addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_word_send_html_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatWordSendHtmlTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing resource;
    // full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This id and the time id are read from com.lihang.R rather than the imported R, so the
      // layout must carry the ids defined there.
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ChatWordSendHtmlTextBinding((ConstraintLayout) rootView, avatar, content,
          contentLayout, linkContent, liveMsgNote, noteLayout, noteTitle, quoteContent, quoteLayout,
          time, userName);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
