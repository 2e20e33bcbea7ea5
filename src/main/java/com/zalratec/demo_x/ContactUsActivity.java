/*
 * Shows the contact-details page in the user's chosen language; the toolbar's navigation button
 * closes the screen and returns to the previous one.
 */
package com.zalratec.demo_x;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

/**
 * Static contact information.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
