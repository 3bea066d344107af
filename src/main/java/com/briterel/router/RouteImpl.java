/*
 * Holds one deep-link route with its parameters, and carries it across a Parcel. The constructor
 * fixes the path fields. setQuery splits a query into decoded pairs and passes each one to
 * appendParam. appendParam picks the extra name from bundleNames and the converter class from
 * paramTypes, so addParamType must run before the query it should type. copy and clone give
 * instances with their own maps and bundle, and writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.briterel.router;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One entry of the route table: scheme://host opens the activity className (for a fragment
 * route, the activity hosting it at position); target is the screen's own class name. Query
 * parameters go into getParams(), typed by the RouteParam class registered for their key and
 * kept as strings otherwise; the fragment is kept under "#".
 */
public final class RouteImpl implements IRoute {

    public final String scheme;
    public final String host;
    public final String target;
    public final String className;
    public final int[] position;
    public final boolean root;
    /** Query key to the RouteParam class name that converts its value. */
    public final Map<String, String> paramTypes = new HashMap<>();
    /** Query key to the extra name it is stored under, where that differs from the key. */
    public final Map<String, String> bundleNames = new HashMap<>();
    /**
     * Live bundle handed out by getParams, so callers and appendParam write into the same object.
     */
    public final Bundle params = new Bundle();
    /**
     * The text of every setQuery call, joined with '&' and kept encoded for getRawPath; "" means
     * no query has been given yet.
     */
    public String rawQuery = "";

    /**
     * query holds default parameters in query form (e.g. "#=comment"), applied at once.
     */
    public RouteImpl(String scheme, String host, String query, String target, String className,
                     int[] position, boolean root, Map<String, String> paramTypes) {
        this.scheme = scheme;
        this.host = host;
        this.target = target;
        this.className = className;
        this.position = position;
        this.root = root;
        if (paramTypes != null) {
            this.paramTypes.putAll(paramTypes);
        }
        // Runs after paramTypes is filled so that default parameters are already converted.
        // bundleNames is still empty at this point, so defaults are stored under their own keys.
        if (!TextUtils.isEmpty(query)) {
            setQuery(query);
        }
    }

    private RouteImpl(RouteImpl other) {
        this.scheme = other.scheme;
        this.host = other.host;
        this.target = other.target;
        this.className = other.className;
        // The array is cloned so that changing a copy's position leaves this route's alone; the
        // maps and the params bundle are new containers filled with the same entries.
        this.position = other.position == null ? null : other.position.clone();
        this.root = other.root;
        this.paramTypes.putAll(other.paramTypes);
        this.bundleNames.putAll(other.bundleNames);
        this.params.putAll(other.params);
        this.rawQuery = other.rawQuery;
    }

    @Override
    public IRoute copy() {
        return new RouteImpl(this);
    }

    @Override
    public RouteImpl clone() {
        return new RouteImpl(this);
    }

    @Override
    public Bundle getParams() {
        return params;
    }

    @Override
    public int[] getPosition() {
        return position;
    }

    @Override
    public String getScheme() {
        return scheme;
    }

    @Override
    public String getHost() {
        return host;
    }

    /**
     * "scheme://host".
     */
    @Override
    public String getPath() {
        return scheme + "://" + host;
    }

    /**
     * getPath() with the query this route was given, still encoded.
     */
    @Override
    public String getRawPath() {
        return rawQuery.length() == 0 ? getPath() : getPath() + "?" + rawQuery;
    }

    @Override
    public String getFragment() {
        return params.getString("#");
    }

