/*
 * Confirms an unfollow chosen in the note menu. The provider, request parameters and item are set
 * in the constructor. "Yes" closes the dialog, shows a loading view and sends the parameters to
 * the cancel endpoint, and UnfollowCallback handles the reply. "No" only closes the dialog.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.app.Dialog;

import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;

import java.util.Map;

public class UnfollowConfirmListener implements ActionDialog.OnYesNoListener {
    public final NoteItemProvider provider;
    public final Map params;
    public final NoteListItem item;

    public UnfollowConfirmListener(NoteItemProvider provider, Map params, NoteListItem item) {
        this.provider = provider;
        this.params = params;
        this.item = item;
    }

    @Override
    public void onYes(Dialog dialog) {
        dialog.dismiss();
        LoadingView loadingView = new LoadingView((Activity) provider.mContext);
        loadingView.setMessage("取消中...");
        ApiClient.getInstance().getRequest(this.params,
            "/api/bigname/cancel.do", new UnfollowCallback(this,
                provider.mContext, loadingView));
    }

    @Override
    public void onNo(Dialog dialog) {
        dialog.dismiss();
    }
}
