/*
 * Holds an image list and a start index. When the spanned text is tapped, onClick copies the list
 * into a JSON array string and passes that text and the index as extras to ShowGalleryActivity.
 */
package com.rendatro.qcy.ui.widget.span;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rendatro.qcy.ui.activity.ShowGalleryActivity;

import org.json.JSONArray;

import java.util.List;

/**
 * Opens the image gallery on the images, starting at position, when its text is tapped.
 */
public class ImageClickSpan extends ClickableSpan {
    public final List<String> images;
    public final int position;

    public ImageClickSpan(List<String> images, int position) {
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        // With a null or empty list, the tap does nothing.
        if (images == null || images.isEmpty()) {
            return;
        }
        Context context = widget.getContext();
        JSONArray array = new JSONArray();
        for (String image : images) {
            array.put(image);
        }
        Intent intent = new Intent(context, ShowGalleryActivity.class);
        // The gallery receives the list as JSON array text under URL_KEY, not as a list extra.
        intent.putExtra(ShowGalleryActivity.URL_KEY, array.toString());
        intent.putExtra(ShowGalleryActivity.POSITION_KEY, position);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the underline is turned off; the text keeps the paint's own colour.
        ds.setUnderlineText(false);
    }
}
