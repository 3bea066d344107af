package com.velrodor.sdk.hybrid.widget.pickview;

/**
 * 自定义类来选取器数据源接口
 */
public interface IPickerViewData {

    /**
     * 自定义类需要展示出来的字段
     */
    String getPickerViewText();

}
