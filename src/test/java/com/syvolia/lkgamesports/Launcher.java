/*
 * Starts MainActivity through UpdateCheckTest.startAndCheck, so the update check has already
 * ended. It then prints the visible texts of the activity window and of every dialog still
 * showing, each under its own heading.
 */
package com.syvolia.lkgamesports;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (the README's start command; not in the plain test run): runs MainActivity
 * under Robolectric and prints the texts of the screen and its dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        System.out.println("== screen ==");
        printTexts(UpdateCheckTest.startAndCheck().getWindow().getDecorView());
        // getShownDialogs also returns dialogs that were dismissed, hence the isShowing filter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog ==");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void printTexts(View view) {
        // Walks the tree depth-first. A shown, non-empty TextView (buttons included) is printed; a
        // hidden or empty one is skipped, since a TextView is never a ViewGroup.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
