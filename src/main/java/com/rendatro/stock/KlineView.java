/*
 * A chart view that ignores the renders it is handed and builds its own. It reads the main and
 * vice index ids from private fields of the hosting fragment using reflection. Ids 200, 201 and
 * 202 map to this package's renders, and every other id goes to MarketIndexUtil. The fragment is
 * captured in setSizeChangeListener, which must receive a Fragment before setRender runs.
 */
package com.rendatro.stock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;

import com.rendatro.stock.index.jgqd.OrgIndexRender;
import com.rendatro.stock.index.jgqd.OrgIndexViceRender;
import com.rendatro.stock.index.qltj.IndexRender;
import com.velrodor.market.stock.host.MarketStockTrendHost;
import com.velrodor.market.utils.MarketIndexUtil;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;

import java.lang.reflect.Field;

public class KlineView extends UPMarketUIStockTrendView {

    public KlineView(Context context) {
        super(context);
    }

    public KlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Custom renders are chosen only when hasTitleView is true; false always delegates to
     * MarketIndexUtil. In this file it is always called with true.
     */
    private static UPMarketUIIndexBaseRender<?> createRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int index, int indexId, boolean hasTitleView) {
        UPMarketUIIndexBaseRender<?> render;
        if (hasTitleView) {
            switch (indexId) {
                case 201:
                    render = new OrgIndexViceRender(context, callback);
                    break;
                case 200:
                    render = new OrgIndexRender(context, callback);
                    break;
                case 202:
                    render = new IndexRender(context, callback);
                    break;
                default:
                    render = MarketIndexUtil.createRender(context, callback, index, indexId, true);
            }
        } else {
            render = MarketIndexUtil.createRender(context, callback, index, indexId, false);
        }
        return render;
    }

    /**
     * getDeclaredField looks only at the runtime class, not at superclasses. The field must
     * therefore be declared on the fragment's exact class, and any failure becomes a
     * RuntimeException.
     */
    private Object getFieldValue(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field.get(object);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private MarketStockTrendHost getTrendHost() {
        try {
            Field field = UPMarketUIStockTrendView.class.getDeclaredField("mCallback");
            field.setAccessible(true);
            Object object = field.get(this);
            Field field2 = object.getClass().getDeclaredField("this$0");
            field2.setAccessible(true);
            return (MarketStockTrendHost) field2.get(object);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Fragment mFragment;

    @Override
    public void setRender(UPMarketUIIndexBaseRender mainRender, UPMarketUIIndexBaseRender... viceRenders) {
        Context context = mFragment.getContext();
        // The fragment's mTrendView field serves as the render callback.
        UPMarketUIIndexBaseRender.Callback callback = (UPMarketUIIndexBaseRender.Callback) getFieldValue(mFragment, "mTrendView");
        UPMarketUIIndexBaseRender mainIndexRender = createRender(context, callback, 0, (int) getFieldValue(mFragment, "mMainIndexId"), true);
        boolean marketLocked = MarketIndexUtil.isIndexLocked(getContext(), (int) getFieldValue(mFragment, "mMainIndexId"));
        if (marketLocked) {
            // A locked index still gets its render, marked with flag 128.
            mainIndexRender.addFlags(128);
        }

        // The array length comes from mViceNum. Slot i uses mViceIndexIds[i], so that array needs
        // at least mViceNum entries. The vice renders use this view's context, while the main
        // render uses the fragment's.
        UPMarketUIIndexBaseRender[] viceIndexRenders = new UPMarketUIIndexBaseRender[(int) getFieldValue(this.mFragment, "mViceNum")];
        for (int i = 0; i < (int) getFieldValue(this.mFragment, "mViceNum"); i++) {
            viceIndexRenders[i] = createRender(getContext(), (UPMarketUIIndexBaseRender.Callback) getFieldValue(mFragment, "mTrendView"), i, ((int[]) getFieldValue(this.mFragment, "mViceIndexIds"))[i], true);
            marketLocked = MarketIndexUtil.isIndexLocked(getContext(), ((int[]) getFieldValue(mFragment, "mViceIndexIds"))[i]);
            if (marketLocked) {
                viceIndexRenders[i].addFlags(128);
            }
        }

        super.setRender(mainIndexRender, viceIndexRenders);
    }

    @Override
    public void setSizeChangeListener(SizeChangeListener listener) {
        super.setSizeChangeListener(listener);
        // Only a Fragment listener is kept; any other listener leaves mFragment unchanged.
        if (listener instanceof Fragment) {
            mFragment = (Fragment) listener;
        }
    }
}
