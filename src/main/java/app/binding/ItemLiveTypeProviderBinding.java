/*
 * Wraps one inflated item_live_type_provider layout and holds typed references to its top
 * ConstraintLayout and thirteen child views, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which searches the tree for each required id in a fixed order and
 * calls the constructor only after all of them are found, so every field of an instance built
 * through bind is non-null. A missing id stops the search and raises NullPointerException naming
 * that id. Instances hold no other state, and the view references are final and set once.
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

import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.ui.widget.RoundImageView;

/**
 * The type Item live type provider binding.
 */
public final class ItemLiveTypeProviderBinding implements ViewBinding {
    /**
     * The inflated layout's top view, returned by getRoot; bind casts the view it is given to
     * ConstraintLayout, so a layout with another root type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CircleImgView authorHead;

    @NonNull
    public final TextView btnFocus;

    @NonNull
    public final TextView liveAuthor;

    @NonNull
    public final RoundImageView liveCover;

    @NonNull
    public final ImageView liveFire;

    @NonNull
    public final ImageView liveIcon1;

    @NonNull
    public final TextView liveNum;

    @NonNull
    public final ImageView liveStatus;

    @NonNull
    public final ConstraintLayout liveStatus1;

    @NonNull
    public final TextView liveTime;

    @NonNull
    public final TextView liveTitle;

    @NonNull
    public final LinearLayout llBg;

    /**
     * Typed only as View, so callers get just the base View API from it.
     */
    @NonNull
    public final View stub;

    /**
     * Stores the given views as they are without checking them; bind is the path that guarantees
     * each argument was found in the same tree.
     */
    public ItemLiveTypeProviderBinding(@NonNull ConstraintLayout root, @NonNull CircleImgView authorHead,
            @NonNull TextView btnFocus, @NonNull TextView liveAuthor, @NonNull RoundImageView liveCover,
            @NonNull ImageView liveFire, @NonNull ImageView liveIcon1, @NonNull TextView liveNum,
            @NonNull ImageView liveStatus, @NonNull ConstraintLayout liveStatus1, @NonNull TextView liveTime,
            @NonNull TextView liveTitle, @NonNull LinearLayout llBg, @NonNull View stub) {
        this.root = root;
        this.authorHead = authorHead;
        this.btnFocus = btnFocus;
        this.liveAuthor = liveAuthor;
        this.liveCover = liveCover;
        this.liveFire = liveFire;
        this.liveIcon1 = liveIcon1;
        this.liveNum = liveNum;
        this.liveStatus = liveStatus;
        this.liveStatus1 = liveStatus1;
        this.liveTime = liveTime;
        this.liveTitle = liveTitle;
        this.llBg = llBg;
        this.stub = stub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemLiveTypeProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveTypeProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from the parent without adding it; the add, if wanted, happens next.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.item_live_type_provider, parent, false);
        // Callers passing true must also pass a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveTypeProviderBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, skipping the
        // constructor; lookups run in this order and stop at the first miss.
        missingId: {
            id = com.rendatro.qcy.R.id.authorHead;
            CircleImgView authorHead = ViewBindings.findChildViewById(rootView, id);
            if (authorHead == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.btn_focus;
            TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
            if (btnFocus == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveAuthor;
            TextView liveAuthor = ViewBindings.findChildViewById(rootView, id);
            if (liveAuthor == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveCover;
            RoundImageView liveCover = ViewBindings.findChildViewById(rootView, id);
            if (liveCover == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveFire;
            ImageView liveFire = ViewBindings.findChildViewById(rootView, id);
            if (liveFire == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveIcon1;
            ImageView liveIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (liveIcon1 == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveNum;
            TextView liveNum = ViewBindings.findChildViewById(rootView, id);
            if (liveNum == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveStatus;
            ImageView liveStatus = ViewBindings.findChildViewById(rootView, id);
            if (liveStatus == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveStatus1;
            ConstraintLayout liveStatus1 = ViewBindings.findChildViewById(rootView, id);
            if (liveStatus1 == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveTime;
            TextView liveTime = ViewBindings.findChildViewById(rootView, id);
            if (liveTime == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.liveTitle;
            TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveTitle == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.ll_bg;
            LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.stub;
            View stub = ViewBindings.findChildViewById(rootView, id);
            if (stub == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded.
            return new ItemLiveTypeProviderBinding((ConstraintLayout) rootView, authorHead, btnFocus, liveAuthor,
                    liveCover, liveFire, liveIcon1, liveNum, liveStatus, liveStatus1, liveTime, liveTitle, llBg, stub);
        }
        // Example: if liveCover is absent, id still equals R.id.liveCover, so the message ends
        // with that resource's full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
