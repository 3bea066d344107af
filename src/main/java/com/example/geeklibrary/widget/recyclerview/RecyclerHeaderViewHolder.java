/*
 * A plain ViewHolder around a RecyclerHeaderView, created by that view's onCreateViewHolder and
 * handed back to its onBindViewHolder.
 */
package com.example.geeklibrary.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {
    public RecyclerHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
