/*
 * Keeps at most one running poll task for the whole app and turns model lists into the
 * comma-separated stock code string it polls with. Both list entry points collect codes and then
 * call startRefreshUpOrDown. That method stops any earlier task, builds a new
 * RealtimeRefreshRunnable and runs it once directly. Later runs come from the runnable reposting
 * itself after getDelayMillis, and stopRealtimeRefresh ends the loop by removing the pending post
 * and the reference.
 */
package com.example.geeklibrary.utils.RealTimeRefreshUtil;

import com.example.geeklibrary.base.BaseApplication;
import com.example.geeklibrary.events.enums.RefreshType;
import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.model.bean.MyInfoListBean;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.NetWorkConnectUtil;
import com.example.geeklibrary.utils.StringUtil;

import java.util.List;

public class RealtimeRefreshUtils<T> {

    /**
     * There is a single shared instance, so mRefreshRunnable is the one live task, and starting a
     * refresh from any caller replaces the current one.
     */
    private static final RealtimeRefreshUtils REALTIME_REFRESH_UTILS = new RealtimeRefreshUtils();

    private RealtimeRefreshRunnable mRefreshRunnable;

    public static RealtimeRefreshUtils from() {
        return REALTIME_REFRESH_UTILS;
    }

    /**
     * Called on every poll, so a change of connection type changes the interval from the next post
     * onward. Type 0 gives 15000 ms; anything else gives 5000 ms.
     */
    public long getDelayMillis() {
        if (NetWorkConnectUtil.getNetworkConnectionType(BaseApplication.appContext) == 0)
            return 15000L;

        return 5000L;
    }

    public void startRefreshHotTopicUpOrDown(List<HotTopicModel> list,RefreshType refreshType) {
        // When ListUtil.isEmpty reports the list empty, this returns before stopRealtimeRefresh,
        // so a refresh already running keeps going with its old codes.
        if (ListUtil.isEmpty(list))
            return;

        StringBuffer stockCodes = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // A topic with no stocks adds nothing. Only the first two codes of each topic are
            // used, and null entries or empty codes are left out.
            if (list.get(i).stockList == null || list.get(i).stockList.size() <= 0)
                continue;

            // Non-last topics append a code and then a comma. The last topic puts a comma before
            // its second code. For example, [A,B],[C] gives "A,B,C". If the last topic is skipped,
            // the trailing comma left by earlier topics is removed after the loop.
            if (i != list.size() - 1) {
                //0位置不为空并且不为空串
                if ((list.get(i).stockList.size() > 0 && list.get(i).stockList.get(0) != null && !StringUtil.isEmpty(list.get(i).stockList.get(0).windCode)))
                {
                    stockCodes.append(list.get(i).stockList.get(0).windCode);
                    stockCodes.append(",");
                }

                //1位置不为空并且不为空串
                if ((list.get(i).stockList.size() > 1 && list.get(i).stockList.get(1) != null && !StringUtil.isEmpty(list.get(i).stockList.get(1).windCode)))
                {
                    stockCodes.append(list.get(i).stockList.get(1).windCode);
                    stockCodes.append(",");
                }

            } else {
                //最后一个不添加逗号
                if ((list.get(i).stockList.size() > 0 && list.get(i).stockList.get(0) != null && !StringUtil.isEmpty(list.get(i).stockList.get(0).windCode)))
                {
                    stockCodes.append(list.get(i).stockList.get(0).windCode);
                }

                if ((list.get(i).stockList.size() > 1 && list.get(i).stockList.get(1) != null && !StringUtil.isEmpty(list.get(i).stockList.get(1).windCode)))
                {
                    stockCodes.append(",");
                    stockCodes.append(list.get(i).stockList.get(1).windCode);
                }
            }

        }

        // Removes the comma left when the final topic added nothing. For example, [A,B],[] first
        // builds "A,B," and ends as "A,B".
        if (stockCodes.length() > 0 && stockCodes.charAt(stockCodes.length() - 1) == ',')
            stockCodes.deleteCharAt(stockCodes.length() - 1);

        String hotTopicStockCodes = stockCodes.toString();

