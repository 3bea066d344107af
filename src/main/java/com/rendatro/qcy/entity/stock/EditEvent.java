/*
 * Event carrying one flag that tells subscribers whether edit mode is on.
 */
package com.rendatro.qcy.entity.stock;

public class EditEvent {
    public boolean isEdit;
    public EditEvent(boolean isEdit){
        this.isEdit = isEdit;
    }
}
