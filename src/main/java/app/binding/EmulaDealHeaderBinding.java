/*
 * Holds typed references to the header views of the include_emula_deal_header layout, whose root
 * is a LinearLayout. The inflate overloads build the layout and pass its root to bind. bind looks
 * up seven required children one after another and stops at the first absent id. It either returns
 * a fully populated binding or throws an exception naming that id. Nothing is looked up again
 * after construction, so callers read the public final fields directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class EmulaDealHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout choiceDateEnd;

    @NonNull
    public final LinearLayout choiceDateLyt;

    @NonNull
    public final RelativeLayout choiceDateStart;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final TextView endTitle;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView startTitle;

    /**
     * Takes every view already resolved and checks nothing itself, so a caller building one by
     * hand must pass the right views.
     */
    public EmulaDealHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout choiceDateEnd, @NonNull LinearLayout choiceDateLyt,
            @NonNull RelativeLayout choiceDateStart, @NonNull TextView endTime,
            @NonNull TextView endTitle, @NonNull TextView startTime, @NonNull TextView startTitle) {
        this.rootView = rootView;
        this.choiceDateEnd = choiceDateEnd;
        this.choiceDateLyt = choiceDateLyt;
        this.choiceDateStart = choiceDateStart;
        this.endTime = endTime;
        this.endTitle = endTitle;
        this.startTime = startTime;
        this.startTitle = startTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmulaDealHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmulaDealHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false on purpose: attaching is done by the addView below, and
        // only when requested, so the root is never added twice.
        View root = inflater.inflate(R.layout.include_emula_deal_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmulaDealHeaderBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child; id then names the view to report.
        int id;
        missingId: {
            // Lookups run in field-name order, which decides the id reported when several children
            // are missing.
            id = R.id.choice_date_end;
            RelativeLayout choiceDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (choiceDateEnd == null) {
                break missingId;
            }

            id = R.id.choice_date_lyt;
            LinearLayout choiceDateLyt = ViewBindings.findChildViewById(rootView, id);
            if (choiceDateLyt == null) {
                break missingId;
            }

            id = R.id.choice_date_start;
            RelativeLayout choiceDateStart = ViewBindings.findChildViewById(rootView, id);
            if (choiceDateStart == null) {
                break missingId;
            }

            id = R.id.end_time;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.end_title;
            TextView endTitle = ViewBindings.findChildViewById(rootView, id);
            if (endTitle == null) {
                break missingId;
            }

            id = R.id.start_time;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            id = R.id.start_title;
            TextView startTitle = ViewBindings.findChildViewById(rootView, id);
            if (startTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException after
            // all seven lookups succeeded.
            return new EmulaDealHeaderBinding((LinearLayout) rootView, choiceDateEnd, choiceDateLyt,
                    choiceDateStart, endTime, endTitle, startTime, startTitle);
        }
        // Only a break reaches this point, so id is the child that was not found; with end_time
        // and start_title both absent, the message names end_time alone. getResourceName turns the
        // int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
