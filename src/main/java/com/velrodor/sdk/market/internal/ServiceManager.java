/*
 * Starts the market SDK's background request services and restarts failed ones when connectivity
 * returns. The constructor starts one HandlerThread and passes its looper to every service except
 * MarketCodeService, builds the services in a fixed order, and registers a connectivity receiver.
 * refreshServices starts all of them, while dispatchCode reaches only the interval service.
 */
package com.velrodor.sdk.market.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.Looper;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.sdk.market.internal.service.AddressService;
import com.velrodor.sdk.market.internal.service.BaseService;
import com.velrodor.sdk.market.internal.service.CalendarService;
import com.velrodor.sdk.market.internal.service.IntervalService;
import com.velrodor.sdk.market.internal.service.MarketCodeService;
import com.velrodor.sdk.market.internal.service.PeriodService;
import com.velrodor.sdk.market.internal.service.StockTypeService;

/**
 * 请求服务管理器
 */
final class ServiceManager {
    /**
     * Array order is start order: refreshServices and the receiver both walk it from
     * MarketCodeService to CalendarService.
     */
    private final BaseService[] services;

    public ServiceManager(Context context) {
        HandlerThread thread = new HandlerThread("UPMarket_ServiceThread");
        thread.start();
        // getLooper blocks until the started thread has created its looper, so the services below
        // always receive a live one.
        Looper serviceLooper = thread.getLooper();

        /*
          执行请求的服务对象
         */
        services = new BaseService[]{new MarketCodeService(context), new AddressService(context, serviceLooper),
                new PeriodService(context, serviceLooper), new IntervalService(context, serviceLooper),
                new StockTypeService(context, serviceLooper), new CalendarService(context, serviceLooper)};

        registerNetworkReceiver(context);
    }

    /**
     * Calls start on every service in array order, whether or not it previously failed.
     */
    public void refreshServices() {
        for (BaseService service : services) {
            service.start();
        }
    }

    /**
     * Forwards the type to each IntervalService in the array, which is one here; the other
     * services never see it.
     */
    public void dispatchCode(int type) {
        for (BaseService service : services) {
            if (service instanceof IntervalService) {
                ((IntervalService) service).requestInterval(type);
            }
        }
    }

    private void registerNetworkReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Restarts only the services reporting failure, and only when a network is
                // available, so a broadcast about lost connectivity does nothing.
                if (AndroidUtil.isNetworkAvailable(context)) {
                    for (BaseService service : services) {
                        if (service.isFailed()) {
                            service.start();
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the constructor's context, so every CONNECTIVITY_ACTION broadcast after
        // construction reaches the receiver above.
        context.registerReceiver(receiver, filter);
    }
}
