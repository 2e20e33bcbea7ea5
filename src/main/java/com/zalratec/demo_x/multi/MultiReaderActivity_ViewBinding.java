/*
 * Looks up the bottom navigation bar by id and stores it in MultiReaderActivity's field; unbind
 * nulls it again and throws if it is called a second time.
 */
package com.zalratec.demo_x.multi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.demo_x.R;

public class MultiReaderActivity_ViewBinding implements Unbinder {

    private MultiReaderActivity target;

    /**
     * Searches the whole window from the decor view, so it must run after setContentView.
     */
    @UiThread
    public MultiReaderActivity_ViewBinding(MultiReaderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiReaderActivity_ViewBinding(MultiReaderActivity target, View source) {
        this.target = target;

        target.multi_nav_view = Utils.findRequiredViewAsType(source, R.id.multi_nav_view, "field 'multi_nav_view'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiReaderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the field is cleared, so a repeated call fails at the null check.
        this.target = null;

        target.multi_nav_view = null;
    }
}
