package com.zalratec.demo_x;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.zalratec.demo_x.util.LocalManageUtil;

/**
 * Base of the app's screens: each opens in the language the user chose.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }
}
