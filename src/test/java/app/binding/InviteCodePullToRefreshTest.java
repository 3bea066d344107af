package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The invite-code screen's list (activity_invit_code through InviteCodeBinding), driven the way
 * InvitCodeActivity drives it: a delayed first refresh, a delayed refresh-complete, and paging with
 * the load-more footer.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodePullToRefreshTest {

    private PullToRefreshListView2 refreshView;
    private final List<String> rows = new ArrayList<>();
    private int refreshes;
    private int loadMores;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InviteCodeBinding binding = InviteCodeBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        refreshView = binding.refreshView;
        ListView list = refreshView.getRefreshableView();
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> view) {
                refreshes++;
            }
        });
    }

    @Test
    public void delayedRefreshCallsListenerOnceAndCompletesLater() {
        refreshView.setRefreshing(300L);
        assertEquals(0, refreshes);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, refreshes);
        assertTrue(refreshView.isRefreshing());

        // A second request while refreshing does not call the listener again.
        refreshView.setRefreshing();
        assertEquals(1, refreshes);

        refreshView.onRefreshComplete(500L);
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertTrue(refreshView.isRefreshing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(refreshView.isRefreshing());
    }

    @Test
    public void loadMoreRetriesAfterFailureAndStopsAtTheEnd() {
        for (int i = 0; i < 20; i++) {
            rows.add("row " + i);
        }
        refreshView.setRefreshViewLoadMore(new PullToRefreshListView2.OnLoadMoreListener() {
            @Override
            public void loadmore() {
                loadMores++;
            }
        });
        refreshView.showLoadMore();
        refreshView.loadMore();
        // A second end-of-list while the page loads asks for nothing.
        refreshView.loadMore();
        assertEquals(1, loadMores);

        refreshView.onLoadMoreFailed();
        refreshView.mFooterView.performClick();
        assertEquals(2, loadMores);

        refreshView.showNoMore();
        refreshView.loadMore();
        assertEquals(2, loadMores);
        assertEquals(View.VISIBLE, refreshView.mFooterView.getVisibility());

        // An empty end text hides the footer, as InvitCodeActivity does with no inviters.
        refreshView.showNoMore("");
        assertEquals(View.GONE, refreshView.mFooterView.getVisibility());
    }
}
