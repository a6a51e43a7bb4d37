/*
 * Inflates activity_main and keeps its root view together with the bottom navigation bar found
 * inside it. The caller can then pass getRoot() to setContentView and use navView without a lookup
 * of its own.
 */
package com.syvolia.lkgamesports.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvolia.lkgamesports.R;

/** View binding for activity_main, as view binding would generate it. */
public final class ActivityMainBinding {
    private final View rootView;
    public final BottomNavigationView navView;

    private ActivityMainBinding(View rootView, BottomNavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent nothing is attached here, so the caller must install the root itself.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding(root, root.findViewById(R.id.nav_view));
    }
}
