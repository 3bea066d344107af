/*
 * Lets a host activity take over router paths; returning true stops normal routing.
 */
package com.rendatro.cordova.plugin.general;

public interface RouteFilter {
    boolean onFilter(String router, boolean finish);
}
