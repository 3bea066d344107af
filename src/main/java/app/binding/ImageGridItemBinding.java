/*
 * Looks up a fixed set of image views by resource ID inside a given root and keeps them as final
 * fields, so callers can reach each image slot without further findViewById calls. bind tries the
 * IDs one after another inside a labeled block and stops at the first one not found, throwing with
 * that ID's resource name. Only when all 48 views are found does it call the constructor. inflate
 * adds the layout's views directly to the supplied parent and then binds against that parent, so
 * the parent becomes the binding's root. Instances cannot change after construction, and the class
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import com.rendatro.qcy.R;

/**
 * Binding class for include_item_image_layout.xml
 */
public final class ImageGridItemBinding implements ViewBinding {
    /**
     * The view that bind searched. When the binding comes from inflate, this is the caller's
     * parent ViewGroup rather than a view created from the layout, so detaching or clearing the
     * root affects everything else that parent holds.
     */
    @NonNull
    public final View rootView;

    /**
     * Field names match the R.id names used in bind. Every field is non-null once built
     * through bind, because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final ImageView image10;

    @NonNull
    public final ImageView image11;

    /**
     * The numeric suffixes are not contiguous: there is no field for values such as 12, 22, 30 to
     * 39, 52, 62, 72, 82 or 92. Any code that expects every two-digit suffix to exist, or builds
     * names from numbers, must skip those gaps.
     */
    @NonNull
    public final ImageView image20;

    @NonNull
    public final ImageView image21;

    @NonNull
    public final ImageView image23;

    @NonNull
    public final ImageView image40;

    @NonNull
    public final ImageView image41;

    @NonNull
    public final ImageView image42;

    @NonNull
    public final ImageView image43;

    @NonNull
    public final ImageView image50;

    @NonNull
    public final ImageView image51;

    @NonNull
    public final ImageView image53;

    @NonNull
    public final ImageView image54;

    @NonNull
    public final ImageView image55;

    @NonNull
    public final ImageView image56;

    @NonNull
    public final ImageView image60;

    @NonNull
    public final ImageView image61;

    @NonNull
    public final ImageView image63;

    @NonNull
    public final ImageView image64;

    @NonNull
    public final ImageView image65;

    @NonNull
    public final ImageView image66;

    @NonNull
    public final ImageView image70;

    @NonNull
    public final ImageView image71;

    @NonNull
    public final ImageView image73;

    @NonNull
    public final ImageView image74;

    @NonNull
    public final ImageView image75;

    @NonNull
    public final ImageView image76;

    @NonNull
    public final ImageView image77;

    @NonNull
    public final ImageView image78;

    @NonNull
    public final ImageView image79;

    @NonNull
    public final ImageView image80;

    @NonNull
    public final ImageView image81;

    @NonNull
    public final ImageView image83;

    @NonNull
    public final ImageView image84;

    @NonNull
    public final ImageView image85;

    @NonNull
    public final ImageView image86;

    @NonNull
    public final ImageView image87;

    @NonNull
    public final ImageView image88;

    @NonNull
    public final ImageView image89;

    @NonNull
    public final ImageView image90;

    @NonNull
    public final ImageView image91;

    @NonNull
    public final ImageView image93;

    @NonNull
    public final ImageView image94;

    @NonNull
    public final ImageView image95;

    @NonNull
    public final ImageView image96;

    @NonNull
    public final ImageView image97;

    @NonNull
    public final ImageView image98;

    /**
     * Last field, and also the last lookup in bind. A layout missing only this view still runs
     * every earlier lookup before failing.
     */
    @NonNull
    public final ImageView image99;

