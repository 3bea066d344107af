/*
 * Exposes a RootFragment and a Fragment together through one object.
 */
package com.briterel.tab;

import androidx.fragment.app.Fragment;

public interface RootFragmentHolder {

    RootFragment getRoot();

    Fragment getFragment();
}
