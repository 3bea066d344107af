/*
 * Generic event pairing a RefreshType with an optional list of results of type T. The one-argument
 * constructor leaves the list null, so getCallBackList returns null unless the two-argument
 * constructor built the event.
 */
package com.example.geeklibrary.events;

import com.example.geeklibrary.events.enums.RefreshType;

import java.util.List;

/**
 * ================================================
 * </p>
 * <p>
 * 刷新数据以及界面通知
 *
 */
public class RefreshEvent <T>{
    private List<T> mCallBackList;
    private RefreshType mRefreshType;

    public RefreshEvent(RefreshType refreshType) {
        this.mRefreshType = refreshType;
    }

    /**
     * Returns the stored list itself, so changes made through it show up for every holder of this
     * event.
     */
    public List<T> getCallBackList() {
        return mCallBackList;
    }


    public RefreshType getRefreshType() {
        return mRefreshType;
    }

    public RefreshEvent(List<T> callback, RefreshType refreshType) {
        this.mCallBackList = callback;
        this.mRefreshType = refreshType;
    }

}
