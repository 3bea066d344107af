/*
 * Binds the include_stock_predict_header layout, whose root is a LinearLayout, to thirty-one
 * required child views held as public final fields. bind looks every child up in a fixed order,
 * each against its own id, and builds the binding only once all are found. The first absent id
 * ends the lookup and is named in the thrown exception. inflate and inflateAttach inflate the
 * resource, optionally attach it to a parent and then go through bind, so every path except a
 * direct constructor call gets the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.Anticlockwise;

/**
 * View Binding for the include_stock_predict_header layout.
 */
public final class StockPredictHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind fills it by casting the passed view
     * to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under id betting_panel, the first id bind checks; when it is missing, the error names
     * betting_panel regardless of what else is absent.
     */
    @NonNull
    public final LinearLayout bettingPanel;

    /**
     * The two ImageView children, this one and btnPredictUp, come from ids btn_predict_down and
     * btn_predict_up; the other leaf views here are TextViews, except the ProgressBar and the two
     * Anticlockwise fields.
     */
    @NonNull
    public final ImageView btnPredictDown;

    @NonNull
    public final ImageView btnPredictUp;

    @NonNull
    public final LinearLayout dataLayout;

    @NonNull
    public final TextView finalOdds;

    @NonNull
    public final TextView loseEarnings;

    @NonNull
    public final TextView maxProfit;

    @NonNull
    public final TextView nextPredictTime;

    /**
     * predictChip and predictChipLayout are separate LinearLayouts under ids predict_chip and
     * predict_chip_layout, and bind checks predict_chip first.
     */
    @NonNull
    public final LinearLayout predictChip;

    @NonNull
    public final LinearLayout predictChipLayout;

    @NonNull
    public final TextView predictDown;

    @NonNull
    public final TextView predictDownPercent;

    /**
     * The only RelativeLayout field, looked up under id predict_header; if that view changes type
     * in the layout, this field must change too, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout predictHeader;

    @NonNull
    public final TextView predictResult;

    @NonNull
    public final TextView predictState;

    /**
     * Filled from id predict_stuats_title, not from an id matching the field name.
     */
    @NonNull
    public final TextView predictStatusTitle;

    @NonNull
    public final TextView predictUp;

    @NonNull
    public final TextView predictUpPercent;

    /**
     * predictedLayout and predictingLayout are distinct LinearLayouts bound from ids
     * predicted_layout and predicting_layout, which bind checks in that order.
     */
    @NonNull
    public final LinearLayout predictedLayout;

    @NonNull
    public final LinearLayout predictingLayout;

    /**
     * The only ProgressBar, bound from id progress.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView remindText;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView showPredictHistory;

    @NonNull
    public final TextView stockChange;

    @NonNull
    public final TextView stockLookDetails;

    @NonNull
    public final TextView stockName;

    /**
     * Both Anticlockwise fields, this one and stockPredictTime2, are required, so the layout must
     * contain both stock_predict_time and stock_predict_time2.
     */
    @NonNull
    public final Anticlockwise stockPredictTime;

    @NonNull
    public final Anticlockwise stockPredictTime2;

    @NonNull
    public final TextView totalBonus;

    @NonNull
    public final TextView winEarnings;

    /**
     * Takes all views in field order and stores them unchanged; nothing here checks for null, so
     * only bind guarantees that every field refers to a view found in the layout.
     */
    public StockPredictHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout bettingPanel,
            @NonNull ImageView btnPredictDown,
            @NonNull ImageView btnPredictUp,
            @NonNull LinearLayout dataLayout,
            @NonNull TextView finalOdds,
            @NonNull TextView loseEarnings,
            @NonNull TextView maxProfit,
            @NonNull TextView nextPredictTime,
            @NonNull LinearLayout predictChip,
            @NonNull LinearLayout predictChipLayout,
            @NonNull TextView predictDown,
            @NonNull TextView predictDownPercent,
            @NonNull RelativeLayout predictHeader,
            @NonNull TextView predictResult,
            @NonNull TextView predictState,
            @NonNull TextView predictStatusTitle,
            @NonNull TextView predictUp,
            @NonNull TextView predictUpPercent,
            @NonNull LinearLayout predictedLayout,
            @NonNull LinearLayout predictingLayout,
            @NonNull ProgressBar progress,
            @NonNull TextView remindText,
            @NonNull LinearLayout resultLayout,
            @NonNull TextView showPredictHistory,
            @NonNull TextView stockChange,
            @NonNull TextView stockLookDetails,
            @NonNull TextView stockName,
            @NonNull Anticlockwise stockPredictTime,
            @NonNull Anticlockwise stockPredictTime2,
            @NonNull TextView totalBonus,
            @NonNull TextView winEarnings
    ) {
        this.rootView = rootView;
        this.bettingPanel = bettingPanel;
        this.btnPredictDown = btnPredictDown;
        this.btnPredictUp = btnPredictUp;
        this.dataLayout = dataLayout;
        this.finalOdds = finalOdds;
        this.loseEarnings = loseEarnings;
        this.maxProfit = maxProfit;
        this.nextPredictTime = nextPredictTime;
        this.predictChip = predictChip;
        this.predictChipLayout = predictChipLayout;
        this.predictDown = predictDown;
        this.predictDownPercent = predictDownPercent;
        this.predictHeader = predictHeader;
        this.predictResult = predictResult;
        this.predictState = predictState;
        this.predictStatusTitle = predictStatusTitle;
        this.predictUp = predictUp;
        this.predictUpPercent = predictUpPercent;
        this.predictedLayout = predictedLayout;
        this.predictingLayout = predictingLayout;
        this.progress = progress;
        this.remindText = remindText;
        this.resultLayout = resultLayout;
        this.showPredictHistory = showPredictHistory;
        this.stockChange = stockChange;
        this.stockLookDetails = stockLookDetails;
        this.stockName = stockName;
        this.stockPredictTime = stockPredictTime;
        this.stockPredictTime2 = stockPredictTime2;
        this.totalBonus = totalBonus;
        this.winEarnings = winEarnings;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to LinearLayout, so callers need
     * no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockPredictHeaderBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, at any break, it holds the id that just failed.
        int id;
        // A labelled block: every break jumps past the constructor call to the throw after the
        // block, giving thirty-one checks one shared error path.
        missingId:
        {
            // Lookups run in constructor parameter order, so the first missing view in that order
            // is the one reported; with both final_odds and win_earnings absent, only final_odds
            // appears in the message.
            id = R.id.betting_panel;
            LinearLayout bettingPanel = ViewBindings.findChildViewById(rootView, id);
            if (bettingPanel == null) {
                break missingId;
            }

            id = R.id.btn_predict_down;
            ImageView btnPredictDown = ViewBindings.findChildViewById(rootView, id);
            if (btnPredictDown == null) {
                break missingId;
            }

            id = R.id.btn_predict_up;
            ImageView btnPredictUp = ViewBindings.findChildViewById(rootView, id);
            if (btnPredictUp == null) {
                break missingId;
            }

            id = R.id.data_layout;
            LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.final_odds;
            TextView finalOdds = ViewBindings.findChildViewById(rootView, id);
            if (finalOdds == null) {
                break missingId;
            }

            id = R.id.lose_earnings;
            TextView loseEarnings = ViewBindings.findChildViewById(rootView, id);
            if (loseEarnings == null) {
                break missingId;
            }

            id = R.id.max_profit;
            TextView maxProfit = ViewBindings.findChildViewById(rootView, id);
            if (maxProfit == null) {
                break missingId;
            }

            id = R.id.next_predict_time;
            TextView nextPredictTime = ViewBindings.findChildViewById(rootView, id);
            if (nextPredictTime == null) {
                break missingId;
            }

            id = R.id.predict_chip;
            LinearLayout predictChip = ViewBindings.findChildViewById(rootView, id);
            if (predictChip == null) {
                break missingId;
            }

            id = R.id.predict_chip_layout;
            LinearLayout predictChipLayout = ViewBindings.findChildViewById(rootView, id);
            if (predictChipLayout == null) {
                break missingId;
            }

            id = R.id.predict_down;
            TextView predictDown = ViewBindings.findChildViewById(rootView, id);
            if (predictDown == null) {
                break missingId;
            }

            id = R.id.predict_down_percent;
            TextView predictDownPercent = ViewBindings.findChildViewById(rootView, id);
            if (predictDownPercent == null) {
                break missingId;
            }

            id = R.id.predict_header;
            RelativeLayout predictHeader = ViewBindings.findChildViewById(rootView, id);
            if (predictHeader == null) {
                break missingId;
            }

            id = R.id.predict_result;
            TextView predictResult = ViewBindings.findChildViewById(rootView, id);
            if (predictResult == null) {
                break missingId;
            }

            id = R.id.predict_state;
            TextView predictState = ViewBindings.findChildViewById(rootView, id);
            if (predictState == null) {
                break missingId;
            }

            // A failure at this step reports the name predict_stuats_title, which is the string to
            // search for in the layout resources.
            id = R.id.predict_stuats_title;
            TextView predictStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (predictStatusTitle == null) {
                break missingId;
            }

            id = R.id.predict_up;
            TextView predictUp = ViewBindings.findChildViewById(rootView, id);
            if (predictUp == null) {
                break missingId;
            }

            id = R.id.predict_up_percent;
            TextView predictUpPercent = ViewBindings.findChildViewById(rootView, id);
            if (predictUpPercent == null) {
                break missingId;
            }

            id = R.id.predicted_layout;
            LinearLayout predictedLayout = ViewBindings.findChildViewById(rootView, id);
            if (predictedLayout == null) {
                break missingId;
            }

            id = R.id.predicting_layout;
            LinearLayout predictingLayout = ViewBindings.findChildViewById(rootView, id);
            if (predictingLayout == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.remind_text;
            TextView remindText = ViewBindings.findChildViewById(rootView, id);
            if (remindText == null) {
                break missingId;
            }

            id = R.id.result_layout;
            LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.show_predict_history;
            TextView showPredictHistory = ViewBindings.findChildViewById(rootView, id);
            if (showPredictHistory == null) {
                break missingId;
            }

            id = R.id.stock_change;
            TextView stockChange = ViewBindings.findChildViewById(rootView, id);
            if (stockChange == null) {
                break missingId;
            }

            id = R.id.stock_look_details;
            TextView stockLookDetails = ViewBindings.findChildViewById(rootView, id);
            if (stockLookDetails == null) {
                break missingId;
            }

            id = R.id.stock_name;
            TextView stockName = ViewBindings.findChildViewById(rootView, id);
            if (stockName == null) {
                break missingId;
            }

            // The assignment to Anticlockwise throws ClassCastException if the view under
            // stock_predict_time is of another class.
            id = R.id.stock_predict_time;
            Anticlockwise stockPredictTime = ViewBindings.findChildViewById(rootView, id);
            if (stockPredictTime == null) {
                break missingId;
            }

            // stock_predict_time2 is checked on its own; having stock_predict_time in the layout
            // does not satisfy this lookup.
            id = R.id.stock_predict_time2;
            Anticlockwise stockPredictTime2 = ViewBindings.findChildViewById(rootView, id);
            if (stockPredictTime2 == null) {
                break missingId;
            }

            id = R.id.total_bonus;
            TextView totalBonus = ViewBindings.findChildViewById(rootView, id);
            if (totalBonus == null) {
                break missingId;
            }

            // win_earnings is the last id checked, so the binding is built only after all
            // thirty-one lookups have passed.
            id = R.id.win_earnings;
            TextView winEarnings = ViewBindings.findChildViewById(rootView, id);
            if (winEarnings == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameters exactly; many arguments
            // share the TextView type, so a swap would still compile and wire the wrong views.
            return new StockPredictHeaderBinding((LinearLayout) rootView,bettingPanel,btnPredictDown,btnPredictUp,dataLayout,finalOdds,loseEarnings,maxProfit,nextPredictTime,predictChip,predictChipLayout,predictDown,predictDownPercent,predictHeader,predictResult,predictState,predictStatusTitle,predictUp,predictUpPercent,predictedLayout,predictingLayout,progress,remindText,resultLayout,showPredictHistory,stockChange,stockLookDetails,stockName,stockPredictTime,stockPredictTime2,totalBonus,winEarnings);
        }
        // getResourceName turns the failed id into a readable name of the form package:id/entry,
        // for instance one ending in :id/progress when only the progress bar is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that inflate this header meet this exception at inflate time, because
        // inflateAttach always ends in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StockPredictHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params derived from a parent and
        // stays detached.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static StockPredictHeaderBinding inflateAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is given only for layout params; attachToRoot is false, so the root is not added
        // yet, and the add happens below only on request.
        View root = inflater.inflate(R.layout.include_stock_predict_header, parent, false);
        // When attachToParent is true, the root is added to the parent before bind runs, so a bind
        // that throws leaves it already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