    public ImageGridItemBinding(@NonNull View rootView, @NonNull ImageView image10,
            @NonNull ImageView image11, @NonNull ImageView image20, @NonNull ImageView image21,
            @NonNull ImageView image23, @NonNull ImageView image40, @NonNull ImageView image41,
            @NonNull ImageView image42, @NonNull ImageView image43, @NonNull ImageView image50,
            @NonNull ImageView image51, @NonNull ImageView image53, @NonNull ImageView image54,
            @NonNull ImageView image55, @NonNull ImageView image56, @NonNull ImageView image60,
            @NonNull ImageView image61, @NonNull ImageView image63, @NonNull ImageView image64,
            @NonNull ImageView image65, @NonNull ImageView image66, @NonNull ImageView image70,
            @NonNull ImageView image71, @NonNull ImageView image73, @NonNull ImageView image74,
            @NonNull ImageView image75, @NonNull ImageView image76, @NonNull ImageView image77,
            @NonNull ImageView image78, @NonNull ImageView image79, @NonNull ImageView image80,
            @NonNull ImageView image81, @NonNull ImageView image83, @NonNull ImageView image84,
            @NonNull ImageView image85, @NonNull ImageView image86, @NonNull ImageView image87,
            @NonNull ImageView image88, @NonNull ImageView image89, @NonNull ImageView image90,
            @NonNull ImageView image91, @NonNull ImageView image93, @NonNull ImageView image94,
            @NonNull ImageView image95, @NonNull ImageView image96, @NonNull ImageView image97,
            @NonNull ImageView image98, @NonNull ImageView image99) {
        this.rootView = rootView;
        this.image10 = image10;
        this.image11 = image11;
        this.image20 = image20;
        this.image21 = image21;
        this.image23 = image23;
        this.image40 = image40;
        this.image41 = image41;
        this.image42 = image42;
        this.image43 = image43;
        this.image50 = image50;
        this.image51 = image51;
        this.image53 = image53;
        this.image54 = image54;
        this.image55 = image55;
        this.image56 = image56;
        this.image60 = image60;
        this.image61 = image61;
        this.image63 = image63;
        this.image64 = image64;
        this.image65 = image65;
        this.image66 = image66;
        this.image70 = image70;
        this.image71 = image71;
        this.image73 = image73;
        this.image74 = image74;
        this.image75 = image75;
        this.image76 = image76;
        this.image77 = image77;
        this.image78 = image78;
        this.image79 = image79;
        this.image80 = image80;
        this.image81 = image81;
        this.image83 = image83;
        this.image84 = image84;
        this.image85 = image85;
        this.image86 = image86;
        this.image87 = image87;
        this.image88 = image88;
        this.image89 = image89;
        this.image90 = image90;
        this.image91 = image91;
        this.image93 = image93;
        this.image94 = image94;
        this.image95 = image95;
        this.image96 = image96;
        this.image97 = image97;
        this.image98 = image98;
        this.image99 = image99;
    }

