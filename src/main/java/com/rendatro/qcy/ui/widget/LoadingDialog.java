package com.rendatro.qcy.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.rendatro.qcy.R;

import app.binding.LoadingImplantDialogBinding;
import app.binding.LoadingViewBinding;

/**
 * Loading state in two forms.
 * <ul>
 * <li>new LoadingDialog(context): a modal dialog with a message (loading_view_pop_dialog).</li>
 * <li>new LoadingDialog(context, root, target[, scroll]): a state view laid over root
 * (loading_view_implant_dialog) while the other children of root are hidden. setTitle(error)
 * turns it into an error state; tapping it calls the target's {@link ActionKey} method again.</li>
 * </ul>
 * setMessage shows the loading state, dismiss removes either form.
 */
public class LoadingDialog {

    public static final String TAG = "LoadingDialog";

    public final Context context;
    public final ViewGroup root;
    public final Object target;
    public final boolean scroll;

    public Dialog dialog;
    public LoadingViewBinding popBinding;
    public LoadingImplantDialogBinding implantBinding;
    /** The view added to root: the implant layout, or the ScrollView holding it. */
    public View stateView;
    /** Children of root hidden while the state view shows, with their former visibility. */
    public final List<View> hiddenChildren = new ArrayList<>();
    public final List<Integer> hiddenVisibility = new ArrayList<>();

    public String retryIdentity;
    public Object[] retryArgs;
    public boolean error;
    public DialogInterface.OnDismissListener dismissListener;

    public LoadingDialog(Context context) {
        this.context = context;
        this.root = null;
        this.target = null;
        this.scroll = false;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popBinding = LoadingViewBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(popBinding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
    }

    public LoadingDialog(Context context, ViewGroup root, Object target) {
        this(context, root, target, false);
    }

    public LoadingDialog(Context context, ViewGroup root, Object target, boolean scroll) {
        this.context = context;
        this.root = root;
        this.target = target;
        this.scroll = scroll;
        implantBinding = LoadingImplantDialogBinding.inflate(LayoutInflater.from(context), root, false);
        implantBinding.getRoot().setOnClickListener(v -> {
            if (error) {
                retry();
            }
        });
        if (scroll) {
            ScrollView sv = new ScrollView(context);
            sv.setFillViewport(true);
            sv.addView(implantBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            stateView = sv;
        } else {
            stateView = implantBinding.getRoot();
        }
        stateView.setTag(this);
        attach();
    }

    /**
     * Hides the other children of root and adds the state view over the whole of root. A state
     * view another LoadingDialog left on root is dismissed first, so the children get their own
     * visibility back.
     */
    public final void attach() {
        if (stateView.getParent() != null) {
            return;
        }
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            Object owner = root.getChildAt(i).getTag();
            if (owner instanceof LoadingDialog && owner != this) {
                ((LoadingDialog) owner).dismiss();
            }
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            hiddenChildren.add(child);
            hiddenVisibility.add(child.getVisibility());
            child.setVisibility(View.GONE);
        }
        root.addView(stateView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The state view over root, or null for the modal form.
     */
    public View getView() {
        return stateView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Shows the loading state with this message.
     */
    public void setMessage(String message) {
        error = false;
        if (implantBinding != null) {
            implantBinding.img.setVisibility(View.VISIBLE);
            implantBinding.loadingTitle.setText(message);
            attach();
        } else {
            popBinding.imageView.setVisibility(View.VISIBLE);
            popBinding.loadingTitle.setText(message);
            showDialog();
        }
    }

    public void setMessage(int resId) {
        setMessage(context.getString(resId));
    }

    /**
     * Shows the error state with this text. Over a layout, a tap on it retries.
     */
    public void setTitle(String title) {
        error = true;
        if (implantBinding != null) {
            implantBinding.img.setVisibility(View.GONE);
            implantBinding.loadingTitle.setText(title);
            attach();
        } else {
            popBinding.imageView.setVisibility(View.GONE);
            popBinding.loadingTitle.setText(title);
            showDialog();
        }
    }

    /**
     * Binds the retry: a tap on the error state calls the target's method marked
     * {@code @ActionKey(identity = identity)} with these arguments.
     */
    public void setMessageFormatted(String identity, Object... args) {
        retryIdentity = identity;
        retryArgs = args;
    }

    /**
     * Aligns the loading content inside the state view, e.g. Gravity.TOP.
     */
    /**
     * Mode 1 is the search form: the loading state over root shows the search icon.
     */
    public void setMode(int mode) {
        if (implantBinding != null && mode == 1) {
            implantBinding.img.setIndeterminateDrawable(context.getResources().getDrawable(R.mipmap.search_icon, context.getTheme()));
        }
    }

    public void setGravity(int gravity) {
        if (implantBinding != null) {
            implantBinding.getRoot().setGravity(gravity);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return stateView.getParent() != null;
    }

    public final void showDialog() {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Removes the dialog or the state view and shows the hidden children of root again.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window was already removed with its activity.
                    Log.w(TAG, "dismiss", e);
                }
            }
            return;
        }
        if (stateView.getParent() == null) {
            return;
        }
        root.removeView(stateView);
        for (int i = 0; i < hiddenChildren.size(); i++) {
            // a child the screen has shown meanwhile (an empty-list view) keeps the screen's choice
            if (hiddenChildren.get(i).getVisibility() == View.GONE) {
                hiddenChildren.get(i).setVisibility(hiddenVisibility.get(i));
            }
        }
        hiddenChildren.clear();
        hiddenVisibility.clear();
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    /**
     * Calls the target's {@link ActionKey} method: the one whose identity holds the bound identity,
     * or, with none bound, the first marked method. Returns false when no method fits the bound
     * arguments.
     */
    public boolean retry() {
        Method method = findActionMethod(target, retryIdentity);
        Object[] args = retryArgs != null ? retryArgs : new Object[0];
        if (method == null || method.getParameterTypes().length != args.length) {
            Log.w(TAG, "no @ActionKey method for " + retryIdentity + " taking " + args.length + " arguments");
            return false;
        }
        dismiss();
        try {
            method.setAccessible(true);
            method.invoke(target, args);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    public static Method findActionMethod(Object target, String identity) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                ActionKey key = m.getAnnotation(ActionKey.class);
                if (key == null) {
                    continue;
                }
                if (identity == null || Arrays.asList(key.identity()).contains(identity)) {
                    return m;
                }
            }
        }
        return null;
    }
}
