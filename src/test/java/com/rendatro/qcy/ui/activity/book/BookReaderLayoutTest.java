package com.rendatro.qcy.ui.activity.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookSection;
import com.rendatro.qcy.http.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import server.LocalServer;

/** The reader a chapter row opens: its bottom bar shows, and 目录 opens the catalog with the book's chapters. */
@RunWith(RobolectricTestRunner.class)
public class BookReaderLayoutTest {
    private LocalServer server;

    @Before
    public void start() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        ApiClient.getInstance().ensureInitialized();
    }

    @After
    public void stop() {
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void readerCatalogButtonOpensChapterList() throws Exception {
        BookSection first = new BookSection();
        first.id = "bc011";
        first.perm = 1;
        ArrayList<BookSection> sections = new ArrayList<>();
        sections.add(first);
        // the extras BookSectionFragment.openBookDetails passes
        BookDetailsActivity reader = Robolectric.buildActivity(BookDetailsActivity.class, new Intent()
                .putExtra("book_list", sections).putExtra("position", 0)
                .putExtra("BookId", "b01").putExtra("chapterid", "bc011")).setup().visible().get();
        TextView catalog = reader.findViewById(R.id.list_container);
        layout(reader);
        assertEquals("目录", catalog.getText().toString());
        assertTrue(catalog.getHeight() > 0);
        catalog.performClick();

        Intent next = shadowOf(reader).getNextStartedActivity();
        BookSectionActivity list = Robolectric.buildActivity(BookSectionActivity.class, next).setup().visible().get();
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        for (long end = System.currentTimeMillis() + 60_000; rows.getAdapter().getCount() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        layout(list);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rows.getHeight() > 0 && rows.getChildCount() > 0);
        assertTrue(list.findViewById(R.id.buy_now).getHeight() > 0);
    }

    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
    }
}
