package cn.com.zalronix.www.fcscsdklib;

/**
 * Shows the page title in the title bar (run on the UI thread).
 */
class SetTitleTask implements Runnable {
    public final FirstCapitalOpenAccountActivity activity;
    public final String title;

    public SetTitleTask(FirstCapitalOpenAccountActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        if (activity.mTitle != null) {
            activity.mTitle.setText(title);
        }
    }
}
