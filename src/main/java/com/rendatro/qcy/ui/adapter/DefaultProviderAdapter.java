/*
 * Adds nothing to ContextBaseAdapter; it only passes the context on to the base constructor.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;

public class DefaultProviderAdapter extends ContextBaseAdapter {
   public DefaultProviderAdapter(Context context) {
      super(context);
   }
}
