/*
 * Activity that only shows the fragment_home layout, with no logic of its own.
 */
package com.zalratec.demo_x;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class New extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
    }
}
