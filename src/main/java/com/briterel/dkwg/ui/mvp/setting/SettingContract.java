package com.briterel.dkwg.ui.mvp.setting;

/**
 * The personal centre: the rows SettingPresenter lays out and the screens its rows open.
 */
public interface SettingContract {

    interface View {
        void setPresenter(Presenter presenter);

        void finishSelf();

        void login();

        void unLogin();

        void clearActionViewContainer();

        void createFullDivider();

        void createMiddleDivider();

        void createMargin();

        void createEmptyView();

        /**
         * One row: icon, title, hint on the right (null: none), tag (handed back to
         * Presenter.onItemClick), type.
         */
        void createItem(int resourceID, String contents, CharSequence hintContents, String tag, int type);

        android.view.View findItemByTag(String tag);

        void showLastActive(String status);

        void openMyMessageCenter();

        void openMySpent();

        void openSecuritiesBusiness();

        void openBigCast();

        void openAccountSafe();

        void riskEvaluat();

        void userMsgRegister();

        void openMyInformation();

        void openInviteGift();

        void shareAppDownloadLink();

        void openVipService();

        void openVipZone();

        void openVipTask();

        void howToUseApp();

        void toActivityArea();

        void settingOpen();

        void aboutUsOpen();
    }

    interface Presenter {
        void start();

        void onItemClick(String tag);
    }
}
