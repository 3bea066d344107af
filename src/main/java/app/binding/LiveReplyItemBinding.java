/*
 * Binds an inflated live reply item: a LinearLayout root holding an avatar CircleImgView, name,
 * content, comment and time TextViews, a comment LinearLayout and a vip ImageView. Callers either
 * inflate item_live_reply through inflate, which forwards to bind, or pass an existing root to
 * bind directly. bind looks up the seven children one at a time in the order of the fields. It
 * creates the binding only when every child is found. The first missing child ends the search and
 * produces a NullPointerException naming that id.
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
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class LiveReplyItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleImgView avatarView;

    @NonNull
    public final TextView commentView;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final ImageView vipView;

    /**
     * The constructor runs no checks of its own; bind is the path that guarantees every view
     * passed here is non-null.
     */
    public LiveReplyItemBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImgView avatarView, @NonNull TextView commentView,
            @NonNull LinearLayout commentLayout, @NonNull TextView contentView,
            @NonNull TextView nameView, @NonNull TextView timeView, @NonNull ImageView vipView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.commentView = commentView;
        this.commentLayout = commentLayout;
        this.contentView = contentView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.vipView = vipView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout attributes are not turned into layout
        // parameters, since there is no container to generate them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveReplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so this call returns the inflated root rather than the parent, which
        // bind needs. The explicit addView below attaches the root when asked, and it needs a
        // non-null parent then.
        View root = inflater.inflate(R.layout.item_live_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveReplyItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // findChildViewById searches the children of rootView by id, not rootView itself. It
        // yields null when nothing matches, and that null triggers the break.
        missingId: {
            id = R.id.avatar;
            CircleImgView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) {
                break missingId;
            }

            id = R.id.comment_layout;
            // The result type is inferred from the variable, so a view of another class stored
            // under comment_layout fails here with ClassCastException instead of reaching the
            // break.
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            // The content and time ids come from com.lihang.R; the other ids come from
            // com.rendatro.qcy.R.
            id = com.lihang.R.id.content;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = com.lihang.R.id.time;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.vip;
            ImageView vipView = ViewBindings.findChildViewById(rootView, id);
            if (vipView == null) {
                break missingId;
            }

            // Reaching this line means all seven lookups succeeded. The root cast still throws
            // ClassCastException if the root is not a LinearLayout.
            return new LiveReplyItemBinding((LinearLayout) rootView, avatarView, commentView,
                    commentLayout, contentView, nameView, timeView, vipView);
        }
        // id still holds the id of the lookup that failed, for example vip when only the last
        // search returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
