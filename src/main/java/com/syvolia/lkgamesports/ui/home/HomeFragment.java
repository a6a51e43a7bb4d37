/*
 * Home tab screen, whose view the Fragment(int) constructor inflates from fragment_home.
 */
package com.syvolia.lkgamesports.ui.home;

import androidx.fragment.app.Fragment;

import com.syvolia.lkgamesports.R;

public class HomeFragment extends Fragment {
    public HomeFragment() {
        super(R.layout.fragment_home);
    }
}
