package com.velrodor.sdk.user;

import com.velrodor.sdk.user.entity.UPOptional;

import java.util.List;

/**
 * 自选相关的callback
 */
public class UPOptionalCallback {
    /**
     * 数据变化观察者
     */
    public interface UPOptionalObserver {
        /**
         * 自选数据变化
         * @param optionals 自选数据
         */
        void onOptionalDataChange(List<UPOptional> optionals);
    }

    /**
     * 操作自选的callback
     */
    public interface UPOptionalOperateCallback {
        /**
         * 操作自选后的回调
         * @param errorCode 错误码
         */
        void onOptionalOperated(int errorCode);
    }

    /**
     * 操作自选分组的callback
     */
    public interface UPOptionalGroupOperateCallback {
        /**
         * 操作自选分组后的回调
         * @param errorCode 错误码
         * @param groupId 自选分组id
         */
        void onOptionalGroupOperated(int errorCode, int groupId);
    }

    /**
     * 自选合并的callback
     */
    public interface UPOptionalMergeCallback {
        /**
         * 更新数据回调
         *
         * @param optionals 合并后的自选数据
         */
        void onOptionalNeedMerge(List<UPOptional> optionals);
    }
}
