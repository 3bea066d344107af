/*
 * Binds include_predict_history_header, a ConstraintLayout with two LinearLayout groups,
 * cumulativeIncome and winningProbability, plus the income and winrate text views. Both inflate
 * overloads funnel into bind, which resolves all four children and builds the binding only if
 * every one is present. Otherwise it throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PredictHistoryHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout cumulativeIncome;

    @NonNull
    public final TextView income;

    @NonNull
    public final LinearLayout winningProbability;

    @NonNull
    public final TextView winrate;

    public PredictHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout cumulativeIncome, @NonNull TextView income,
            @NonNull LinearLayout winningProbability, @NonNull TextView winrate) {
        this.root = rootView;
        this.cumulativeIncome = cumulativeIncome;
        this.income = income;
        this.winningProbability = winningProbability;
        this.winrate = winrate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PredictHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PredictHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and only then added, so parent contributes layout params
        // whether or not attachToParent is set.
        View root = inflater.inflate(R.layout.include_predict_history_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PredictHistoryHeaderBinding bind(@NonNull View rootView) {
        // The four lookups run in field order, and whichever fails first leaves its id here for
        // the message. For example, with winningProbability missing, the two earlier lookups
        // succeed and the error names winningProbability.
        int id;
        missingId: {
            id = R.id.cumulativeIncome;
            LinearLayout cumulativeIncome = ViewBindings.findChildViewById(rootView, id);
            if (cumulativeIncome == null) {
                break missingId;
            }

            id = R.id.income;
            // income and winrate are fetched as TextViews in their own right, so callers set text
            // on them directly rather than through the LinearLayout fields.
            TextView income = ViewBindings.findChildViewById(rootView, id);
            if (income == null) {
                break missingId;
            }

            id = R.id.winningProbability;
            LinearLayout winningProbability = ViewBindings.findChildViewById(rootView, id);
            if (winningProbability == null) {
                break missingId;
            }

            id = R.id.winrate;
            TextView winrate = ViewBindings.findChildViewById(rootView, id);
            if (winrate == null) {
                break missingId;
            }

            // Built only after all four lookups succeed; the cast requires a ConstraintLayout
            // root.
            return new PredictHistoryHeaderBinding((ConstraintLayout) rootView, cumulativeIncome,
                    income, winningProbability, winrate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
