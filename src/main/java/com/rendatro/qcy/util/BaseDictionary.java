package com.rendatro.qcy.util;

import java.util.Map;

/**
 * A dictionary loaded by StockDictionaryLoader: each key maps to its list of values.
 */
public abstract class BaseDictionary {

    public abstract Map<String, String[]> getEntries();
}
