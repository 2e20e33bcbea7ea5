/*
 * Hosts three fragments in one container and switches between them from the bottom navigation bar
 * by hiding and showing, so each fragment stays added and keeps its state while off screen.
 * load6cFragments builds the list in a fixed order (device 0, read tags 1, settings 2) that the
 * navigation switch and selectedId index into. It reuses any fragment the fragment manager
 * restored under its class-name tag. The reader clients in clientMap are shared through a static
 * field and closed only when the activity finishes for good.
 */
package com.zalratec.demo_x.multi;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.ui.AppBarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gg.reader.api.dal.GClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.multi.ui.device.DeviceFragment;
import com.zalratec.demo_x.multi.ui.read.ReadTagsFragment;
import com.zalratec.demo_x.multi.ui.setting.SettingFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MultiReaderActivity extends AppCompatActivity {
    @BindView(R.id.multi_nav_view)
    BottomNavigationView multi_nav_view;

    /**
     * Static, so the connections outlive any one activity instance and are reachable from the
     * fragments; LinkedHashMap keeps them in insertion order. They are closed and cleared in
     * onDestroy, unless the activity is only being recreated.
     */
    public static LinkedHashMap<String, GClient> clientMap = new LinkedHashMap<>();

    private AppBarConfiguration mAppBarConfiguration;

    /**
     * The order is fixed: index 0 is device, 1 is read tags, 2 is settings; the navigation cases
     * and the casts rely on it.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Index in fragments of the visible fragment. It starts at 0, which matches the device
     * fragment being the only one left shown on a fresh start.
     */
    private int selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_reader);
        // Must follow setContentView, since binding looks up multi_nav_view in the inflated
        // layout.
        ButterKnife.bind(this);
        load6cFragments();
    }

    private void load6cFragments() {
        DeviceFragment deviceFragment = new DeviceFragment();
        fragments.add(deviceFragment);

        ReadTagsFragment readTagsFragment = new ReadTagsFragment();
        readTagsFragment.setDeviceFragment(deviceFragment);
        fragments.add(readTagsFragment);

        fragments.add(new SettingFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Fragments restored from saved state are reused instead of added again.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
            if (restored != null) {
                // Swaps the new instance for the restored one. For example, after rotation the
                // read fragment restored at index 1 is used and the new one is never added.
                fragments.set(fragments.indexOf(fragment), restored);
                if (!restored.isHidden()) {
                    // The restored fragment that is still visible becomes selectedId, so the next
                    // navigation hides the right one.
                    selectedId = fragments.indexOf(restored);
                }
                continue;
            }
            transaction.add(R.id.multi_nav_host_fragment_activity_main, fragment, fragment.getClass().getName());
            if (!(fragment instanceof DeviceFragment)) {
                transaction.hide(fragment);
            }
        }
        ((ReadTagsFragment) fragments.get(1)).setDeviceFragment((DeviceFragment) fragments.get(0));
        // commitAllowingStateLoss commits even after state has been saved, accepting that this
        // change may be lost.
        transaction.commitAllowingStateLoss();
        multi_nav_view.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_multi_gallery:
                        // For example, with selectedId 0, tapping this item hides the device
                        // fragment, shows read tags and sets selectedId to 1.
                        showFragment(fragments.get(1), fragments.get(selectedId));
                        selectedId = 1;
                        break;
                    case R.id.nav_multi_home:
                        showFragment(fragments.get(0), fragments.get(selectedId));
                        selectedId = 0;
                        break;
                    case R.id.nav_multi_slideshow:

                        SettingFragment settingFragment = (SettingFragment) fragments.get(2);

                        ReadTagsFragment readTagsFragment = (ReadTagsFragment) fragments.get(1);

                        // Settings receives the tag type currently chosen in read tags each time
                        // it is opened.
                        settingFragment.tagTypeListener(readTagsFragment.getTagType());
                        showFragment(settingFragment, fragments.get(selectedId));
                        selectedId = 2;
                        break;
                }
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
    }

    private void showFragment(Fragment show, Fragment hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Tapping the current item does nothing; the transaction that was begun is never
        // committed.
        if (show != hide) {
            transaction.hide(hide).show(show).commitAllowingStateLoss();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.multi_reader_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.e("onDestroy", "onDestroy");

        // A recreation, such as a rotation, keeps the readers linked for the new instance.
        if (isChangingConfigurations()) {
            return;
        }
        // Closes every client, then clears the map so no closed client stays reachable from the
        // fragments.
        for (GClient client :
                MultiReaderActivity.clientMap.values()) {
            client.close();
            Log.e("onDestroy", client.getName() + "=close");
        }
        clientMap.clear();

    }
}
