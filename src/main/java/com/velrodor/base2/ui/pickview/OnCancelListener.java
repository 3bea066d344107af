/*
 * Callback for a picker that closes without a confirmed selection, as ChoosePopView reports it.
 */
package com.velrodor.base2.ui.pickview;

/**
 * 取消监听器
 *
 */
public interface OnCancelListener {

    void onCancel();
}
