package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Inflates one binding per root type through its own static inflate, so each layout must hold
 * every view its binding binds, under the binding's ids and of the binding's types.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.rendatro.qcy.R.style.AppTheme);
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Every public view and nested binding of b is non-null; returns how many views it binds
     * besides its root (a nested binding counts its root, the included view).
     */
    private static int assertBound(ViewBinding b) throws IllegalAccessException {
        assertNotNull(b.getRoot());
        int views = 0;
        for (Field f : b.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            Object v = f.get(b);
            assertNotNull(b.getClass().getSimpleName() + "." + f.getName(), v);
            if (v instanceof ViewBinding) {
                views += 1 + assertBound((ViewBinding) v);
            } else if (v instanceof View && v != b.getRoot()) {
                views++;
            }
        }
        return views;
    }

    @Test
    public void layoutRootsInflate() throws Exception {
        assertBound(NoteImageItemBinding.inflate(inflater));
        assertBound(VipProductBinding.inflate(inflater));
        assertBound(DiagnosisBinding.inflate(inflater));
        assertBound(IncludeStockPredictHeaderNewBinding.inflate(inflater));
        assertBound(TopicDetailsBinding.inflate(inflater));
        assertBound(AlertMessageDialogBinding.inflate(inflater));
        assertBound(ItemOrderInfoBinding.inflate(inflater));
        assertBound(HomeTopicBinding.inflate(inflater));
        assertBound(NoteReciterPanelBinding.inflate(inflater));
        assertBound(FragHomeAllBinding.inflate(inflater));
    }

    @Test
    public void singleChildRootsInflate() throws Exception {
        assertBound(WriteCodeBinding.inflate(inflater));
        assertBound(BookIntroductionBinding.inflate(inflater));
    }

    @Test
    public void viewRootsInflate() throws Exception {
        assertBound(PlayerSurfaceBinding.inflate(inflater));
        assertBound(PlayerLayout2Binding.inflate(inflater));
        assertBound(GalleryLoadingBinding.inflate(inflater));
        assertBound(BigcastTagTextBinding.inflate(inflater));
        assertBound(CourseSummaryBinding.inflate(inflater));
        assertBound(ActionBarBinding.inflate(inflater));
        assertBound(AdviceBinding.inflate(inflater));
        assertBound(MarketL2ColumnTextViewBinding.inflate(inflater));
        assertBound(ProFooterListBinding.inflate(inflater));
        assertBound(HeaderUserInfoBinding.inflate(inflater));
        assertBound(CourseBannerPagerItemBinding.inflate(inflater));
    }

    @Test
    public void includedLayoutsKeepTheParentsIds() throws Exception {
        FragmentStockCalendarBinding b = FragmentStockCalendarBinding.inflate(inflater);
        assertBound(b);
        assertEquals(com.rendatro.qcy.R.id.calender_soon_appear, b.calenderSoonAppear.getRoot().getId());
    }

    @Test
    public void mergeLayoutsInflateIntoTheirParent() throws Exception {
        FrameLayout parent = new FrameLayout(activity);
        ImageGridItemBinding grid = ImageGridItemBinding.inflate(inflater, parent);
        assertSame(parent, grid.getRoot());
        assertEquals(assertBound(grid), parent.getChildCount());

        LayoutStockBottomBinding bottom = LayoutStockBottomBinding.inflate(inflater, new FrameLayout(activity));
        assertEquals(5 + 5, assertBound(bottom));
    }
}
