/*
 * Callbacks for the info list, which arrives as one MyInfoListBean, and for a subscribe request
 * that reports a hot topic id on success.
 */
package com.example.geeklibrary.interfaces;

import com.example.geeklibrary.model.bean.MyInfoListBean;

/**
 * 我的资讯回调接口
 */

public interface MyInfoView {
    void getMyInfoListSuccess(MyInfoListBean myInfoListBean);

    void getMyInfoListFailed(String msg);

    void getSubscribeHotTopicsSuccess(String hotTopicId);
    void getSubscribeHotTopicsFailure(String msg);
}
