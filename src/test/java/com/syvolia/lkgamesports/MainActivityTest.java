/*
 * Drives MainActivity under Robolectric and pins down the behaviour it must keep. It needs a
 * three-item bottom bar whose tab fragments live in the nav host's child manager, are tagged by
 * item id and are hidden, not removed, when left. It also needs a switchFragment that uses the
 * back stack, and a first-start agreement dialog whose choice is stored in app_preferences. Each
 * test builds its activity through start, which drains the main looper so posted transactions and
 * dialog shows have run.
 */
package com.syvolia.lkgamesports;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvolia.lkgamesports.ui.ChatFragment;
import com.syvolia.lkgamesports.ui.PrivacyActivity;
import com.syvolia.lkgamesports.ui.dashboard.DashboardFragment;
import com.syvolia.lkgamesports.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume; idling then runs work posted to the main thread, such
     * as pending fragment transactions.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Must match the file name MainActivity writes first_launch to; mode 0 is MODE_PRIVATE.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0);
    }

    private static FragmentManager tabs(MainActivity activity) {
        // Tab fragments live in the nav host fragment's child manager, not in the activity's own
        // manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager();
    }

    private static Fragment select(MainActivity activity, int itemId) {
        activity.findViewById(itemId).performClick();
        shadowOf(getMainLooper()).idle();
        // Expects MainActivity to tag each tab fragment with its menu item id as a decimal string,
        // e.g. the dashboard id's String.valueOf.
        return tabs(activity).findFragmentByTag(String.valueOf(itemId));
    }

    /** The fragment is visible and shows the title of the bar's item. */
    private static void assertShows(int itemId, Fragment fragment) {
        assertTrue(fragment.isVisible());
        BottomNavigationView navView = fragment.requireActivity().findViewById(R.id.nav_view);
        // Every tab layout's root must be a TextView holding the same title as its bar item.
        assertEquals(navView.getMenu().findItem(itemId).getTitle(), ((TextView) fragment.requireView()).getText());
    }

    @Test
    public void startsWithTheBarAndTheHomeScreen() {
        MainActivity activity = start();
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        Menu menu = navView.getMenu();
        // The bar's order must be home, dashboard, chat.
        int[] items = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_chat};
        assertEquals(items.length, menu.size());
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], menu.getItem(i).getItemId());
        }
        assertEquals(R.id.navigation_home, navView.getSelectedItemId());
        Fragment shown = tabs(activity).getPrimaryNavigationFragment();
        assertTrue(shown instanceof HomeFragment);
        assertShows(R.id.navigation_home, shown);
    }

    @Test
    public void tabsShowTheirOwnCachedFragmentAndHideTheOthers() {
        MainActivity activity = start();
        Fragment home = tabs(activity).getPrimaryNavigationFragment();
        Fragment dashboard = select(activity, R.id.navigation_dashboard);
        assertTrue(dashboard instanceof DashboardFragment);
        assertShows(R.id.navigation_dashboard, dashboard);
        assertFalse(home.isVisible());
        // The tab's view must sit directly in the nav host container.
        assertEquals(R.id.nav_host_fragment_activity_main, ((View) dashboard.requireView().getParent()).getId());

        Fragment chat = select(activity, R.id.navigation_chat);
        assertTrue(chat instanceof ChatFragment);
        assertShows(R.id.navigation_chat, chat);
        assertTrue(dashboard.isHidden());

        // Returning to a tab must show the same instance again rather than a new one.
        assertSame(dashboard, select(activity, R.id.navigation_dashboard));
        assertFalse(dashboard.isHidden());
        assertTrue(chat.isHidden());
        assertTrue(select(activity, R.id.navigation_home) instanceof HomeFragment);
        assertTrue(dashboard.isHidden());
    }

    /**
     * Before recreation home and dashboard exist; afterwards chat is added and the restored
     * dashboard is found by its tag, giving 3. Losing the restored fragments by tag would add a
     * second dashboard and give 4.
     */
    @Test
    public void tabsAfterARecreationReuseTheRestoredFragments() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        select(controller.get(), R.id.navigation_dashboard);
        MainActivity activity = controller.recreate().get();
        Fragment chat = select(activity, R.id.navigation_chat);
        assertShows(R.id.navigation_dashboard, select(activity, R.id.navigation_dashboard));
        assertTrue(chat.isHidden());
        assertEquals(3, tabs(activity).getFragments().size());
    }

    @Test
    public void switchFragmentReplacesTheContainerAndBackReturns() {
        MainActivity activity = start();
        Fragment before = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        Fragment replacement = new ChatFragment();
        activity.switchFragment(replacement);
        shadowOf(getMainLooper()).idle();
        // switchFragment must place the fragment in R.id.container, on top of the nav host.
        assertSame(activity.findViewById(R.id.container), replacement.requireView().getParent());

        // Back must pop the switch, which removes the replacement and reattaches the earlier nav
        // host view.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(replacement.isAdded());
        assertTrue(before.isVisible());
        assertTrue(before.requireView().isAttachedToWindow());
    }

    @Test
    public void agreeingStoresTheFlagAndTheNextStartShowsNoDialog() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The agreement dialog must ignore back and stay open until a button is pressed.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs().getBoolean("first_launch", true));
        start();
        // A second start with the stored flag shows no new dialog, so the latest one is still the
        // first.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeingFinishesAndTheNextStartAsksAgain() {
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing must finish without writing the flag, so the next start asks again.
        assertFalse(prefs().contains("first_launch"));

        start();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bothLinksOpenThePrivacyScreenAndItsBackButtonClosesIt() {
        MainActivity activity = start();
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.user_agreement_text);
        Spanned text = (Spanned) agreement.getText();
        // Each link text must be covered by exactly one ClickableSpan spanning exactly its
        // characters.
        for (String link : new String[] {"《用户协议》", "《隐私政策》"}) {
            int at = text.toString().indexOf(link);
            ClickableSpan[] spans = text.getSpans(at, at + link.length(), ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(at, text.getSpanStart(spans[0]));
            assertEquals(at + link.length(), text.getSpanEnd(spans[0]));
            spans[0].onClick(agreement);
            // getNextStartedActivity consumes the intent, so each pass checks only its own link's
            // launch.
            assertEquals(PrivacyActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.image_back_btn).performClick();
        assertTrue(privacy.isFinishing());
    }
}
