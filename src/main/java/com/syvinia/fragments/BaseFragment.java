/*
 * Empty common superclass for the app's support-library fragments.
 */
package com.syvinia.fragments;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
