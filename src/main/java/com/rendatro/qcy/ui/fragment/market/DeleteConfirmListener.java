/*
 * Answers the delete confirmation. Yes asks the fragment's presenter to remove the stock at the
 * row position stored in the DeleteClickListener; either answer closes the dialog.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.app.Dialog;

import com.rendatro.qcy.ui.widget.ActionDialog;

public class DeleteConfirmListener implements ActionDialog.OnYesNoListener {
    public final DeleteClickListener clickListener;

    public DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onYes(Dialog dialog) {
        clickListener.fragment.mOptionalMarketPresenter.removeStock(clickListener.position);
        dialog.dismiss();
    }

    @Override
    public void onNo(Dialog dialog) {
        dialog.dismiss();
    }
}
