/*
 * Defines two ways to get an Intent: with no argument, or chosen by an integer type.
 */
package com.rendatro.cordova.plugin.general;

import android.content.Intent;

public interface ReenterProvider {
    Intent getReenter();

    Intent getReenter(int type);
}