    /**
     * Adds the percent-encoded pairs of query to the parameters; a key without '=' gets "".
     */
    @Override
    public IRoute setQuery(String query) {
        // Every call is appended, so repeated keys stay in rawQuery even though the bundle keeps
        // only the last value.
        rawQuery = rawQuery.length() == 0 ? query : rawQuery + "&" + query;
        // For "id=5&flag&&x=%20" this gives id "5" and flag "", skips the empty pair, and gives x
        // " ".
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            appendParam(decode(key), decode(value));
        }
        return this;
    }

    private static String decode(String text) {
        // URLDecoder also turns '+' into a space. A malformed escape such as "%zz" throws
        // IllegalArgumentException, and the text is then kept as given.
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * A value its RouteParam cannot convert (e.g. "abc" for an IntParam) is kept as the string.
     */
    @Override
    public IRoute appendParam(String key, String value) {
        // The decoded key selects both the extra name and the converter; the converter lookup
        // always uses the key, never the renamed name.
        String name = bundleNames.containsKey(key) ? bundleNames.get(key) : key;
        String typeName = paramTypes.get(key);
        if (typeName == null) {
            params.putString(name, value);
            return this;
        }
        Object converted;
        // Missing classes, classes without a String constructor, and constructors that throw
        // (wrapped in InvocationTargetException) all become IllegalStateException. Only
        // RuntimeExceptions, such as a ClassCastException for a class that is not a RouteParam or
        // one thrown by convert, fall back to the raw string.
        try {
            RouteParam<?> param = (RouteParam<?>) Class.forName(typeName)
                    .getConstructor(String.class).newInstance(value);
            converted = param.convert();
        } catch (RuntimeException e) {
            params.putString(name, value);
            return this;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Bad route param type " + typeName, e);
        }
        // Each boxed result gets the matching typed put. Anything else, for example a Character,
        // is stored through toString, and a null result is stored as a null string.
        if (converted instanceof Integer) {
            params.putInt(name, (Integer) converted);
        } else if (converted instanceof Long) {
            params.putLong(name, (Long) converted);
        } else if (converted instanceof Short) {
            params.putShort(name, (Short) converted);
        } else if (converted instanceof Byte) {
            params.putByte(name, (Byte) converted);
        } else if (converted instanceof Float) {
            params.putFloat(name, (Float) converted);
        } else if (converted instanceof Double) {
            params.putDouble(name, (Double) converted);
        } else if (converted instanceof Boolean) {
            params.putBoolean(name, (Boolean) converted);
        } else {
            params.putString(name, converted == null ? null : converted.toString());
        }
        return this;
    }

    @Override
    public IRoute addParamType(String key, String bundleName, Class<? extends RouteParam<?>> type) {
        paramTypes.put(key, type.getName());
        // With a null bundleName, or one equal to the key, no mapping is added and the value is
        // stored under the key itself.
        if (bundleName != null && !bundleName.equals(key)) {
            bundleNames.put(key, bundleName);
        }
        return this;
    }

    @Override
    public boolean isRoot() {
        return root;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public String toString() {
        return getRawPath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheme);
        dest.writeString(host);
        dest.writeString(target);
        dest.writeString(className);
        // A null position is written as a null array, and createIntArray reads it back as null.
        dest.writeIntArray(position);
        dest.writeInt(root ? 1 : 0);
        // The maps travel as Bundles of strings, in the same order that CREATOR reads them.
        dest.writeBundle(toBundle(paramTypes));
        dest.writeBundle(toBundle(bundleNames));
        dest.writeBundle(params);
        dest.writeString(rawQuery);
    }

    private static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    private static void fromBundle(Bundle bundle, Map<String, String> map) {
        for (String key : bundle.keySet()) {
            map.put(key, bundle.getString(key));
        }
    }

    public static final Parcelable.Creator<RouteImpl> CREATOR = new Parcelable.Creator<RouteImpl>() {
        @Override
        public RouteImpl createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so these reads follow the write order. The
            // null query and null types leave setQuery unrun and the maps empty until they are
            // filled below.
            RouteImpl route = new RouteImpl(source.readString(), source.readString(), null,
                    source.readString(), source.readString(), source.createIntArray(),
                    source.readInt() != 0, null);
            ClassLoader loader = RouteImpl.class.getClassLoader();
            fromBundle(source.readBundle(loader), route.paramTypes);
            fromBundle(source.readBundle(loader), route.bundleNames);
            // Values are restored with their parcelled types instead of being parsed again;
            // rawQuery is set directly so that it is not appended twice.
            route.params.putAll(source.readBundle(loader));
            route.rawQuery = source.readString();
            return route;
        }

        @Override
        public RouteImpl[] newArray(int size) {
            return new RouteImpl[size];
        }
    };
}