        // The unchecked cast passes the topic list to the runnable unchanged with the codes. If no
        // code was found, the string is empty but polling still starts.
        startRefreshUpOrDown(hotTopicStockCodes,(List<T>) list,refreshType);
    }


    /**
     * Joins codes the same way as the hot-topic method, but takes up to three codes per entry,
     * each read through getStockWindCode after a cast of the stock item. For example, entries
     * [A,B,C] and [D,E] give "A,B,C,D,E".
     */
    public void startRefreshMyInfoUpOrDown(List<MyInfoListBean.DataBean> list,RefreshType refreshType) {
        if (ListUtil.isEmpty(list))
            return;

        StringBuffer stockCodes = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStockList() == null || list.get(i).getStockList().size() <= 0)
                continue;

            if (i != list.size() - 1) {
                //0位置不为空并且不为空串
                if ((list.get(i).getStockList().size() > 0 && list.get(i).getStockList().get(0) != null && !StringUtil.isEmpty(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(0)).getStockWindCode())))
                {
                    stockCodes.append(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(0)).getStockWindCode());
                    stockCodes.append(",");
                }

                //1位置不为空并且不为空串
                if ((list.get(i).getStockList().size() > 1 && list.get(i).getStockList().get(1) != null && !StringUtil.isEmpty(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(1)).getStockWindCode())))
                {
                    stockCodes.append(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(1)).getStockWindCode());
                    stockCodes.append(",");
                }

                //2位置不为空并且不为空串
                if ((list.get(i).getStockList().size() > 2 && list.get(i).getStockList().get(2) != null && !StringUtil.isEmpty(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(2)).getStockWindCode())))
                {
                    stockCodes.append(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(2)).getStockWindCode());
                    stockCodes.append(",");
                }


            } else {
                //最后一个不添加逗号
                if ((list.get(i).getStockList().size() > 0 && list.get(i).getStockList().get(0) != null && !StringUtil.isEmpty(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(0)).getStockWindCode())))
                {
                    stockCodes.append(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(0)).getStockWindCode());
                }

                if ((list.get(i).getStockList().size() > 1 && list.get(i).getStockList().get(1) != null && !StringUtil.isEmpty(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(1)).getStockWindCode())))
                {
                    stockCodes.append(",");
                    stockCodes.append(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(1)).getStockWindCode());
                }

                if ((list.get(i).getStockList().size() > 2 && list.get(i).getStockList().get(2) != null && !StringUtil.isEmpty(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(2)).getStockWindCode())))
                {
                    stockCodes.append(",");
                    stockCodes.append(((MyInfoListBean.DataBean.StockListBean) list.get(i).getStockList().get(2)).getStockWindCode());
                }
            }

        }

        // Drops the trailing comma left when the last entry is skipped for having no stocks.
        if (stockCodes.length() > 0 && stockCodes.charAt(stockCodes.length() - 1) == ',')
            stockCodes.deleteCharAt(stockCodes.length() - 1);

        String stockCodeStr = stockCodes.toString();

        startRefreshUpOrDown(stockCodeStr,(List<T>) list,refreshType);
    }

    public void startRefreshUpOrDown(String stockCodes,List<T> list,RefreshType refreshType) {
        // Stopping first keeps two loops from posting at once. Without it, the old runnable would
        // keep reposting itself and could no longer be removed once this field is overwritten.
        stopRealtimeRefresh();
        mRefreshRunnable = new RealtimeRefreshRunnable<>();
        // run is called directly, so the first poll request is made on the caller's thread right
        // away; only later rounds go through the handler.
        mRefreshRunnable
                .setRefreshUpOrDownData(stockCodes,list)
                .setRefreshType(refreshType)
                .buildPresenter()
                .run();
    }

    public void stopRealtimeRefresh() {
        if (mRefreshRunnable != null) {
            // removeCallbacks drops only posts that have not run yet. The field is nulled, so a
            // second stop does nothing.
            mRefreshRunnable.getMessageHandler().removeCallbacks(mRefreshRunnable);
            mRefreshRunnable = null;
        }
    }
}
