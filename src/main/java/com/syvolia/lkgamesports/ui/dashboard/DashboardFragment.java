/*
 * Dashboard tab screen, whose view the Fragment(int) constructor inflates from fragment_dashboard.
 */
package com.syvolia.lkgamesports.ui.dashboard;

import androidx.fragment.app.Fragment;

import com.syvolia.lkgamesports.R;

public class DashboardFragment extends Fragment {
    public DashboardFragment() {
        super(R.layout.fragment_dashboard);
    }
}
