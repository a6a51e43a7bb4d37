/*
 * Chat tab screen, whose view the Fragment(int) constructor inflates from fragment_chat.
 */
package com.syvolia.lkgamesports.ui;

import androidx.fragment.app.Fragment;

import com.syvolia.lkgamesports.R;

public class ChatFragment extends Fragment {
    public ChatFragment() {
        super(R.layout.fragment_chat);
    }
}
