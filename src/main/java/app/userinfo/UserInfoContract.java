/*
 * Defines the two sides of the personal-information screen: the Presenter receives user actions
 * and logout requests, and the View opens the editing screens, takes photos and runs the show/hide
 * calls for answer time, price, rating, card label and password row.
 */
package app.userinfo;

import android.content.Context;

/**
 * Each show method pairs a visibility flag with the text or number to display, so the presenter
 * decides both in one call, and the edit actions carry the same names on both sides so they can be
 * forwarded one to one.
 */
public interface UserInfoContract {
    /** 个人信息 **/
    interface View extends app.mvp.View<Presenter> {

        /** 更新用户信息 **/
        void update(String avatarUrl, String userName);

        /** 退出成功 **/
        void exitSuccess(String msg, boolean isSuccess);

        /** 显示吐司 **/
        void showToast(CharSequence msg);

        /** 发送广播 **/
        void sendBroadCast();

        /** 编辑昵称 **/
        void editNickName();

        /** 照相 **/
        void takePhoto();

        /** 编辑时段 **/
        void editAnswerTime();

        /** 编辑回答价格 **/
        void editAnswerValue();

        /** 编辑个人描述 **/
        void editOwnDescription();

        /** 更改密码 **/
        void editPswOpen();

        /** 显示回答时段 **/
        void showAnswerTimeValueView(boolean isShow, String answerTimeValue);

        /** 显示回答价格 **/
        void showAnswerValueView(boolean isShow, String answerValue);

        /** 显示评价等级 **/
        void showEvaluateValueView(boolean isShow, int evaluateValue);

        /** 显示信息卡片信息 **/
        void showUserCardInfoView(boolean isShow, String cardUserInfo);

        /** 显示修改密码布局 */
        void showEditPassword(boolean isShow);
    }

    /** 个人信息 **/
    interface Presenter extends app.mvp.Presenter<View> {

        /** 设置上下文 **/
        void setContext(Context context);

        /** 编辑昵称 **/
        void editNickName();

        /** 照相 **/
        void takePhoto();

        /** 编辑时段 **/
        void editAnswerTime();

        /** 编辑回答价格 **/
        void editAnswerValue();

        /** 编辑个人描述 **/
        void editOwnDescription();

        /** 更改密码 **/
        void editPswOpen();

        /** 退出登录 **/
        void logout();
    }
}
