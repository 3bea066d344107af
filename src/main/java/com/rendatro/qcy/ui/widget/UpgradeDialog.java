/*
 * Shows a new-version prompt. The caller sets the content text, file size and listener before
 * showing the dialog. The first show runs onCreate, which reads those fields into the layout. Both
 * buttons go through click, which calls the listener with BUTTON_POSITIVE or BUTTON_NEGATIVE and
 * then dismisses.
 */
package com.rendatro.qcy.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;

/**
 * The new-version dialog: release notes, package size, an update button and, unless the update
 * is forced, a close button. The buttons report BUTTON_POSITIVE / BUTTON_NEGATIVE to the
 * listener and dismiss the dialog.
 */
public class UpgradeDialog extends Dialog {
    /**
     * Fixed at construction; when true, the negative button is hidden so only the update button
     * remains.
     */
    public final boolean force;
    public CharSequence contentText;
    public String fileSize;
    public DialogInterface.OnClickListener clickListener;

    public UpgradeDialog(Activity activity, boolean force) {
        super(activity);
        this.force = force;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        TextView content = findViewById(R.id.content);
        content.setText(contentText);
        // LinkMovementMethod makes link spans in the content text react to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView prompt = findViewById(R.id.prompt);
        // A null or empty size hides the prompt line; otherwise the size is formatted into the
        // lay1_upgrade_size string.
        if (TextUtils.isEmpty(fileSize)) {
            prompt.setVisibility(View.GONE);
        } else {
            prompt.setText(getContext().getString(R.string.lay1_upgrade_size, fileSize));
        }
        View negative = findViewById(R.id.negativeButton);
        negative.setVisibility(force ? View.GONE : View.VISIBLE);
        negative.setOnClickListener(v -> click(DialogInterface.BUTTON_NEGATIVE));
        findViewById(R.id.positiveButton).setOnClickListener(v -> click(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The listener receives this dialog as its DialogInterface and runs before the dialog is
     * dismissed.
     */
    private void click(int which) {
        if (clickListener != null) {
            clickListener.onClick(this, which);
        }
        dismiss();
    }

    public void setContentText(CharSequence text) {
        this.contentText = text;
        // Before the layout is set, no view may be found; the stored text is then applied in
        // onCreate instead.
        TextView content = findViewById(R.id.content);
        if (content != null) {
            content.setText(text);
        }
    }

    public void setFileSize(String fileSize) {
        // Only onCreate reads this value, so it takes effect only if set before the dialog is
        // first shown.
        this.fileSize = fileSize;
    }

    public void setOnClickListener2(DialogInterface.OnClickListener listener) {
        this.clickListener = listener;
    }
}
