/*
 * Hosts the app's bottom-navigation screens and gates first use behind an agreement dialog.
 * onCreate reads a first-launch flag from shared preferences and shows the dialog while it is set,
 * then inflates the layout, wires the nav view and starts an update check. Tab taps keep one
 * fragment per menu item inside the nav host, found in a map, then by tag, or else created and
 * added, and switch tabs by hiding the others rather than replacing them. The dialog text carries
 * two tappable spans that both open PrivacyActivity, and agreeing clears the flag so the dialog
 * stops appearing.
 */
package com.syvolia.lkgamesports;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.syvolia.lkgamesports.databinding.ActivityMainBinding;
import com.syvolia.lkgamesports.ui.ChatFragment;
import com.syvolia.lkgamesports.ui.PrivacyActivity;
import com.syvolia.lkgamesports.ui.dashboard.DashboardFragment;
import com.syvolia.lkgamesports.ui.home.HomeFragment;
import com.syvolia.lkgamesports.update.UpdateManager;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private static final String PREFS_NAME = "app_preferences";
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private ActivityMainBinding binding;
    private FragmentManager fragmentManager;
    /**
     * Caches the fragment made for each menu item id; it is empty after a recreation, so the
     * listener also looks fragments up by tag.
     */
    private final Map<Integer, Fragment> fragmentMap = new HashMap<>();
    private NavController navController;
    public void switchFragment(Fragment fragment) {
        // Replaces the contents of R.id.container and puts the transaction on the back stack under
        // no name, so Back reverses the swap.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
    private boolean isFirstLaunch() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // A missing key counts as a first launch, so a fresh install or cleared data shows the
        // dialog.
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }
    private void saveFirstLaunch(boolean isFirstLaunch) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_FIRST_LAUNCH, isFirstLaunch);
        // apply writes asynchronously, so the flag is visible in memory at once but the disk write
        // may finish later.
        editor.apply();
    }
    private void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_agreement, null);
        builder.setView(dialogView);
        // Back presses and outside taps cannot close the dialog, so one of the two buttons must be
        // chosen.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        TextView userAgreementText = dialogView.findViewById(R.id.user_agreement_text);
        Button btnDisagree = dialogView.findViewById(R.id.btn_disagree);
        Button btnAgree = dialogView.findViewById(R.id.btn_agree);
        setupClickableText(userAgreementText);
        // 拒绝按钮点击事件 - 退出应用
        btnDisagree.setOnClickListener(v -> {
            dialog.dismiss();
            // The flag is left unchanged on this path, so the dialog appears again on the next
            // launch.
            finish();
        });
        // 同意按钮点击事件 - 关闭对话框
        btnAgree.setOnClickListener(v -> {
            // Only agreeing clears the flag, which is what stops isFirstLaunch returning true on
            // later launches.
            saveFirstLaunch(false);
            dialog.dismiss();
        });
        dialog.show();
    }
    private void showUserAgreement() {
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
    }

    private void setupClickableText(TextView textView) {
        // The agreement_part1 string must contain both bracketed titles; the spans below are
        // placed by searching for them.
        String fullText = getString(R.string.agreement_part1);
        SpannableString spannable = new SpannableString(fullText);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showUserAgreement();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Red text with no underline marks the span as a link without the default
                // underline style.
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showUserAgreement();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        // Each bracketed title, brackets included, is six characters, so start plus 6 covers the
        // whole title.
        int userAgreementStart = fullText.indexOf("《用户协议》");
        spannable.setSpan(userAgreementSpan,
                userAgreementStart,
                userAgreementStart + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyPolicyStart = fullText.indexOf("《隐私政策》");
        spannable.setSpan(privacyPolicySpan,
                privacyPolicyStart,
                privacyPolicyStart + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan, so neither
        // onClick would run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from being painted with a selection
        // colour.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown before the content view is set; it is a separate window, so it still
        // appears over the activity.
        if (isFirstLaunch()) {
            showAgreementDialog();
        }
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This lookup needs the nav host in the view tree, so it must follow setContentView.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        // Setup the navigation controller with the bottom nav view
        NavigationUI.setupWithNavController(binding.navView, navController);
        // The nav host's own manager, which also holds its start screen, so that it can be hidden.
        fragmentManager = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager();
        // Set the navigation listener
        binding.navView.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();
            Fragment fragment = fragmentMap.get(itemId);
            // The fallback matters when the activity is recreated and the manager has restored
            // fragments tagged with their item ids.
            if (fragment == null) {
                // After a recreation the map is empty, but the manager holds the restored fragment.
                fragment = fragmentManager.findFragmentByTag(String.valueOf(itemId));
            }
            if (fragment == null) {
                fragment = createFragmentForDestination(itemId);
                fragmentMap.put(itemId, fragment);  // Store the fragment
                // The tag is the item id as a string, for example the home item's id in decimal,
                // which the tag lookup above later searches for.
                fragmentManager.beginTransaction()
                        .add(R.id.nav_host_fragment_activity_main, fragment, String.valueOf(itemId))
                        .commit();
            }
            // Hide all fragments and show the selected one
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Every other fragment in the nav host, its start screen included, is hidden.
            for (Fragment frag : fragmentManager.getFragments()) {
                if (frag != fragment) {
                    transaction.hide(frag);
                }
            }
            // This transaction is committed after the add above, so the show applies to a fragment
            // already added.
            transaction.show(fragment).commit();
            // Returning true marks the item as selected in the bottom nav view.
            return true;
        });
        // 自动检查更新
        UpdateManager updateManager = new UpdateManager(this);
        // This runs on every onCreate, so a configuration change that recreates the activity
        // checks again.
        updateManager.checkOnLaunch();
    }

    // Create a new fragment instance based on the destination
    private Fragment createFragmentForDestination(int destinationId) {
        if (destinationId == R.id.navigation_home) {
            return new HomeFragment();  // Return instance of HomeFragment
        } else if (destinationId == R.id.navigation_dashboard) {
            return new DashboardFragment();  // Return instance of DashboardFragment
        } else if (destinationId == R.id.navigation_chat) {
            return new ChatFragment();  // Return instance of ChatFragment
        }
        // Any id other than the three menu destinations yields null.
        return null;  // If not found, return null
    }
}
