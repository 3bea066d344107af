/*
 * Handles the popup's delete button. It opens a confirmation dialog whose DeleteConfirmListener
 * keeps this listener to reach the fragment and row position, then closes the fragment's popup.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.view.View;

import com.rendatro.qcy.ui.widget.ActionDialog;

public class DeleteClickListener implements View.OnClickListener {
    public final BaseOptionalMarketFragment fragment;
    public final int position;

    public DeleteClickListener(BaseOptionalMarketFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ActionDialog.Builder(fragment.getActivity()).setMessage("确认要删除选中的自选股吗?").setActionListener(new DeleteConfirmListener(DeleteClickListener.this)).create().show();
        if (fragment.popupWindow != null) fragment.popupWindow.dismiss();

    }
}
