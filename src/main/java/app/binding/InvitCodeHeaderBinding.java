/*
 * Exposes the nine required children of the include_invit_code_header layout, under a
 * ConstraintLayout root, as public final fields typed to match the views: one ImageView, one
 * EditText, five TextViews and two LinearLayouts. bind resolves them in a fixed order and builds
 * the binding only if every lookup succeeds. inflate and inflateAttach inflate the resource and
 * then call bind, so every path except a direct constructor call shares its checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View Binding for the include_invit_code_header layout.
 */
public final class InvitCodeHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from id bg, not from an id matching the field name; the layout must keep that id.
     */
    @NonNull
    public final ImageView background;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView codeSubmit;

    @NonNull
    public final LinearLayout emptyData;

    @NonNull
    public final TextView inputInvitSubtitle;

    @NonNull
    public final TextView invitBtn;

    @NonNull
    public final TextView inviteCount;

    @NonNull
    public final LinearLayout reward;

    @NonNull
    public final TextView rewardText;

    public InvitCodeHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView background,
            @NonNull EditText codeInput,
            @NonNull TextView codeSubmit,
            @NonNull LinearLayout emptyData,
            @NonNull TextView inputInvitSubtitle,
            @NonNull TextView invitBtn,
            @NonNull TextView inviteCount,
            @NonNull LinearLayout reward,
            @NonNull TextView rewardText
    ) {
        this.rootView = rootView;
        this.background = background;
        this.codeInput = codeInput;
        this.codeSubmit = codeSubmit;
        this.emptyData = emptyData;
        this.inputInvitSubtitle = inputInvitSubtitle;
        this.invitBtn = invitBtn;
        this.inviteCount = inviteCount;
        this.reward = reward;
        this.rewardText = rewardText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvitCodeHeaderBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a break it names the first child
        // that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and landing on
        // the shared throw below, so one error path serves all nine checks.
        missingId:
        {
            id = R.id.bg;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.code_input;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.code_submit;
            TextView codeSubmit = ViewBindings.findChildViewById(rootView, id);
            if (codeSubmit == null) {
                break missingId;
            }

            id = R.id.empty_data;
            LinearLayout emptyData = ViewBindings.findChildViewById(rootView, id);
            if (emptyData == null) {
                break missingId;
            }

            id = R.id.input_invit_subtitle;
            TextView inputInvitSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (inputInvitSubtitle == null) {
                break missingId;
            }

            id = R.id.invit_btn;
            TextView invitBtn = ViewBindings.findChildViewById(rootView, id);
            if (invitBtn == null) {
                break missingId;
            }

            id = R.id.invite_count;
            TextView inviteCount = ViewBindings.findChildViewById(rootView, id);
            if (inviteCount == null) {
                break missingId;
            }

            id = R.id.reward;
            LinearLayout reward = ViewBindings.findChildViewById(rootView, id);
            if (reward == null) {
                break missingId;
            }

            id = R.id.reward_text;
            TextView rewardText = ViewBindings.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null; the root cast requires a
            // ConstraintLayout root.
            return new InvitCodeHeaderBinding((ConstraintLayout) rootView,background,codeInput,codeSubmit,emptyData,inputInvitSubtitle,invitBtn,inviteCount,reward,rewardText);
        }
        // For example, if code_input is absent while bg exists, id equals R.id.code_input at the
        // break and getResourceName gives a name of the form package:id/code_input.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though the cause is a layout mismatch,
        // the same as in the single-child bindings of this package.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InvitCodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static InvitCodeHeaderBinding inflateAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The root is inflated against parent without attaching, so it gets layout params derived
        // from parent; attaching, when requested, follows as a separate addView.
        View root = inflater.inflate(R.layout.include_invit_code_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
