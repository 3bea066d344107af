/*
 * Binds the item_course_list3 layout to one object of final fields. The layout is a LinearLayout
 * root with a cover area, an author avatar and name, intro, read count and title texts, and a
 * Space. The inflate methods create the layout and pass its root to bind. bind resolves nine
 * children by id in a fixed order and throws a NullPointerException naming the first that is
 * absent. Unlike the other bindings, the root is kept in a field called root rather than rootView,
 * and the title id is taken from a different R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class ItemCourseList3Binding implements ViewBinding {
    /**
     * Set from the constructor's rootView argument and returned by getRoot.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView author;

    @NonNull
    public final CircleImgView avatar;

    @NonNull
    public final NiceImageView coverImage;

    @NonNull
    public final FrameLayout coverLayout;

    @NonNull
    public final LinearLayout dataLayout;

    @NonNull
    public final TextView intro;

    @NonNull
    public final TextView readNum;

    /**
     * A Space draws nothing, but it is still required: bind throws if the layout lacks it.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView title;

    public ItemCourseList3Binding(@NonNull LinearLayout rootView, @NonNull TextView author,
            @NonNull CircleImgView avatar, @NonNull NiceImageView coverImage,
            @NonNull FrameLayout coverLayout, @NonNull LinearLayout dataLayout, @NonNull TextView intro,
            @NonNull TextView readNum, @NonNull Space space, @NonNull TextView title) {
        this.root = rootView;
        this.author = author;
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;
        this.dataLayout = dataLayout;
        this.intro = intro;
        this.readNum = readNum;
        this.space = space;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCourseList3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseList3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout params come from parent when one is given. Attaching is left to the check
        // below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_course_list3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseList3Binding bind(@NonNull View rootView) {
        int id;
        // Every path through this block either breaks out with id set to the failing view's id or
        // returns the finished binding, so the code after it runs only for a missing view.
        missingId: {
            id = R.id.author;
            TextView author = ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.avatar;
            CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cover_image;
            // The local's declared type is the cast applied to the generic lookup. A view of
            // another class under cover_image throws ClassCastException instead of the
            // missing-view error.
            NiceImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.cover_layout;
            FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.data_layout;
            LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.intro;
            TextView intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }

            id = R.id.read_num;
            TextView readNum = ViewBindings.findChildViewById(rootView, id);
            if (readNum == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // This id comes from a different R class than the others, and the layout's title
            // TextView must carry that resource id to be found.
            id = com.lihang.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemCourseList3Binding((LinearLayout) rootView, author, avatar, coverImage,
                    coverLayout, dataLayout, intro, readNum, space, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
