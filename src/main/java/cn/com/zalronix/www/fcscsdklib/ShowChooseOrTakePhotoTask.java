package cn.com.zalronix.www.fcscsdklib;

/**
 * Opens the photo source dialog for the ID card side the page asked for (run on the UI thread).
 */
class ShowChooseOrTakePhotoTask implements Runnable {
    public final FirstCapitalOpenAccountActivity activity;
    public final String type;

    public ShowChooseOrTakePhotoTask(FirstCapitalOpenAccountActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.showChooseOrTakeThoto(type);
    }
}
