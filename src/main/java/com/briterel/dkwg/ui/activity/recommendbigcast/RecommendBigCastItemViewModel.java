package com.briterel.dkwg.ui.activity.recommendbigcast;

import androidx.databinding.ObservableBoolean;

/**
 * One recommended account and whether it is chosen to be followed (chosen at first).
 */
public class RecommendBigCastItemViewModel {
    public final BigCastEntity entity;
    public final ObservableBoolean checked = new ObservableBoolean(true);

    public RecommendBigCastItemViewModel(BigCastEntity entity) {
        this.entity = entity;
    }

    public void toggle() {
        checked.set(!checked.get());
    }
}
