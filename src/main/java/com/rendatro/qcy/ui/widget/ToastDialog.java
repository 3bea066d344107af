/*
 * Builds a short-lived message dialog. Builder.create inflates attention_toast_view, clears the
 * window background, and fills in the image, the message and the sub message. It hides the image
 * when no resource id is set and hides the sub message when it is empty. Each call to show posts a
 * delayed dismiss on the dialog's decor view.
 */
package com.rendatro.qcy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;

/**
 * A toast-like dialog with an image, a message and a sub message; it closes itself after
 * DURATION_MILLIS.
 */
public class ToastDialog extends Dialog {
    /**
     * Counted from each call to show, not from creation.
     */
    public static final long DURATION_MILLIS = 2000L;

    public ToastDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // Posted only after super.show, once the window's decor view exists, so the dismiss runs
        // on that view's thread.
        getWindow().getDecorView().postDelayed(this::dismissIfShowing, DURATION_MILLIS);
    }

    private void dismissIfShowing() {
        // If the dialog was already closed, for example by the user, the timer does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    public static class Builder {
        public final Context context;
        public String message;
        public String subMessage;
        /**
         * 0 means no image, and create then removes the ImageView from the layout.
         */
        public int imageResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSubMessage(String subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        public Builder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public ToastDialog create() {
            ToastDialog dialog = new ToastDialog(context);
            // The layout must provide the ids image, text and sub_text that are looked up below.
            dialog.setContentView(R.layout.attention_toast_view);
            if (dialog.getWindow() != null) {
                // A transparent window background replaces the default dialog frame, so only the
                // layout's own shapes show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            ImageView image = dialog.findViewById(R.id.image);
            if (imageResId != 0) {
                image.setImageResource(imageResId);
            } else {
                image.setVisibility(View.GONE);
            }
            ((TextView) dialog.findViewById(R.id.text)).setText(message);
            TextView sub = dialog.findViewById(R.id.sub_text);
            // A null or empty sub message collapses the view, so no blank line is left under the
            // message.
            if (TextUtils.isEmpty(subMessage)) {
                sub.setVisibility(View.GONE);
            } else {
                sub.setText(subMessage);
            }
            return dialog;
        }
    }
}
