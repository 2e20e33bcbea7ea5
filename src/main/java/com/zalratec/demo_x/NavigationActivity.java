/*
 * Hosts three tabs (home, dashboard, about) in one container and switches between them with a
 * bottom navigation bar. It shows or hides fragments that are added once, so each tab keeps its
 * state. onCreate binds views, loads the fragments and shows a privacy consent dialog until the
 * user has agreed once. Back needs two presses within two seconds to leave. Destroying the
 * activity closes the shared reader client.
 */
package com.zalratec.demo_x;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.zalratec.demo_x.ui.dashboard.DashboardFragment;
import com.zalratec.demo_x.ui.home.HomeFragment;
import com.zalratec.demo_x.ui.notifications.AboutFragment;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity {
    @BindView(R.id.nav_view)
    BottomNavigationView navView;

    /**
     * Points at the list's first entry after loading, which is the restored home fragment when one
     * exists rather than the new instance.
     */
    private HomeFragment homeFragment;
    /**
     * Tab order is home, dashboard, about; the bottom bar listener indexes it by 0, 1 and 2, so
     * reordering it means changing both.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments of the tab now visible; starts at 0, matching the home fragment that
     * load6cFragments leaves unhidden, or the restored fragment that is still visible.
     */
    private int selectedId;
    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    /**
     * Time of the last back press that showed the exit hint. It is 0 at start, so the first press
     * never exits.
     */
    private long mBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        // Must run before load6cFragments, which sets a listener on navView; before binding,
        // navView would be null.
        ButterKnife.bind(this);
        load6cFragments();
        // The dialog keeps appearing on each create until its positive button stores the "privacy"
        // flag as true.
        if (!MMkvUtils.decodeBool("privacy", false)) {
            privacyDialog();
        }
    }

    private void privacyDialog() {
        View privacy = getLayoutInflater().inflate(R.layout.privacy_policy_dialog, null, false);
        ((TextView) privacy.findViewById(R.id.privacy_policy_text)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NavigationActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setPositiveButton("同意", null);
        builder.setNegativeButton("不同意并退出", null);
        builder.setView(privacy);
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton is called only after show(), because the dialog's buttons do not exist before
        // it is shown. The null listeners passed above are then replaced, so each button's own
        // handler decides what happens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.DodgerBlue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses by hand because the replaced listener no longer closes the dialog
                // itself. The stored flag makes onCreate skip the dialog from then on.
                dialog.dismiss();
                MMkvUtils.encode("privacy", true);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, so declining can only close the activity.
                NavigationActivity.this.finish();
            }
        });
    }

    /**
     * Adds all three fragments in one transaction, tagged by class name, with every one but the
     * home fragment hidden, reusing any restored from saved state, then wires the bottom bar to
     * switch tabs.
     */
    private void load6cFragments() {
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new DashboardFragment());
        fragments.add(new AboutFragment());

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // After recreation the fragment manager already holds fragments under these tags.
            // Reusing them instead of adding the new instances avoids stacking duplicates in the
            // container, and the one still visible sets selectedId.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
            if (restored != null) {
                fragments.set(fragments.indexOf(fragment), restored);
                if (!restored.isHidden()) {
                    selectedId = fragments.indexOf(restored);
                }
                continue;
            }
            fragmentTransaction.add(R.id.nav_host_fragment_activity_main, fragment, fragment.getClass().getName());//另外Activity 中的 getSupportFragmentManager()返回的是 androidx包的 ，而 getFragmentManager()返回的是android.app包的
            if (!(fragment instanceof HomeFragment)) {
                fragmentTransaction.hide(fragment);
            }
        }
        homeFragment = (HomeFragment) fragments.get(0);
        // commitAllowingStateLoss does not throw if state was already saved; the cost is that this
        // transaction may be missing on a later restore.
        fragmentTransaction.commitAllowingStateLoss();//用这个提交
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        // Each case hides the fragment at selectedId, shows the chosen one, then
                        // records the new index. Choosing the visible tab again changes nothing.
                        showFragment(fragments.get(0), fragments.get(selectedId));
                        selectedId = 0;
                        break;
                    case R.id.navigation_dashboard:
                        showFragment(fragments.get(1), fragments.get(selectedId));
                        selectedId = 1;
                        break;
                    case R.id.navigation_notifications:
                        showFragment(fragments.get(2), fragments.get(selectedId));
                        selectedId = 2;
                        break;
                }
                // Returning true lets the bar mark the item as selected.
                return true;
            }
        });
    }

    private void showFragment(Fragment toShow, Fragment toHide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When both are the same fragment nothing is committed, so reselecting a tab leaves the
        // screen as it is.
        if (toShow != toHide) {
            transaction.hide(toHide)
                    .show(toShow)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000. A second press at 11500 ms exits, because
        // 12000 > 11500. A second press at 12500 ms only shows the hint again and restarts the
        // window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
        } else {
            ToastUtils.showText(getResources().getString(R.string.back_exit));
            mBackPressed = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "========onDestroy========");
        // Runs on every destroy of this activity, including recreation, so the shared client is
        // closed whenever this screen is torn down.
        GlobalClient.getClient().close();
        GlobalClient.isClient = false;
    }
}
