/*
 * Inflates activity_privacy. Its back image button finishes the activity, which returns the user
 * to whichever screen started it.
 */
package com.syvolia.lkgamesports.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvolia.lkgamesports.R;

/** Shows the user agreement and privacy policy. */
public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.image_back_btn).setOnClickListener(v -> finish());
    }
}
