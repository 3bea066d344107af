package com.briterel.dkwg.ui.fragment;

/**
 * Adds nothing; all behaviour comes from BaseFragment.
 */
public class VipFragment extends BaseFragment {
}
