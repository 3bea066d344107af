/*
 * Wraps item_detail_msg_comment and exposes nine child views: text views for names, comment text,
 * note text and time, plus image views for a note and a replier. inflate builds the layout and
 * bind resolves each ID in turn. bind throws a NullPointerException naming the first missing ID,
 * so any binding it returns has every field set.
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

/**
 * View binding for the item_detail_msg_comment layout.
 */
public final class DetailMsgCommentBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView authorName;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView commentContent;

    @NonNull
    public final TextView firstComment;

    @NonNull
    public final TextView noteContent;

    @NonNull
    public final ImageView noteImage;

    /**
     * The field name differs from its ID: this view is looked up under R.id.replyerIco, so
     * searching the layout for an ID named replyerIcon finds nothing.
     */
    @NonNull
    public final ImageView replyerIcon;

    @NonNull
    public final TextView replyerName;

    /**
     * Looked up under R.id.tv_time, so the field and the ID have different names.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Assigns the views without validation; bind is where missing views are caught.
     */
    public DetailMsgCommentBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextView authorName,
                                   @NonNull TextView comment,
                                   @NonNull TextView commentContent,
                                   @NonNull TextView firstComment,
                                   @NonNull TextView noteContent,
                                   @NonNull ImageView noteImage,
                                   @NonNull ImageView replyerIcon,
                                   @NonNull TextView replyerName,
                                   @NonNull TextView timeText) {
        this.rootView = rootView;
        this.authorName = authorName;
        this.comment = comment;
        this.commentContent = commentContent;
        this.firstComment = firstComment;
        this.noteContent = noteContent;
        this.noteImage = noteImage;
        this.replyerIcon = replyerIcon;
        this.replyerName = replyerName;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailMsgCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates without attaching and then adds the view by hand, so bind receives the
     * item's own root. When parent is null, attachToParent must be false.
     */
    @NonNull
    public static DetailMsgCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_msg_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the IDs in this order: authorName, comment, commentContent, firstComment,
     * noteContent, noteImage, replyerIco, replyerName and tv_time. The first one missing stops the
     * method, so only that ID is reported.
     */
    @NonNull
    public static DetailMsgCommentBinding bind(@NonNull View rootView) {
        // One int holds each ID in turn so that the shared error message can name the ID that
        // failed.
        int id = R.id.authorName;
        // findChildViewById looks only below rootView and returns null for a view that has no
        // children, so binding a plain leaf view fails here on the first ID.
        TextView authorName = ViewBindings.findChildViewById(rootView, id);
        if (authorName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.comment;
        TextView comment = ViewBindings.findChildViewById(rootView, id);
        if (comment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.commentContent;
        TextView commentContent = ViewBindings.findChildViewById(rootView, id);
        if (commentContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.firstComment;
        TextView firstComment = ViewBindings.findChildViewById(rootView, id);
        if (firstComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.noteContent;
        TextView noteContent = ViewBindings.findChildViewById(rootView, id);
        if (noteContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.noteImage;
        ImageView noteImage = ViewBindings.findChildViewById(rootView, id);
        if (noteImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The resource ID is spelled replyerIco, while the field it fills is replyerIcon.
        id = R.id.replyerIco;
        ImageView replyerIcon = ViewBindings.findChildViewById(rootView, id);
        if (replyerIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.replyerName;
        TextView replyerName = ViewBindings.findChildViewById(rootView, id);
        if (replyerName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The time text is stored under tv_time, and its field is named timeText.
        id = R.id.tv_time;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Casting the root last means that a non-LinearLayout root throws ClassCastException only
        // after all nine children have been found.
        return new DetailMsgCommentBinding((LinearLayout) rootView,
                authorName,
                comment,
                commentContent,
                firstComment,
                noteContent,
                noteImage,
                replyerIcon,
                replyerName,
                timeText);
    }
}
