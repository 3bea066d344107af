/*
 * Builds its whole layout in code when first created, from values the chained setters stored, so
 * those setters must run before the dialog is first shown. Subclasses change only the message
 * area, through the scrollContent hook. Both buttons go through close, which dismisses the dialog
 * before calling the listener.
 */
package cn.com.zalronix.www.fcscsdklib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A prompt with a title, a message and a confirm button (and a cancel button when asked for).
 * Either button closes it and tells the listener which one was pressed.
 */
public class CustomDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * The message is fixed at construction; the other fields can still change until onCreate reads
     * them.
     */
    private final String content;
    private final OnCloseListener listener;
    private String title;
    private String positiveName;
    private String negativeName;
    private boolean showCancel;

    public CustomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Overloads Dialog.setTitle with a String. The window title is turned off in onCreate, so this
     * text appears only in the built-in title view, and only when it is not null.
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public CustomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CustomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /** Whether the message scrolls inside a fixed-height area (for long texts). */
    boolean scrollContent() {
        // Package-private hook; CustomDialogScroll returns true.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Must come before setContentView, because a window rejects feature requests once
            // content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        Context context = getContext();
        // This is 16 dp in pixels: at density 3.0 the padding is 48 px, and the message gets 24 px
        // above and below.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(17);
            root.addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setPadding(0, padding / 2, 0, padding / 2);
        if (scrollContent()) {
            ScrollView scroll = new ScrollView(context);
            scroll.addView(contentView);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(240 * context.getResources().getDisplayMetrics().density)));
        } else {
            // Without the fixed area, the text view scrolls its own text when the dialog gives it
            // less room than it needs.
            contentView.setMovementMethod(new ScrollingMovementMethod());
            root.addView(contentView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // When shown, cancel sits to the left of confirm. Zero width with equal weight gives each
        // button half the row.
        if (showCancel) {
            Button cancel = new Button(context);
            cancel.setText(negativeName != null ? negativeName : context.getString(android.R.string.cancel));
            cancel.setOnClickListener(v -> close(false));
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        Button ok = new Button(context);
        ok.setText(positiveName != null ? positiveName : context.getString(android.R.string.ok));
        ok.setOnClickListener(v -> close(true));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
        // Outside taps do not close the prompt. The back key still can, since Dialog stays
        // cancelable, and in that case the listener is not called.
        setCanceledOnTouchOutside(false);
    }

    private void close(boolean confirm) {
        // Dismissing first means the prompt is already closing when the listener runs.
        dismiss();
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }
}
