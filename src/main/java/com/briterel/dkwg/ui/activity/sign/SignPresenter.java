/*
 * Drives the sign-in screen. load shows SignView's dialog and requests the details. onDetailLoaded
 * closes the dialog and publishes detail for the binding. It also builds the month grid once and
 * marks the signed days on every load. signIn goes straight to the data source. Success publishes
 * the alert pair and reloads without the full dialog, while failures end in message. The full flag
 * from the latest load is reused when the dialog is dismissed.
 */
package com.briterel.dkwg.ui.activity.sign;

import androidx.databinding.ObservableField;

import com.briterel.dkwg.entity.SignDetailsModel;
import com.rendatro.qcy.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Loads the sign-in state (SignDataSource.loadSignDetail) into SignView and signs the user in.
 * serverDate ("yyyy-MM-dd") gives the month of the calendar; signInDates lists the days signed in,
 * separated by commas, as day numbers or as dates.
 */
public class SignPresenter implements SignDataSource.SignDataCallback {
    public final ObservableField<SignDetailsModel> detail = new ObservableField<>();
    /**
     * The image and action shown after a successful sign-in.
     */
    public final ObservableField<String[]> signAlert = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    private final SignView view;
    private final SignDataSource dataSource;
    private boolean full;
    private boolean calendarMade;

    public SignPresenter(SignView view, SignDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        dataSource.setCallback(this);
    }

    public String getRuleUrl() {
        SignDetailsModel model = detail.get();
        // Null until the first details arrive.
        return model == null ? null : model.rule;
    }

    public void load(boolean full) {
        this.full = full;
        view.showDialog(full);
        dataSource.loadSignDetail();
    }

    public void signIn() {
        dataSource.signIn();
    }

    public void onGiftClick(int index) {
        SignDetailsModel model = detail.get();
        // Indexes beyond the reward list are ignored, such as the right slot when only two rewards
        // exist.
        if (model == null || model.rewards == null || index >= model.rewards.size())
            return;
        view.showPopupWindow(index, model.rewards.get(index).gifts);
    }

    @Override
    public void onDetailLoaded(SignDetailsModel model) {
        // The first argument tells the view whether loading succeeded; a null model leaves the
        // previous detail and calendar untouched.
        view.dismissDialog(model != null, full);
        if (model == null)
            return;
        detail.set(model);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateFormatUtil.parse(model.serverDate, "yyyy-MM-dd"));
        } catch (RuntimeException e) {
            // No server date, or not a date: the calendar shows the device's month.
        }
        // The grid is made only on the first successful load. Later loads, such as the one after
        // signing in, only update the marked days.
        if (!calendarMade) {
            calendarMade = true;
            view.makeCalendar(monthCells(calendar));
        }
        view.makeCalendarSelect(signedDays(model.signInDates));
    }

    /**
     * The cells of the calendar's month, Sunday first: blanks (0) before the 1st, then 1..last.
     */
    static int[] monthCells(Calendar calendar) {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Example: a 1st on a Wednesday gives DAY_OF_WEEK 4, so 3 blanks. With 30 days the array
        // has 33 cells, cells[3] is 1 and cells[32] is 30.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int last = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[] cells = new int[blanks + last];
        for (int d = 1; d <= last; d++)
            cells[blanks + d - 1] = d;
        return cells;
    }

    static int[] signedDays(String signInDates) {
        List<Integer> days = new ArrayList<>();
        if (signInDates != null) {
            for (String token : signInDates.split(",")) {
                String t = token.trim();
                int dash = t.lastIndexOf('-');
                // A date token keeps only the text after its last dash, so "..-09" gives 9. Tokens
                // that still do not parse are skipped, including the single empty token that an
                // empty string yields.
                if (dash >= 0)
                    t = t.substring(dash + 1);
                try {
                    days.add(Integer.parseInt(t));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        int[] result = new int[days.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = days.get(i);
        return result;
    }

    @Override
    public void onSignSuccess(String alertImage, String action) {
        signAlert.set(new String[]{alertImage, action});
        load(false);
    }

    @Override
    public void onSignFailed(String msg) {
        message.set(msg);
    }

    @Override
    public void fail(String msg) {
        view.dismissDialog(false, full);
        message.set(msg);
    }
}
