/*
 * Empty Fragment subclass with no members of its own.
 */
package com.briterel.dkwg.ui.fragment;

import androidx.fragment.app.Fragment;

public class DemoFragment extends Fragment {
}
