/*
 * A single test launches IndexDecoderActivity with an MD5 extra that matches no known formula,
 * then checks that the latest dialog is showing. Its window width must be a positive pixel value,
 * which rules out the negative MATCH_PARENT and WRAP_CONTENT constants and so checks that an
 * explicit width was set.
 */
package com.rendatro.stock;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Importing a formula file: one that matches no known index gets the failure dialog. */
@RunWith(RobolectricTestRunner.class)
public class IndexDecoderActivityTest {

    @Test
    public void anUnknownFormulaShowsTheFailureDialogAtItsWidth() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexDecoderActivity.class)
                .putExtra(IndexDecoderActivity.MD5, "00000000000000000000000000000000");
        // setup runs the activity through create, start and resume, so the dialog is already up
        // when the next line reads it.
        Robolectric.buildActivity(IndexDecoderActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getWindow().getAttributes().width > 0);
    }
}
