/*
 * Loads four bundled asset dictionaries and keeps them in a list. getInstance creates the shared
 * loader on its first call, and the constructor parses every file right away. Each
 * UnicodeDictionary maps the text decoded from a line's hex key to the comma-separated values that
 * follow it.
 */
package com.rendatro.qcy.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StockDictionaryLoader {
public Context context;
public final List<BaseDictionary> dictionaries = new ArrayList<>();
public final static String[] DICT_FILES = new String[]{
        "stock/dict1.txt",
        "stock/dict2.txt",
        "stock/dict3.txt",
        "stock/dict4.txt",
};

public static StockDictionaryLoader     instance;


public final List<BaseDictionary> getDictionaries() {
    return dictionaries;
}

public StockDictionaryLoader(Context context) {
    // Keeps the application context so that the long-lived shared instance does not hold on to an
    // Activity.
    this.context = context.getApplicationContext();
    loadDictionaries();
}

public static StockDictionaryLoader getInstance(Context context){
    if(instance == null){
        instance = new StockDictionaryLoader(context);
    }
    return instance;
}


public final void loadDictionaries() {
    dictionaries.clear();
    // A file that fails to open or parse, including a NumberFormatException from a bad key, is
    // printed and skipped, so the list can hold fewer than four dictionaries.
    for (String asset : DICT_FILES) {
        try {
            dictionaries.add(new UnicodeDictionary(context.getAssets().open(asset)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

public static final class UnicodeDictionary extends BaseDictionary {
public final Map<String, String[]> entries;

public UnicodeDictionary(InputStream in) {
    entries = parseDictionary(in);
}

@Override
public Map<String, String[]> getEntries() {
    return entries;
}

public final String decodeUnicode(String dataStr) {
    int start = 0;
    int end = 0;
    final StringBuffer buffer = new StringBuffer();
    while (start > -1) {
        end = dataStr.indexOf("\\u", start + 2);
        String charStr = "";
        if (end == -1) {
            charStr = dataStr.substring(start + 2, dataStr.length());
        } else {
            charStr = dataStr.substring(start + 2, end);
        }
        char letter = (char) Integer.parseInt(charStr, 16); // 16进制parse整形字符串。
        buffer.append(new Character(letter).toString());
        start = end;
    }
    return buffer.toString();
}

public final Map<String, String[]> parseDictionary(InputStream in) {
    Map<String, String[]> entries = new HashMap<>();
    BufferedReader reader = null;
    InputStreamReader inputStreamReader = null;
    try {
        inputStreamReader = new InputStreamReader(in);
        reader = new BufferedReader(inputStreamReader);
        String nextLine;
        while ((nextLine = reader.readLine()) != null) {
            String[] parts = nextLine.split("\\s+");
            if (parts != null && parts.length == 2) {
                String[] values = parts[1].split(",");
                entries.put(decodeUnicode("\\u" + parts[0]), values);
            }
        }

    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStreamReader != null) {
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    return entries;
}
}
}
