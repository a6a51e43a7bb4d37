/*
 * Runs one check per call. checkOnLaunch reads the update_url string on the caller's thread and
 * starts a worker thread named TAG. The worker fetches the JSON and compares its versionCode with
 * the installed one. Only when the served code is strictly greater is showUpdateDialog posted back
 * to the UI thread, where a still-running activity offers to open downloadUrl. Network or parse
 * failures inside the worker end the check silently.
 */
package com.syvolia.lkgamesports.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Asks the update server (the string setting update_url) for the newest release, as JSON with
 * versionCode, versionName and downloadUrl, and offers its download when it is newer than this app.
 */
public class UpdateManager {
    /**
     * Also the worker thread's name: UpdateCheckTest finds and joins the thread by this exact
     * string, so renaming it breaks that wait.
     */
    private static final String TAG = "UpdateManager";
    private final Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void checkOnLaunch() {
        String updateUrl = activity.getString(activity.getResources()
                .getIdentifier("update_url", "string", activity.getPackageName()));
        new Thread(() -> {
            try {
                JSONObject release = new JSONObject(fetch(updateUrl));
                // All three keys are required; a missing one throws a JSONException, which is
                // caught below, so no dialog appears.
                long newest = release.getLong("versionCode");
                String versionName = release.getString("versionName");
                String downloadUrl = release.getString("downloadUrl");
                long installed = PackageInfoCompat.getLongVersionCode(activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0));
                // Strictly greater: a served 2 against an installed 1 shows the dialog, while a
                // served 1 against 1 does not.
                if (newest > installed) {
                    activity.runOnUiThread(() -> showUpdateDialog(versionName, downloadUrl));
                }
            } catch (Exception ignored) {
                // No server, or an answer that can't be read: the app goes on without an update.
            }
        }, TAG).start();
    }

    private static String fetch(String address) throws Exception {
        URLConnection connection = new URL(address).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        // The body is decoded only once all of it is read, so a UTF-8 character split across two
        // 4096-byte reads still comes out whole.
        return body.toString("UTF-8");
    }

    private void showUpdateDialog(String versionName, String downloadUrl) {
        // A finished activity (after Disagree) has no window left to show a dialog in.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("新版本 " + versionName + " 已发布，是否下载？")
                .setPositiveButton("下载", (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
