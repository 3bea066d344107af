/*
 * Keeps one reflectively created video view that moves between this frame and contentParent, an
 * Activity view named by an attribute. When the host is visible or the screen turns to portrait,
 * it listens to the nearest scrolling ancestor. Each scroll compares the host's screen y with
 * contentParent's. When the host has scrolled above it, the video moves into contentParent at a
 * 16:9 height; otherwise it returns here. Moves go through moveVideoTo, which keeps inHost in
 * step. The context must be an Activity.
 */
package com.rendatro.qcy.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ScrollingView;

import com.rendatro.qcy.R;

public class VideoHost extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener{

    public static final String TAG = "VideoHost";
    /**
     * Created once in the constructor and never replaced; only its parent changes.
     */
    public final View videoView;
    /**
     * Stays null when the attribute is absent, and then the scroll, configuration and visibility
     * handlers return early, so the video never leaves the host.
     */
    public ViewGroup contentParent;
    /**
     * A shared buffer for getLocationOnScreen, reused on every scroll event.
     */
    public final int[] location = new int[2];
    /**
     * Found when attached and cleared when detached, so it is null while the view is off-window.
     */
    public View scrollAncestor;
    /**
     * True exactly while the video is a child of this view, as set by addToHost and
     * removeFromHost.
     */
    public boolean inHost;

    public VideoHost(Context context) {
        this(context, null);
    }

    public VideoHost(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoHost(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoHost(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoHost, 0, 0);
        // styleable index 1: video view class name, index 0: content parent id
        String impl = a.getString(1);
        int content = a.getResourceId(0, 0);
        a.recycle();
        try {
            // The named class needs a public (Context, AttributeSet, VideoHost) constructor. A
            // missing name, an unknown class, a missing constructor or a constructor that throws
            // all surface as IllegalArgumentException.
            videoView = (View) Class.forName(impl).getConstructor(Context.class, AttributeSet.class, VideoHost.class).newInstance(context, attrs, this);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        // A resource id of 0 means the attribute was not set.
        if(content > 0){
            // The view is looked up once, during construction, so it must already be in the
            // Activity's hierarchy or contentParent stays null.
            contentParent = ((Activity) context).findViewById(content);
        }
        // Starts with the video inside the host.
        moveVideoTo(this, null);
    }

    @Override
    public void addView(View child) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("VideoHost can host only one direct child");
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("VideoHost can host only one direct child");
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("VideoHost can host only one direct child");
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if(getChildCount() > 0){
            throw new IllegalStateException("VideoHost can host only one direct child");
        }
        super.addView(child, index, params);
    }

    public final void resizeHost() {
        int configOrientation = getResources().getConfiguration().orientation;
        // Portrait uses contentParent's width and other orientations its height. Example: a width
        // of 1080 gives (int)(1080 × 0.5625) = 607, a 16:9 height.
        int contentSize = configOrientation == Configuration.ORIENTATION_PORTRAIT ? contentParent.getWidth(): contentParent.getHeight();
        int height = (int) (contentSize * 0.5625f);
        ViewGroup.MarginLayoutParams params;
        if (contentParent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        } else if (contentParent instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        } else {
            // For other parent types the video is added without params and gets the parent's
            // default layout.
            params = null;
        }
        moveVideoTo(contentParent, params);

        // 视频控制器宽度和视频一致
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = videoView.getWidth();
        lp.height = videoView.getHeight();
        setLayoutParams(lp);
    }

    /**
     * A view with a parent cannot be added elsewhere, so the video is detached first. Moves into
     * or out of this view go through addToHost and removeFromHost so inHost stays accurate.
     */
    public final void moveVideoTo(ViewGroup parent, ViewGroup.LayoutParams params) {
        ViewParent viewParent = videoView.getParent();
        if (viewParent instanceof ViewGroup) {
            if (viewParent == this) {
                removeFromHost();
            } else {
                ((ViewGroup) viewParent).removeView(videoView);
            }
        }
        if(parent == this) {
            addToHost(params);
        }else {
            if (params == null) {
                parent.addView(videoView);
            } else {
                parent.addView(videoView, params);
            }
        }
    }

    public final void addToHost(ViewGroup.LayoutParams params) {
        inHost = true;
        if (params == null) {
            addView(videoView);
        } else {
            addView(videoView, params);
        }
    }

    public void restoreToHost() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        moveVideoTo(this, params);
    }

