/*
 * Shows a non-cancelable password dialog for entering a live room and places a blurred snapshot of
 * the calling activity behind it. showPasswordDialog inflates the layout, styles the input row and
 * submit button, and wires the close, customer-service and submit clicks. Submit sends roomId and
 * the trimmed password to LiveRoomApi.requestJudgePassword. Before returning, it captures the
 * activity's decor view with captureView, blurs that bitmap with blurBitmap, and adds the result
 * to the decor view as an ImageView, which the dismiss listener removes again.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.LiveRoomApi;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

public class LivePassWordBlurDialog {

    /**
     * Runs a RenderScript intrinsic blur from an input allocation into an output allocation of the
     * same width and height, then copies the result into a new ARGB_8888 bitmap. The input bitmap
     * is recycled here, so callers must not draw or reuse it afterward; only the returned bitmap
     * is valid.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context){

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur: 0 < radius <= 25
        blurScript.setRadius(25f);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        //recycle the original bitmap
        bitmap.recycle();

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        return outBitmap;


    }

    /**
     * Draws a view into a bitmap of its current size: its background first, or solid white when it
     * has none, then the view itself on top. The view must already have a nonzero width and
     * height, because Bitmap.createBitmap rejects zero sizes.
     */
    public static Bitmap captureView(View v) {
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        Drawable bcgDrb = v.getBackground();
        if (bcgDrb != null) {
            bcgDrb.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        v.draw(c);
        return screenshot;
    }

    public interface PasswordDialogListener {
        void onSuccess();

        void onError(String msg);
    }

    /**
     * With this overload, closing the dialog also finishes the activity.
     */
    public static AlertDialog showPasswordDialog(Activity activity, String roomId, PasswordDialogListener listener) {
        return showPasswordDialog(activity, true, roomId, listener);
    }

    /**
     * Returns null and shows nothing when the activity is null, finishing or destroyed; otherwise
     * it returns a dialog that is already on screen. Because the dialog is not cancelable, back
     * presses and outside taps don't close it; here it is dismissed by the close button or by a
     * successful password check.
     */
    public static AlertDialog showPasswordDialog(Activity activity, boolean finishActivity, String roomId, PasswordDialogListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        View root = View.inflate(activity, R.layout.dialog_live_password, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setView(root);
        // show() creates the dialog's window, so the getWindow() call below has a window to style.
        final AlertDialog dialog = builder.show();

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        final EditText editor = (EditText) root.findViewById(R.id.edit);
        // The rounded #F7F7F7 background is set on the editor's parent, so the whole input row is
        // styled and not just the text field.
        GradientDrawable editBgDrawable = new GradientDrawable();
        editBgDrawable.setColor(Color.parseColor("#F7F7F7"));
        editBgDrawable.setCornerRadius(DensityUtil.dp2px(activity, 5));
        ((View) editor.getParent()).setBackground(editBgDrawable);

        final TextView tvTip = (TextView) root.findViewById(R.id.tips);

        View btnOrder = root.findViewById(R.id.submit);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(activity.getResources().getColor(R.color.colorPrimary));
        gradientDrawable2.setCornerRadius(DensityUtil.dp2px(activity, 20));
        btnOrder.setBackground(gradientDrawable2);

        root.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // With finishActivity false, closing only dismisses the dialog and the activity
                // stays open.
                if (finishActivity) {
                    activity.finish();
                }
            }
        });
        root.findViewById(R.id.kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRoomUtil.contactService(activity);
            }
        });

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace is empty after trimming, so it is rejected with a
                // toast and no request is sent.
                String shareCode = editor.getText().toString().trim();
                if (TextUtils.isEmpty(shareCode)) {
                    ToastUtil.showToast(activity, "密码不能为空");
                    return;
                }
                final LoadingView loadingView = new LoadingView(activity);
                loadingView.setMessage(activity.getResources().getString(R.string.loading));
                Map<String, Object> params = new HashMap<>();
                params.put("roomId", roomId);
                params.put("passWord", shareCode);
                // On success the loading view is dismissed and the listener is notified before the
                // dialog closes; the dismiss listener then removes the blur overlay.
                LiveRoomApi.requestJudgePassword(params, new RequestCallback<String>(activity) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        loadingView.dismiss();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int code, int subCode, String msg, String msgDetail) {
                        super.onFailure(code, subCode, msg, msgDetail);
                        loadingView.dismiss();
                        // For subCode 102 a wrong-password hint appears in the tips view and the
                        // dialog stays open for another try; any other failure only shows the
                        // server message as a toast.
                        if (subCode == 102) {
                            tvTip.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                            tvTip.setText("密码错误，请重新输入");
                        }else {
                            ToastUtil.showToast(activity,msg);
                        }
                    }
                });
            }
        });

        // A transparent window background lets the blurred overlay show around the dialog's own
        // layout.
        final ColorDrawable colorDrawable = new ColorDrawable(0);
        window.setBackgroundDrawable(colorDrawable);
        // Overlay a blurred snapshot of the activity behind the dialog
        final FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        // The snapshot is taken of the activity's window, which is separate from the dialog's
        // window, so the dialog does not appear in the blurred image.
        Bitmap bitmap = captureView(activity.getWindow().getDecorView());
        Bitmap blurBitmap = blurBitmap(bitmap, activity);
        final ImageView blurView = new ImageView(activity.getApplicationContext());
        blurView.setImageBitmap(blurBitmap);
        // Added as the decor view's last child, the blurred image is drawn over the activity
        // content for as long as the dialog is open.
        decorView.addView(blurView);
        // Every dismissal, from the close button or from a successful check, removes the overlay;
        // without this the blurred image would stay over the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                decorView.removeView(blurView);
            }
        });
        return dialog;
    }

}
