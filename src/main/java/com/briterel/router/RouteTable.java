/*
 * Lookup contract for routes registered under string keys. Its factory returns a RouteTable2 and
 * rethrows any construction exception unchecked.
 */
package com.briterel.router;

import java.net.URI;
import java.util.Set;

public interface RouteTable {

    boolean contains(String key, String path);

    String[] getKeyArray();

    boolean matches(URI uri);

    IRoute get(String key);

    int size();

    boolean isEmpty();

    Set<String> keySet();

    /**
     * AbstractRouteHandler.resolveIntent calls this with the host already lowercased.
     */
    IRoute findRoute(String scheme, String host);

    class RouteTableFactory {
        public static RouteTable create() {
            try {
                return new RouteTable2();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

}
