/*
 * Contract for a parsed URL route that can be copied and passed through a Parcel.
 */
package com.briterel.router;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * url路由对象接口
 *
 */
public interface IRoute extends Cloneable, Parcelable {

    IRoute copy();

    Bundle getParams();

    int[] getPosition();

    String getScheme();

    String getHost();

    String getPath();

    String getRawPath();

    String getFragment();

    IRoute setQuery(String query);

    IRoute appendParam(String key, String value);

    IRoute addParamType(String key, String bundleName, Class<? extends RouteParam<?>> type);

    boolean isRoot();

    /**
     * Must be a fully qualified class name, since AbstractRouteHandler.createIntent loads it with
     * Class.forName.
     */
    String getClassName();

}
