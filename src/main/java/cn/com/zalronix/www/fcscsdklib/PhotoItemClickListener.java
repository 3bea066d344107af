/*
 * Bottom-dialog listener that passes the chosen item index to the activity's doClickTakePhoto,
 * which then chooses between camera and gallery.
 */
package cn.com.zalronix.www.fcscsdklib;

import cn.com.zalronix.www.fcscsdklib.view.SelectPhotoBottomDialog;

/**
 * 底部弹窗拍照和相册选择
 */
class PhotoItemClickListener implements SelectPhotoBottomDialog.OnItemClickedListener {
    public final FirstCapitalOpenAccountActivity activity;

    public PhotoItemClickListener(FirstCapitalOpenAccountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClicked(int index) {
        activity.doClickTakePhoto(index);
    }
}
