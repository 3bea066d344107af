/*
 * An empty fragment; all its behaviour comes from BaseFragment.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

public class VipFragment extends BaseFragment {
}
