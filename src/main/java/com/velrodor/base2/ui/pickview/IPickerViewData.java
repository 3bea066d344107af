package com.velrodor.base2.ui.pickview;

/**
 * 滚轮接口
 *
 */
public interface IPickerViewData {
    /*
     * 获取PickerView的显示内容
     */
    String getPickerViewText();
}
