package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.briterel.router.Route;

@Route(host = "addwx", scheme = "qcyzt")
public class AddWxActivity extends Activity {
    public static final String EXTRA_ID = "id";
    private Dialog mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(EXTRA_ID);
        // Without the id extra there is nothing to show, so the activity closes before any UI
        // appears.
        if (id == null) {
            finish();
            return;
        }
        showAddWxDialog(id);
    }

    /**
     * 添加微信去聊天弹窗
     */
    public final void showAddWxDialog(String id) {
        // The id is copied before the dialog appears so the user can paste it in the other app. No
        // copy happens if the clipboard service is unavailable.
        final android.content.ClipboardManager clipboardManager =
                (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(
                    android.content.ClipData.newPlainText(null, id));
        }
        View layout = View.inflate(this, R.layout.include_add_wx_dialog, null);
        View add = layout.findViewById(R.id.add);
        TextView wxText = layout.findViewById(R.id.content_text);
        View close = layout.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                finish();
            }
        });
        // The id is HTML-escaped before it goes into the HTML-formatted string resource, so
        // characters such as < or & appear literally rather than being parsed as markup.
        wxText.setText(Html.fromHtml(getString(R.string.to_add_wx_tips, TextUtils.htmlEncode(id))));
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The external app is launched first, and dismissing then fires the listener
                // below, which finishes this activity as well.
                onAddClicked(AddWxActivity.this);
                mDialog.dismiss();
                finish();
            }
        });

        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setCustomView(layout);
        final Dialog dialog = builder.create();
        mDialog = dialog;
        // Any dismissal, including one not caused by the two buttons, finishes the activity, so it
        // never outlives its dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();

    }

    public static void onAddClicked(AddWxActivity activity) {
        activity.launchWeChat();
    }

    /**
     * Starts the launcher activity of the package named below as a new task. If that app is not
     * installed, ActivityNotFoundException is caught and a long toast is shown instead.
     */
    public final void launchWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "请安装微信后再使用该功能", Toast.LENGTH_LONG).show();
        }
    }
}