    /**
     * Targets the Activity's android.R.id.content root rather than contentParent; leaving the host
     * clears inHost.
     */
    public void moveToContent(){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final ViewGroup parent = getContentView();
        moveVideoTo(parent, params);
    }

    public final void removeFromHost() {
        removeView(videoView);
        inHost = false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The ancestor chain is complete only once attached, so the search runs here.
        scrollAncestor = findScrollAncestor(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(contentParent == null){
            return;
        }
        // Portrait rechecks the position at once and resumes listening. Removing before adding
        // prevents a second registration. Other orientations stop listening, so the video stays
        // wherever it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            onScrollChanged();
            if(scrollAncestor != null){
                scrollAncestor.getViewTreeObserver().removeOnScrollChangedListener(this);
                scrollAncestor.getViewTreeObserver().addOnScrollChangedListener(this);
            }
        }else {
            if(scrollAncestor != null){
                scrollAncestor.getViewTreeObserver().removeOnScrollChangedListener(this);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollAncestor != null) {
            scrollAncestor.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        scrollAncestor = null;
    }

    /**
     * Walks up the parents recursively until it finds a ScrollingView, ListView or ScrollView. It
     * returns null at the window's decor view or at a parentless root.
     */
    public final View findScrollAncestor(View view){
        View decorView = ((Activity) getContext()).getWindow().getDecorView();
        if(decorView == view){
            return null;
        }
        ViewParent parent = view.getParent();
        if(parent == null){
            return null;
        }
        if (parent instanceof ScrollingView
                || parent instanceof ListView
                || parent instanceof ScrollView) {
            return (View) parent;
        }else {
            return findScrollAncestor((View) parent);
        }
    }

    @Override
    public void onScrollChanged() {
        if(contentParent == null) {
            return;
        }
        // Videos that do not implement Playable never move on scroll.
        if (!(videoView instanceof Playable)) {
            return;
        }
        // A non-playable video is always returned to the host, whatever the scroll position.
        if (!((Playable) videoView).isPlayable()) {
            if (!inHost) {
                restoreToHost();
            }
            return;
        }

        View view = this;
        view.getLocationOnScreen(location);
        // y is saved before the buffer is reused for contentParent's position.
        int y = location[1];
        contentParent.getLocationOnScreen(location);
        // Example: with contentParent's top at screen y 200, a host at 150 moves the video into
        // contentParent, and a host at 250 brings it back.
        if (y < location[1]) {
            if (inHost) {
                resizeHost();
            }
        } else {
            if (!inHost) {
                restoreToHost();
            }
        }
    }


    public View getActivityContentView() {
        // Returns the first child of the Activity's content root, which is the layout the Activity
        // set.
        ViewGroup activityRoot = getContentView();
        return activityRoot.getChildAt(0);
    }

    public ViewGroup getContentView() {
        final Activity activity = (Activity) getContext();
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(contentParent == null) {
            return;
        }
        // Uses the same remove-then-add registration as the configuration handler, so scroll
        // tracking runs only while this view is visible.
        if(visibility == View.VISIBLE){
            if (scrollAncestor != null) {
                scrollAncestor.getViewTreeObserver().removeOnScrollChangedListener(this);
                scrollAncestor.getViewTreeObserver().addOnScrollChangedListener(this);
            }
        }else{
            if (scrollAncestor != null) {
                scrollAncestor.getViewTreeObserver().removeOnScrollChangedListener(this);
            }
        }
    }

    public interface Playable{
        boolean isPlayable();
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T getVideoView(){
        return (T)videoView;
    }
}
