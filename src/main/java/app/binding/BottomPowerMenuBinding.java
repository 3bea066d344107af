/*
 * Holds typed references to the views of the include_bottom_power_menu layout, so callers can
 * reach them without repeating ID lookups. Either inflate overload creates the layout and passes
 * its root to bind. bind looks up fifteen child views by ID, throws on the first one it cannot
 * find, and only then builds the binding through the constructor. The binding keeps no other
 * state: its fields are final and fixed once bind succeeds, so a kept instance refers to the same
 * view objects for the life of that view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View binding for the include_bottom_power_menu layout.
 */
public final class BottomPowerMenuBinding implements ViewBinding {
    /**
     * Root of the inflated layout, which is the same object passed to bind after it has been cast
     * to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.menu_btn and typed as LinearLayout, so the layout must give that ID to a
     * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout menuButton;

    @NonNull
    public final TextView menuText;

    /**
     * The option views come in four numbered slots, 0 to 3, and each slot has an icon, a text and
     * a container.
     */
    @NonNull
    public final ImageView optionIcon0;

    @NonNull
    public final ImageView optionIcon1;

    @NonNull
    public final ImageView optionIcon2;

    @NonNull
    public final ImageView optionIcon3;

    @NonNull
    public final LinearLayout optionLayout0;

    @NonNull
    public final LinearLayout optionLayout1;

    /**
     * Unlike the other three option containers this one is a FrameLayout, so code that handles all
     * four containers together can only treat them as ViewGroup.
     */
    @NonNull
    public final FrameLayout optionLayout2;

    @NonNull
    public final LinearLayout optionLayout3;

    /**
     * Only slot 2 has a subscript view; there is no subscript field for slots 0, 1 or 3.
     */
    @NonNull
    public final TextView optionSubscript2;

    @NonNull
    public final TextView optionText0;

    @NonNull
    public final TextView optionText1;

    @NonNull
    public final TextView optionText2;

    @NonNull
    public final TextView optionText3;

    /**
     * Stores the views exactly as given, with no checks. The NonNull annotations are only hints,
     * so the null checks live in bind, which is the usual way to get an instance.
     */
    public BottomPowerMenuBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout menuButton,
                                  @NonNull TextView menuText,
                                  @NonNull ImageView optionIcon0,
                                  @NonNull ImageView optionIcon1,
                                  @NonNull ImageView optionIcon2,
                                  @NonNull ImageView optionIcon3,
                                  @NonNull LinearLayout optionLayout0,
                                  @NonNull LinearLayout optionLayout1,
                                  @NonNull FrameLayout optionLayout2,
                                  @NonNull LinearLayout optionLayout3,
                                  @NonNull TextView optionSubscript2,
                                  @NonNull TextView optionText0,
                                  @NonNull TextView optionText1,
                                  @NonNull TextView optionText2,
                                  @NonNull TextView optionText3) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.menuText = menuText;
        this.optionIcon0 = optionIcon0;
        this.optionIcon1 = optionIcon1;
        this.optionIcon2 = optionIcon2;
        this.optionIcon3 = optionIcon3;
        this.optionLayout0 = optionLayout0;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.optionLayout3 = optionLayout3;
        this.optionSubscript2 = optionSubscript2;
        this.optionText0 = optionText0;
        this.optionText1 = optionText1;
        this.optionText2 = optionText2;
        this.optionText3 = optionText3;
    }

    /**
     * Satisfies the ViewBinding contract, and is typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and the result is left detached; the caller must add it to a hierarchy.
     */
    @NonNull
    public static BottomPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent supplies the layout parameters even when attachToParent is false. When
     * attachToParent is true, parent must not be null, because parent.addView is called on it.
     */
    @NonNull
    public static BottomPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater is always told not to attach. Attaching is done by hand below, so bind
        // always receives the layout's own root rather than the parent that LayoutInflater returns
        // when it attaches.
        View root = inflater.inflate(R.layout.include_bottom_power_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if bind throws, the view has already been added
        // to parent.
        return bind(root);
    }

    /**
     * Looks up each child in a fixed order and stops at the first one that is missing. For
     * example, if both option_icon1 and option_text3 are absent, the exception names only
     * option_icon1.
     */
    @NonNull
    public static BottomPowerMenuBinding bind(@NonNull View rootView) {
        // One int is reused for every lookup so that the error message can name whichever ID
        // failed.
        int id = R.id.menu_btn;
        // findChildViewById searches below rootView, not rootView itself, and returns null when no
        // view carries the ID.
        LinearLayout menuButton = ViewBindings.findChildViewById(rootView, id);
        if (menuButton == null) {
            // An absent view is reported as a NullPointerException carrying the full resource name
            // of the ID, which points straight at the layout entry that is missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.menu_text;
        TextView menuText = ViewBindings.findChildViewById(rootView, id);
        if (menuText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_icon0;
        ImageView optionIcon0 = ViewBindings.findChildViewById(rootView, id);
        if (optionIcon0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_icon1;
        ImageView optionIcon1 = ViewBindings.findChildViewById(rootView, id);
        if (optionIcon1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_icon2;
        ImageView optionIcon2 = ViewBindings.findChildViewById(rootView, id);
        if (optionIcon2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_icon3;
        ImageView optionIcon3 = ViewBindings.findChildViewById(rootView, id);
        if (optionIcon3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_layout0;
        LinearLayout optionLayout0 = ViewBindings.findChildViewById(rootView, id);
        if (optionLayout0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_layout1;
        LinearLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (optionLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_layout2;
        // Assigned to FrameLayout, so if the layout gives option_layout2 another view type, this
        // line throws ClassCastException rather than the NullPointerException used for absent
        // views.
        FrameLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (optionLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_layout3;
        LinearLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
        if (optionLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_subscript2;
        TextView optionSubscript2 = ViewBindings.findChildViewById(rootView, id);
        if (optionSubscript2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_text0;
        TextView optionText0 = ViewBindings.findChildViewById(rootView, id);
        if (optionText0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_text1;
        TextView optionText1 = ViewBindings.findChildViewById(rootView, id);
        if (optionText1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_text2;
        TextView optionText2 = ViewBindings.findChildViewById(rootView, id);
        if (optionText2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_text3;
        TextView optionText3 = ViewBindings.findChildViewById(rootView, id);
        if (optionText3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, after every child has been found, so a root that is not a
        // LinearLayout throws ClassCastException here even when all IDs resolve.
        return new BottomPowerMenuBinding((LinearLayout) rootView,
                menuButton,
                menuText,
                optionIcon0,
                optionIcon1,
                optionIcon2,
                optionIcon3,
                optionLayout0,
                optionLayout1,
                optionLayout2,
                optionLayout3,
                optionSubscript2,
                optionText0,
                optionText1,
                optionText2,
                optionText3);
    }
}
