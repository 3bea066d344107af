/*
 * Shows a string array as ChoiceView rows, one per element, with the position as item id; items
 * must be non-null, because the count comes straight from its length.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rendatro.qcy.ui.widget.ChoiceView;

public class ChoiceAdapter extends BaseAdapter {
   public Context context = null;
   public String[] items = null;

   public ChoiceAdapter(Context context, String[] items) {
      this.context = context;
      this.items = items;
   }

   public int getCount() {
      return this.items.length;
   }

   public Object getItem(int position) {
      return this.items[position];
   }

   public long getItemId(int position) {
      return (long)position;
   }

   /**
    * A recycled convertView is reused as it is and cast to ChoiceView, so the list may only hand
    * back views this adapter made; each call resets the text to the element at position.
    */
   public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         convertView = new ChoiceView(this.context);
      } else {
         convertView = (ChoiceView)convertView;
      }

      ((ChoiceView)convertView).setText(this.items[position]);
      return (View)convertView;
   }
}
