/*
 * Carries one public isEdit flag, set by the constructor and mutable.
 */
package com.briterel.dkwg.entity.stock;

public class EditEvent {
    public EditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit;
}