    /**
     * Returns the stored root as a plain View because bind accepts any View. The other bindings in
     * this document instead cast their root to LinearLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Finds every image view below rootView and returns a binding only if all of them are present.
     * Each lookup uses ViewBindings.findChildViewById, which searches rootView's descendants but
     * not rootView itself, so a root that carries one of these IDs does not count. Lookups run in
     * field order and stop at the first miss, so each call reports at most one missing ID even
     * when several are absent.
     */
    @NonNull
    public static ImageGridItemBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. It is assigned before each lookup so that, after a break,
        // it still names the view that was not found, and the error path can report it.
        int id;
        // The labeled block stands in for a chain of nested ifs. Any break jumps past the return
        // to the throw below, and control cannot fall out of the block normally because the block
        // ends in a return.
        missingId: {
            id = R.id.image10;
            // If the searched tree holds more than one view with this ID, the first match in child
            // order is returned. After inflate, the newly added views come after the parent's
            // existing children, so an older view with the same ID would be picked instead of the
            // new one.
            ImageView image10 = ViewBindings.findChildViewById(rootView, id);
            if (image10 == null) {
                break missingId;
            }

            // Lookup order only decides which ID appears in the error. Reordering these blocks
            // changes the reported name when several views are missing, but not the result when
            // all of them exist.
            id = R.id.image11;
            ImageView image11 = ViewBindings.findChildViewById(rootView, id);
            if (image11 == null) {
                break missingId;
            }

            id = R.id.image20;
            ImageView image20 = ViewBindings.findChildViewById(rootView, id);
            if (image20 == null) {
                break missingId;
            }

            id = R.id.image21;
            ImageView image21 = ViewBindings.findChildViewById(rootView, id);
            if (image21 == null) {
                break missingId;
            }

            id = R.id.image23;
            ImageView image23 = ViewBindings.findChildViewById(rootView, id);
            if (image23 == null) {
                break missingId;
            }

            id = R.id.image40;
            ImageView image40 = ViewBindings.findChildViewById(rootView, id);
            if (image40 == null) {
                break missingId;
            }

            id = R.id.image41;
            ImageView image41 = ViewBindings.findChildViewById(rootView, id);
            if (image41 == null) {
                break missingId;
            }

            id = R.id.image42;
            ImageView image42 = ViewBindings.findChildViewById(rootView, id);
            if (image42 == null) {
                break missingId;
            }

            id = R.id.image43;
            ImageView image43 = ViewBindings.findChildViewById(rootView, id);
            if (image43 == null) {
                break missingId;
            }

            id = R.id.image50;
            ImageView image50 = ViewBindings.findChildViewById(rootView, id);
            if (image50 == null) {
                break missingId;
            }

            id = R.id.image51;
            ImageView image51 = ViewBindings.findChildViewById(rootView, id);
            if (image51 == null) {
                break missingId;
            }

            id = R.id.image53;
            ImageView image53 = ViewBindings.findChildViewById(rootView, id);
            if (image53 == null) {
                break missingId;
            }

            id = R.id.image54;
            ImageView image54 = ViewBindings.findChildViewById(rootView, id);
            if (image54 == null) {
                break missingId;
            }

            id = R.id.image55;
            ImageView image55 = ViewBindings.findChildViewById(rootView, id);
            if (image55 == null) {
                break missingId;
            }

            id = R.id.image56;
            ImageView image56 = ViewBindings.findChildViewById(rootView, id);
            if (image56 == null) {
                break missingId;
            }

            id = R.id.image60;
            ImageView image60 = ViewBindings.findChildViewById(rootView, id);
            if (image60 == null) {
                break missingId;
            }

            id = R.id.image61;
            ImageView image61 = ViewBindings.findChildViewById(rootView, id);
            if (image61 == null) {
                break missingId;
            }

            id = R.id.image63;
            ImageView image63 = ViewBindings.findChildViewById(rootView, id);
            if (image63 == null) {
                break missingId;
            }

            id = R.id.image64;
            ImageView image64 = ViewBindings.findChildViewById(rootView, id);
            if (image64 == null) {
                break missingId;
            }

            id = R.id.image65;
            ImageView image65 = ViewBindings.findChildViewById(rootView, id);
            if (image65 == null) {
                break missingId;
            }

            id = R.id.image66;
            ImageView image66 = ViewBindings.findChildViewById(rootView, id);
            if (image66 == null) {
                break missingId;
            }

            id = R.id.image70;
            ImageView image70 = ViewBindings.findChildViewById(rootView, id);
            if (image70 == null) {
                break missingId;
            }

            id = R.id.image71;
            ImageView image71 = ViewBindings.findChildViewById(rootView, id);
            if (image71 == null) {
                break missingId;
            }

            id = R.id.image73;
            ImageView image73 = ViewBindings.findChildViewById(rootView, id);
            if (image73 == null) {
                break missingId;
            }

            id = R.id.image74;
            ImageView image74 = ViewBindings.findChildViewById(rootView, id);
            if (image74 == null) {
                break missingId;
            }

            id = R.id.image75;
            ImageView image75 = ViewBindings.findChildViewById(rootView, id);
            if (image75 == null) {
                break missingId;
            }

            id = R.id.image76;
            ImageView image76 = ViewBindings.findChildViewById(rootView, id);
            if (image76 == null) {
                break missingId;
            }

            id = R.id.image77;
            ImageView image77 = ViewBindings.findChildViewById(rootView, id);
            if (image77 == null) {
                break missingId;
            }

            id = R.id.image78;
            ImageView image78 = ViewBindings.findChildViewById(rootView, id);
            if (image78 == null) {
                break missingId;
            }

            id = R.id.image79;
            ImageView image79 = ViewBindings.findChildViewById(rootView, id);
            if (image79 == null) {
                break missingId;
            }

            id = R.id.image80;
            ImageView image80 = ViewBindings.findChildViewById(rootView, id);
            if (image80 == null) {
                break missingId;
            }

            id = R.id.image81;
            ImageView image81 = ViewBindings.findChildViewById(rootView, id);
            if (image81 == null) {
                break missingId;
            }

            id = R.id.image83;
            ImageView image83 = ViewBindings.findChildViewById(rootView, id);
            if (image83 == null) {
                break missingId;
            }

            id = R.id.image84;
            ImageView image84 = ViewBindings.findChildViewById(rootView, id);
            if (image84 == null) {
                break missingId;
            }

            id = R.id.image85;
            ImageView image85 = ViewBindings.findChildViewById(rootView, id);
            if (image85 == null) {
                break missingId;
            }

            id = R.id.image86;
            ImageView image86 = ViewBindings.findChildViewById(rootView, id);
            if (image86 == null) {
                break missingId;
            }

            id = R.id.image87;
            ImageView image87 = ViewBindings.findChildViewById(rootView, id);
            if (image87 == null) {
                break missingId;
            }

            id = R.id.image88;
            ImageView image88 = ViewBindings.findChildViewById(rootView, id);
            if (image88 == null) {
                break missingId;
            }

            id = R.id.image89;
            ImageView image89 = ViewBindings.findChildViewById(rootView, id);
            if (image89 == null) {
                break missingId;
            }

            id = R.id.image90;
            ImageView image90 = ViewBindings.findChildViewById(rootView, id);
            if (image90 == null) {
                break missingId;
            }

            id = R.id.image91;
            ImageView image91 = ViewBindings.findChildViewById(rootView, id);
            if (image91 == null) {
                break missingId;
            }

            id = R.id.image93;
            ImageView image93 = ViewBindings.findChildViewById(rootView, id);
            if (image93 == null) {
                break missingId;
            }

            id = R.id.image94;
            ImageView image94 = ViewBindings.findChildViewById(rootView, id);
            if (image94 == null) {
                break missingId;
            }

            id = R.id.image95;
            ImageView image95 = ViewBindings.findChildViewById(rootView, id);
            if (image95 == null) {
                break missingId;
            }

            id = R.id.image96;
            ImageView image96 = ViewBindings.findChildViewById(rootView, id);
            if (image96 == null) {
                break missingId;
            }

            id = R.id.image97;
            ImageView image97 = ViewBindings.findChildViewById(rootView, id);
            if (image97 == null) {
                break missingId;
            }

            id = R.id.image98;
            ImageView image98 = ViewBindings.findChildViewById(rootView, id);
            if (image98 == null) {
                break missingId;
            }

            // Final lookup. Reaching the constructor below means every earlier check passed, so
            // none of its arguments is null.
            id = R.id.image99;
            ImageView image99 = ViewBindings.findChildViewById(rootView, id);
            if (image99 == null) {
                break missingId;
            }

            // Passes the root unchanged and without a cast, followed by the found views in the
            // same order as the constructor parameters.
            return new ImageGridItemBinding(rootView, image10, image11, image20, image21, image23,
                    image40, image41, image42, image43, image50, image51, image53, image54, image55,
                    image56, image60, image61, image63, image64, image65, image66, image70, image71,
                    image73, image74, image75, image76, image77, image78, image79, image80, image81,
                    image83, image84, image85, image86, image87, image88, image89, image90, image91,
                    image93, image94, image95, image96, image97, image98, image99);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full name,
        // for example package:id/image10 when the first lookup failed. It would itself throw
        // Resources.NotFoundException if rootView's resources did not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that catch by type must
        // catch that rather than an inflation or resource exception. The message carries the
        // resolved name for diagnosis.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout straight into parent and binds against parent, not against a separate
     * inflated root. There is no attach flag: the views are always added to parent, and the
     * returned binding's root is parent itself.
     */
    @NonNull
    public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails at once with the message parent when parent is null, since the layout can only be
        // placed into an existing container and bind needs that container as its search root.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the result to parent whenever parent is non-null. Its
        // return value is ignored because bind works from parent.
        inflater.inflate(R.layout.include_item_image_layout, parent);
        // Binding parent means the lookups cover all of parent's children, not only the ones just
        // added. That is why duplicate IDs already in parent can change which views end up in the
        // binding.
        return bind(parent);
    }
}
