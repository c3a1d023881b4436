/*
 * Supplies the info screen as a view inflated from a layout, with no state or input handling.
 */
package com.syvinia.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvinia.R;

/**
 * Shows a short text about the app.
 */
public class InfoFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager; attaching it here as
        // well would fail.
        return inflater.inflate(R.layout.fragment_info, container, false);
    }
}
