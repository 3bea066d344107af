/*
 * Fills one list-view row per TextLinkInfo. A reused row is taken as is, or item_text_link is
 * inflated. Its title and time text are set from the item, and its picture is loaded from the
 * item's pic path with the default placeholder.
 */
package com.briterel.dkwg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.TextLinkInfo;
import com.rendatro.qcy.util.ViewFinder;

import java.util.List;

import app.image.ImageLoader;

/**
 * Rows of link items: picture, title and publish time. The resource argument is not used; every
 * row is inflated from item_text_link.
 */
public class TextLinkAdapter extends ArrayAdapter<TextLinkInfo> {

    public TextLinkAdapter(Context context, int resource, List<TextLinkInfo> items) {
        super(context, resource, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_text_link, null);
        }
        ImageView image = ViewFinder.findViewCached(convertView, R.id.image);
        TextView title = ViewFinder.findViewCached(convertView, R.id.title);
        TextView time = ViewFinder.findViewCached(convertView, R.id.time);

        // getItem is typed as TextLinkInfo here, so no cast is needed, unlike the Object-typed
        // adapters.
        TextLinkInfo item = getItem(position);
        title.setText(item.getTitle());
        time.setText(item.getPub_time());
        // The image load is requested on every bind, so a reused row replaces its former picture
        // with this item's picture.
        ImageLoader.loadUrlDefaultPlaceholder(getContext(), item.getPic_path(), image);
        return convertView;
    }
}
