package com.briterel.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The route table of RouteTable2 behind a handler for its schemes. An intent built here opens the
 * route's activity with the route in "route_shortcut_param" and its parameters as extras.
 * The schemes passed to the build methods, when any, limit which routes may open.
 */
public final class CandleImpl implements Candle {

    public final RouteTable routeTable;
    public final AbstractRouteHandler handler;

    public CandleImpl() {
        routeTable = RouteTable.RouteTableFactory.create();
        handler = new AbstractRouteHandler() {
            @Override
            public String[] getPaths() {
                return routeTable.getKeyArray();
            }
        };
        handler.routeTable = routeTable;
    }

    /**
     * Every route whose screen (activity or fragment) is ownerClass, each a copy carrying the
     * extras as parameters. Empty when the class has no route.
     */
    @Override
    public IRoute[] getRoutes(Class<?> ownerClass, Map<String, Object> extras) {
        List<IRoute> found = new ArrayList<>();
        for (String key : routeTable.keySet()) {
            IRoute route = routeTable.get(key);
            if (route instanceof RouteImpl && ownerClass.getName().equals(((RouteImpl) route).target)) {
                if (extras != null) {
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        if (entry.getValue() != null) {
                            route.appendParam(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                }
                found.add(route);
            }
        }
        return found.toArray(new IRoute[0]);
    }

    /**
     * From a context that is not an activity the target opens in a new task. False when no
     * activity takes the intent.
     */
    @Override
    public boolean start(Context from, Intent target, Bundle options) {
        if (!(from instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(target, options);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Intent buildIntent(Context from, IRoute route, String... schemes) {
        if (route == null || !accepts(route.getScheme(), schemes)) {
            return null;
        }
        Intent intent = AbstractRouteHandler.createIntent(from, route);
        intent.putExtras(route.getParams());
        return intent;
    }

    /**
     * Null for a path that is no URI or names no route in the table.
     */
    @Override
    public Intent buildIntentByPath(Context from, String path, String... schemes) {
        if (AbstractRouteHandler.isEmptyText(path)) {
            return null;
        }
        URI uri;
        try {
            uri = URI.create(path.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
        // The table's keys are lower-case and the scheme is looked up as written, so only the
        // host may differ in case.
        String scheme = uri.getScheme();
        if (scheme == null || uri.getHost() == null || !accepts(scheme, schemes)
                || !routeTable.contains(scheme, uri.getHost().toLowerCase(Locale.US))) {
            return null;
        }
        Intent intent = handler.resolveIntent(from, uri);
        IRoute route = (IRoute) intent.getParcelableExtra("route_shortcut_param");
        intent.putExtras(route.getParams());
        return intent;
    }

    @Override
    public boolean hasRootShortcut(Intent intent) {
        return intent != null && intent.hasExtra("route_root_shortcut_param");
    }

    private static boolean accepts(String scheme, String... schemes) {
        if (schemes == null || schemes.length == 0) {
            return true;
        }
        for (String accepted : schemes) {
            if (accepted != null && accepted.equalsIgnoreCase(scheme)) {
                return true;
            }
        }
        return false;
    }
}
