/*
 * Single-method callback taking a Bundle and a variable index path, returning a boolean.
 */
package com.briterel.tab;

import android.os.Bundle;

public interface RestoreCallback {

    boolean restore(Bundle arguments, int... indices);

}
