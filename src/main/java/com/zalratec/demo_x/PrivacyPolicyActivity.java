package com.zalratec.demo_x;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the privacy policy; needs no connection and no consent, since the consent dialog opens it.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
