/*
 * Gives typed access to eight views of the fragment_newsletter layout under its LinearLayout root.
 * These are a content area, a BLLinearLayout with a count label, a RecyclerView, a
 * SwipeRefreshLayout, a SwitchButton with its row, and a time label. The inflate overloads create
 * the tree and hand its root to bind. bind returns a binding only when every child is present, so
 * no field of a returned instance is null. All fields are final and set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SwitchButton;
import com.noober.background.view.BLLinearLayout;

public final class FragmentNewsletterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView newDataCount;

    @NonNull
    public final BLLinearLayout newDataLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final SwitchButton switchBtn;

    @NonNull
    public final LinearLayout switchLayout;

    @NonNull
    public final TextView time;

    public FragmentNewsletterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView newDataCount,
            @NonNull BLLinearLayout newDataLayout, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SwitchButton switchBtn,
            @NonNull LinearLayout switchLayout, @NonNull TextView time) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.newDataCount = newDataCount;
        this.newDataLayout = newDataLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.switchBtn = switchBtn;
        this.switchLayout = switchLayout;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the new root. With true it would
        // return the parent, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.fragment_newsletter, parent, false);
        // A true flag with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a root that fails binding stays attached to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentNewsletterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.content_layout;
            // The lookups run in a fixed order. When several IDs are missing, the message names
            // the earliest one, for example content_layout ahead of recycler_view.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.new_data_count;
            TextView newDataCount = ViewBindings.findChildViewById(rootView, id);
            if (newDataCount == null) {
                break missingId;
            }

            id = R.id.new_data_layout;
            BLLinearLayout newDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (newDataLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            // Example: if only swipe_refresh_layout is absent, the four lookups before it succeed.
            // The break then runs with id set to R.id.swipe_refresh_layout, and the views already
            // found are discarded.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.switch_btn;
            SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchBtn == null) {
                break missingId;
            }

            id = R.id.switch_layout;
            LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchLayout == null) {
                break missingId;
            }

            // This ID comes from the com.lihang R class rather than the app's, so the time view
            // must carry that ID for the lookup to match.
            id = com.lihang.R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            return new FragmentNewsletterBinding((LinearLayout) rootView, contentLayout,
                    newDataCount, newDataLayout, recyclerView, swipeRefreshLayout, switchBtn,
                    switchLayout, time);
        }
        // id always names the lookup that returned null, because only a break reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
