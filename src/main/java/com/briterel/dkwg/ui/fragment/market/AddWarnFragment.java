/*
 * Shows the add_warning layout and adds no behaviour of its own.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.fragment.BaseFragment;

public class AddWarnFragment extends BaseFragment {


    public AddWarnFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied.
        View v=inflater.inflate(R.layout.add_warning,null);
        return v;


    }

}
