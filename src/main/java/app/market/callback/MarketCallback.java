/*
 * Singleton callback that forwards paging failures to PagedDataHelper.bindPage and passes a
 * successful Integer result to MarketFragment.updatePermission.
 */
package app.market.callback;

import com.rendatro.qcy.http.PagedDataHelper;
import com.rendatro.qcy.http.SimpleData;
import com.rendatro.qcy.ui.fragment.market.MarketFragment;

public final class MarketCallback implements SimpleData.SimpleCallback {
    public static final MarketCallback INSTANCE = new MarketCallback();

    @Override
    public void onFailure(int page, int total, String error, String pages) {
        PagedDataHelper.bindPage(this, page, total, error, pages);
    }

    @Override
    public final void onSuccess(Object response) {
        // A non-Integer response throws ClassCastException, while null passes through as null.
        Integer code = (Integer) response;
        MarketFragment.updatePermission(code);
    }

}
