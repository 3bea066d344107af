package com.briterel.dkwg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Body adapter of the product list. The product and its records are shown in the list header, so
 * the body itself has no rows; the adapter only lets the header and footer be shown.
 */
public class ProrataAdapter extends BaseAdapter {
    private final Context context;

    public ProrataAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(context);
    }
}
