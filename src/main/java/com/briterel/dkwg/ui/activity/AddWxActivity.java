/*
 * Routed screen that takes an id extra, copies it to the clipboard and shows a dialog with
 * instructions to add that contact in an external messaging app. The close and add buttons both
 * dismiss the dialog and finish. The add button first opens that app's launcher activity by
 * explicit component. Any other dismissal also finishes, so the activity lives only as long as the
 * dialog.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rendatro.qcy.ui.widget.ActionDialog;
import com.briterel.router.Route;

import com.briterel.dkwg.R;

@Route(host = "addwx", scheme = "qcyzt")
public class AddWxActivity extends Activity {
    /**
     * Intent extra key for the id. Without it, onCreate finishes at once and no dialog is shown.
     */
    private static final String EXTRA_ID = "id";
    /**
     * Assigned in showAddWxDialog before show(). The button listeners read it, which works because
     * they can only fire once the dialog is on screen.
     */
    private Dialog mDialog;

    public static void launchWeChatFrom(AddWxActivity activity) {
        activity.launchWeChat();
    }

    private void showAddWxDialog(String id) {
        // The clipboard is filled before the dialog appears so the id can be pasted in the other
        // app. A null service skips only the copy, and the dialog is still shown.
        final ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            ClipData cd = ClipData.newPlainText(null, id);
            clip.setPrimaryClip(cd);
        }
        View addWxView = View.inflate(this, R.layout.include_add_wx_dialog, null);
        View addWx = addWxView.findViewById(R.id.add);
        TextView wxContent = (TextView) addWxView.findViewById(R.id.content_text);
        View closeView = addWxView.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });
        wxContent.setText(Html.fromHtml(getString(R.string.to_add_wx_tips, id)));

        addWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchWeChatFrom(AddWxActivity.this);
                mDialog.dismiss();
                finish();
            }
        });

        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setCustomView(addWxView);
        Dialog dialog = builder.create();
        mDialog = dialog;
        // Handles dismissals that bypass the two buttons, such as the back key, so the activity
        // never stays open without its dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();

    }

    private void launchWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task. If it is not installed, startActivity
            // throws ActivityNotFoundException, which is caught and reported with a long toast.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "请安装微信后再使用该功能", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_ID);
        if (id == null) {
            finish();
            return;
        }
        showAddWxDialog(id);
    }
}
