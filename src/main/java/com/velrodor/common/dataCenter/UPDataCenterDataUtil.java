package com.velrodor.common.dataCenter;

/**
 * 数据中心-工具类
 */

public class UPDataCenterDataUtil {

    /**
     * 设置集与数据中心集转换
     *
     * @param setCode 设置集
     * @return 数据中心市场类型
     */
    public static int getDataCenterSetCode(int setCode) {
        // Set code 1 maps to 2. Every other value, including 0, maps to 1.
        if (setCode == 1) {
            return 2;
        }
        return 1;
    }
}
