/*
 * Base for URL route handlers: subclasses declare their paths and may raise their priority.
 * resolveIntent turns a URI into an Intent through routeTable, which must be assigned first.
 */
package com.briterel.router;

import android.content.Context;
import android.content.Intent;

import java.net.URI;

/**
 * 路由适配抽象类
 *
 */
public abstract class AbstractRouteHandler implements Comparable<AbstractRouteHandler> {

    public RouteTable routeTable;

    public AbstractRouteHandler() {
    }

    public static boolean isEmptyText(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    @Override
    public int compareTo(AbstractRouteHandler that) {
        // Arguments are swapped so sorting puts higher priority first, e.g. 5 and 1 sort as 5, 1.
        return Integer.compare(that.getPriority(), this.getPriority());
    }

    /**
     * 优先级
     *
     * @return int
     */
    public int getPriority() {
        return 1;
    }

    public abstract String[] getPaths();

    public Intent buildIntent(Context context, String url) {
        return null;
    }

    public Intent resolveIntent(Context context, URI uri) {
        // The host is lowercased, so "Home" and "home" find the same route; a URI with no host
        // throws here.
        IRoute route = routeTable.findRoute(uri.getScheme(), uri.getHost().toLowerCase());
        {
            final String query = uri.getRawQuery();
            if (!isEmptyText(query)) {
                route.setQuery(query);
            }
            final String fragment = uri.getFragment();
            if (!isEmptyText(fragment)) {
                // The fragment is stored as a parameter under the key "#".
                route.appendParam("#", fragment);
            }
        }
        return createIntent(context, route);
    }

    public static Intent createIntent(Context context, IRoute route) {
        try {
            Intent intent = new Intent();
            Class<?> clazz = Class.forName(route.getClassName());

            intent.setClass(context, clazz);
            // Callers read the route back from this extra; an unknown class name becomes an
            // unchecked exception.
            intent.putExtra("route_shortcut_param", route);
            return intent;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public final RouteTable getRouteTable() {
        return routeTable;
    }
}
