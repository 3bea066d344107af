/*
 * Wraps one SharedPreferences file behind an enum singleton, storing and reading String, Integer,
 * Boolean, Float and Long values by key. init must run first because it fills the static
 * preferences and editor that the other methods share, and set and remove use the editor with no
 * null check. Each write picks its put method from the runtime class of the value and commits at
 * once.
 */
package com.example.geeklibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public enum  PreferenceUtils {

    INSTANCE;

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public void init(Context context, String name, int code) {
        sharedPreferences = context.getSharedPreferences(name, code);
        editor = sharedPreferences.edit();
    }

    public void setSharedPreferenceData(String key, Object value) {

        // The constant is found by simple class name, so an autoboxed 5 gives "Integer" and
        // putInt. A Double or any other class makes valueOf throw IllegalArgumentException, and a
        // null value throws at getClass.
        TYPE type = TYPE.valueOf(value.getClass().getSimpleName());
        switch (type) {
            case String:
                editor.putString(key, (String) value);
                break;
            case Integer:
                editor.putInt(key, (Integer) value);
                break;
            case Boolean:
                editor.putBoolean(key, (Boolean) value);
                break;
            case Float:
                editor.putFloat(key, (Float) value);
                break;
            case Long:
                editor.putLong(key, (Long) value);
                break;
            default:
                break;
        }
        // commit writes synchronously, and its boolean result is dropped.
        editor.commit();
    }

    public Object getSharedPreferenceData(String key, Object defaultValue) {

        // The class of the default value decides which getter runs, so get("k", 0) returns an
        // Integer. If the key was stored under another type, the Android getter throws
        // ClassCastException. Before init, this returns null.
        TYPE type = TYPE.valueOf(defaultValue.getClass().getSimpleName());
        if (null != sharedPreferences) {
            switch (type) {
                case String:
                    return sharedPreferences.getString(key, (String) defaultValue);
                case Integer:
                    return sharedPreferences.getInt(key, (Integer) defaultValue);
                case Boolean:
                    return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
                case Float:
                    return sharedPreferences.getFloat(key, (Float) defaultValue);
                case Long:
                    return sharedPreferences.getLong(key, (Long) defaultValue);
                default:
                    break;
            }
        }
        return null;
    }


    public void removeViews(String key) {
        editor.remove(key);
        editor.commit();
    }



    /**
     * valueOf matches constant names, not the value field, so renaming a constant breaks the
     * lookup for that type.
     */
    public enum TYPE {
        String("String"), Integer("Integer"), Boolean("Boolean"), Float("Float"), Long("Long");
        private String value;

        TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
