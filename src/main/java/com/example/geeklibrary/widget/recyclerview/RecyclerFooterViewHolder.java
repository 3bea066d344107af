/*
 * Holds the footer view as a plain ViewHolder, returned for the footer view type and never bound.
 */
package com.example.geeklibrary.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerFooterViewHolder extends RecyclerView.ViewHolder {
    public RecyclerFooterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
