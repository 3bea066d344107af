/*
 * A self-rescheduling poll task that sends a comma-separated stock code string and its list to the
 * presenter for up-or-down data, then posts itself again on a shared handler. Call
 * setRefreshUpOrDownData and setRefreshType before buildPresenter, because the presenter is built
 * with the refresh type current at that moment. The presenter reports market status back through
 * isOpenMarket, and that flag gates each poll.
 */
package com.example.geeklibrary.utils.RealTimeRefreshUtil;

import android.os.Handler;
import android.os.Looper;

import com.example.geeklibrary.base.BaseApplication;
import com.example.geeklibrary.events.enums.RefreshType;
import com.example.geeklibrary.presenter.RealtimeRefreshPresenter;
import com.example.geeklibrary.utils.NetWorkConnectUtil;

import java.util.List;

public class RealtimeRefreshRunnable<T> implements Runnable,RealtimeRefreshPresenter.OnIsOpenMarketListener {

    /**
     * Static, so it is bound to the looper of the thread that loads the class, and every instance
     * posts to this one handler. Stopping works only through removeCallbacks with the exact
     * instance.
     */
    private static final Handler MESSAGE_HANDLER = new Handler(Looper.myLooper());

    private RealtimeRefreshPresenter mRealtimeRefreshPresenter;
    private RefreshType mRefreshType = null;
    private String mStockCodes;//数据源
    private List<T> mList;//数据
    /** 当前市场交易状态 */
    private boolean isOpenMarket = true;

    public Handler getMessageHandler() {
        return MESSAGE_HANDLER;
    }

    @Override
    public void run() {

        // Without a presenter nothing is posted, so calling run before buildPresenter never starts
        // the loop.
        if (mRealtimeRefreshPresenter != null) {
            // 执行轮询任务
            startCommitTask();
            // 延时后再次执行轮询任务
            MESSAGE_HANDLER.postDelayed(this, RealtimeRefreshUtils.from().getDelayMillis());
        }
    }

    private void startCommitTask() {

        if (mRefreshType == null)
            return;

        switch (mRefreshType) {
            // There is no break here, so all three types fall through to the same task.
            case HOT_TOPIC_UP_OR_DOWN:
                //热点主题涨停板轮询
            case MY_SUBSCRIPTION:
            case MY_INFO:
                commitUpOrDownTask();
                break;
            default:
                break;
        }
    }

    /** 涨跌停板 */
    private void commitUpOrDownTask() {
        // With no connection or a market flagged closed, this round is skipped, but run still
        // reposts, so polling resumes once both checks pass. The flag starts true, so polls run
        // until the presenter reports otherwise.
        if (NetWorkConnectUtil.hasNetWorkConection(BaseApplication.appContext) && isOpenMarket)
            mRealtimeRefreshPresenter.loadStockUpOrDownData(mStockCodes,mList);
    }

    public RealtimeRefreshRunnable buildPresenter() {
        mRealtimeRefreshPresenter = new RealtimeRefreshPresenter<>(mRefreshType,this);
        mRealtimeRefreshPresenter.isOpenMarket();//获取市场状态
        return this;
    }

    public RealtimeRefreshRunnable setRefreshType(RefreshType refreshType) {
        mRefreshType = refreshType;
        return this;
    }
    public RealtimeRefreshRunnable setRefreshUpOrDownData(String stockCodes,List<T> list) {
        mStockCodes = stockCodes;
        mList = list;
        return this;
    }

    @Override
    public void isOpenMarket(boolean isOpenMarket) {
        this.isOpenMarket = isOpenMarket;
    }
}
