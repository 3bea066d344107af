package com.briterel.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * What Router forwards to: builds route intents from the route table and starts them.
 */
public interface Candle {

    IRoute[] getRoutes(Class<?> ownerClass, Map<String, Object> extras);

    boolean start(Context from, Intent target, Bundle options);

    Intent buildIntent(Context from, IRoute route, String... schemes);

    Intent buildIntentByPath(Context from, String path, String... schemes);

    boolean hasRootShortcut(Intent intent);
}
