/*
 * Builds and launches the stock search screen, then reads back what it returns. pick() creates a
 * builder that owns one Intent. withFilter fills that Intent, and whichever start overload is used
 * points it at UPStockPickActivity. The caller later passes the result Intent to getResult. The
 * Constants keys are shared with the activity, which reads FILTER and writes RESULT.
 */
package com.velrodor.common.market;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.velrodor.sdk.market.UPMarketData;

import java.util.List;

/**
 * 股票搜索UI入口
 */
public class UPStockPick {
    /**
     * withFilter and getIntent both write into this single Intent, so the filter has to be set
     * before start is called.
     */
    private final Intent mPickIntent = new Intent();

    private UPStockPick() {
    }

    private Intent getIntent(Context context) {
        mPickIntent.setClass(context, UPStockPickActivity.class);
        return mPickIntent;
    }

    /**
     * 从Intent中获取搜索结果
     *
     * @param intent Intent
     * @return 数据集
     */
    public static List<UPMarketData> getResult(Intent intent) {
        if (intent != null) {
            // The list is read under the same key the activity writes its one-element pick to.
            return intent.getParcelableArrayListExtra(Constants.RESULT);
        } else {
            return null;
        }
    }

    public static UPStockPick pick() {
        return new UPStockPick();
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public UPStockPick withFilter(String filter) {
        mPickIntent.putExtra(Constants.FILTER, filter);
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    public void start(Context context, androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    public interface Constants {
        String FILTER = "filter";
        String RESULT = "result";
    }

}
