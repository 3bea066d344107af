package com.briterel.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Map;

/**
 * Facade over a Candle; every build and start call is forwarded to it, and the shortcut helpers
 * read and strip intent extras.
 */
public final class Router {

    public final Candle candle;

    /**
     * Holds the shared router once getInstance has created it.
     */
    public static Router instance;

    /**
     * get the routes registered for an owner class.
     *
     * @param ownerClass own by which class
     * @param extras     extra values passed along
     * @return the routes found
     */
    public IRoute[] getRoutes(Class<?> ownerClass, Map<String, Object> extras) {
        return candle.getRoutes(ownerClass, extras);
    }

    /**
     * The route an intent built by this router carries, left in place (takeShortcutRoute removes
     * it); null when there is none.
     */
    public IRoute parseRoute(Intent intent) {
        if (intent == null || !intent.hasExtra("route_shortcut_param")) {
            return null;
        }
        return (IRoute) intent.getParcelableExtra("route_shortcut_param");
    }

    /**
     * The URLs ("scheme://host?k=v&...") that open ownerClass, one per route, with the params
     * (null values left out) URL-encoded as the query; empty when the class has no route.
     */
    public String[] buildUrls(Class<?> ownerClass, Map<String, Object> params) {
        IRoute[] routes = candle.getRoutes(ownerClass, null);
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                try {
                    query.append(query.length() == 0 ? "" : "&")
                            .append(java.net.URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(java.net.URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        String[] urls = new String[routes.length];
        for (int i = 0; i < routes.length; i++) {
            String raw = routes[i].getRawPath();
            urls[i] = query.length() == 0 ? raw : raw + (raw.indexOf('?') < 0 ? "?" : "&") + query;
        }
        return urls;
    }

    /**
     * start the activity
     *
     * @param from   the activity from
     * @param target target intent
     * @return if or not success
     */
    public boolean start(Context from, Intent target) {
        // Starts with no options bundle.
        return candle.start(from, target, null);
    }

    /**
     * build intent
     *
     * @param from       from context
     * @param routeClass the route which you want to navigate to
     * @return target intent
     */
    public Intent buildIntent(Context from, IRoute routeClass, String... params) {
        return candle.buildIntent(from, routeClass, params);
    }

    /**
     * build intent by key path builds a valid Intent for the activity with the specified name
     *
     * @param from        from context
     * @param routeByPath the activity name
     * @param params      the params
     * @return the valid Intent
     */
    public Intent buildIntentByPath(Context from, String routeByPath, String... params) {
        return candle.buildIntentByPath(from, routeByPath, params);
    }

    /**
     * navigate to
     *
     * @param from        from context
     * @param routesClass the route which you want to navigate to
     */
    public boolean navigate(Context from, IRoute routesClass, int moreFlags, Bundle options, String... params) {
        Intent intent = candle.buildIntent(from, routesClass, params);
        if (intent != null) {
            // setFlags replaces every flag the built intent carried rather than adding to them, so
            // passing 0 clears them all.
            intent.setFlags(moreFlags);
            return candle.start(from, intent, options);
        }
        // Also false when no intent could be built for the route.
        return false;
    }

    /**
     * navigate to
     *
     * @param from   from context
     * @param clz    the route which you want to navigate to
     * @param params the params
     */
    public boolean navigate(Context from, IRoute clz, String... params) {
        // Resolves to the int overload, so no flags and no options.
        return navigate(from, clz, 0, params);
    }

    public boolean navigate(Context from, IRoute clz, int moreFlags, String... params) {
        return navigate(from, clz, moreFlags, null, params);
    }

    public boolean navigate(Context from, IRoute clz, Bundle options, String... params) {
        return navigate(from, clz, 0, options, params);
    }

    /**
     * navigate to
     *
     * @param options normal usage '(ActivityOptions) options.toBundle()'
     */
    public boolean navigateByPath(Context from, String path, int moreFlags, Bundle options, String... params) {
        Intent intent = candle.buildIntentByPath(from, path, params);
        if (intent != null) {
            // Replaces all flags on the built intent, as in navigate.
            intent.setFlags(moreFlags);
            return candle.start(from, intent, options);
        }
        return false;
    }

    public boolean navigateByPath(Context from, String path, String... params) {
        return navigateByPath(from, path, 0, params);
    }

    public boolean navigateByPath(Context from, String path, int moreFlags, String... params) {
        return navigateByPath(from, path, moreFlags, null, params);
    }

    public boolean navigateByPath(Context from, String path, Bundle options, String... params) {
        return navigateByPath(from, path, 0, options, params);
    }

    public Router() {
        // CandleFactory.create returns a new CandleImpl on each call, so each Router gets its own
        // Candle.
        candle = (Candle) CandleFactory.create();
    }

    /**
     * Creates the router on first call and returns that same object afterwards.
     */
    public static Router getInstance() {
        if (instance == null) instance = new Router();
        return instance;
    }

    /**
     * get shortcut Route from Intent Extra
     *
     * @param intent current intent
     * @return shortcut
     */
    public IRoute takeShortcutRoute(Intent intent) {
        IRoute shortcut = null;
        // Returns null when the intent is null or lacks the key.
        if (intent != null && intent.hasExtra("route_shortcut_param")) {
            shortcut = (IRoute) intent.getParcelableExtra("route_shortcut_param");
            // Removing the extra makes the shortcut single-use; a later call on the same intent
            // returns null.
            intent.removeExtra("route_shortcut_param");
        }
        return shortcut;
    }

    /**
     * get shortcut data from bundle
     *
     * @param bundle current bundle
     * @return shortcut
     */
    public IRoute takeShortcutRouteFromBundle(Bundle bundle) {
        IRoute shortcut = null;
        if (bundle != null && bundle.containsKey("route_shortcut_param")) {
            shortcut = (IRoute) bundle.getParcelable("route_shortcut_param");
            // Mutates the caller's bundle, so the shortcut is consumed once.
            bundle.remove("route_shortcut_param");
        }
        return shortcut;
    }

    /**
     * Move the root shortcut from 'from' intent to 'to' intent.
     * Nothing is moved when 'from' was launched from history.
     *
     * @param from from intent
     * @param to   to intent
     */
    public void moveRootShortcut(Intent from, Intent to) {
        // Skipped when the activity was relaunched from recents, so the shortcut is not carried
        // again.
        if (from != null && to != null && (from.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            Parcelable rootShortcut = from.getParcelableExtra("route_root_shortcut_param");
            if (rootShortcut != null) {
                to.putExtra("route_root_shortcut_param", rootShortcut);
                // Cleared from the source so only one intent holds the shortcut.
                from.removeExtra("route_root_shortcut_param");
            }
        }
    }

    /**
     * whether the intent carries a root shortcut
     *
     * @param intent current intent
     * @return if or not present
     */
    public boolean hasRootShortcut(Intent intent) {
        return candle.hasRootShortcut(intent);
    }

    /**
     * get and remove the root shortcut intent
     *
     * @param intent current intent
     * @return root shortcut intent
     */
    public Intent takeRootShortcut(Intent intent) {
        Intent rootShortcut = null;
        // Returns null when no root shortcut is present; otherwise the extra is removed after
        // reading.
        if (candle.hasRootShortcut(intent)) {
            rootShortcut = (Intent) intent.getParcelableExtra("route_root_shortcut_param");
            intent.removeExtra("route_root_shortcut_param");
        }
        return rootShortcut;
    }
}
