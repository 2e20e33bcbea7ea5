/*
 * Hosts three tabs (inventory, write, settings) in one container and switches between them by
 * hiding and showing, so each fragment keeps its state. On first creation it adds all three and
 * hides all but inventory. After a recreation it reuses the fragments the manager restored by tag.
 * The bottom bar's listener stops the inventory fragment's reading and passes its tag data to the
 * tab being opened. The shared reader client from GlobalClient is sent a stop message when the
 * activity is destroyed.
 */
package com.zalratec.demo_x.read_write;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.gg.reader.api.utils.ThreadPoolUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.read_write.fragment.NewInventoryFragment;
import com.zalratec.demo_x.read_write.fragment.NewSettingFragment;
import com.zalratec.demo_x.read_write.fragment.NewWriteFragment;
import com.zalratec.demo_x.util.GlobalClient;

import java.util.ArrayList;
import java.util.List;

public class ReadAndWriteActivity extends AppCompatActivity {

    /**
     * Held in a fixed order (inventory, write, settings); the listener casts by index 0, 1 and 2,
     * so this order must match the menu cases.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into fragments of the visible tab; starts at 0 to match the inventory fragment being
     * the only one left unhidden, or is taken from the restored fragments' visibility.
     */
    private int selectedId;
    @BindView(R.id.read_and_write_nav_view)
    BottomNavigationView navView;
    /**
     * Shared reader connection, fetched once when the activity is constructed and used by the
     * listener and onDestroy.
     */
    private GClient client = GlobalClient.getClient();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_and_write);
        // Must follow setContentView so navView is found in the inflated layout, and precede
        // loadFragments, which sets its listener.
        ButterKnife.bind(this);
        loadFragments();
    }


    private void loadFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments are added under their class names as tags, so a non-null result means the
        // manager has already recreated them.
        Fragment restoredInventory =
                fragmentManager.findFragmentByTag(NewInventoryFragment.class.getName());
        if (restoredInventory != null) {
            fragments.add(restoredInventory);
            fragments.add(fragmentManager.findFragmentByTag(NewWriteFragment.class.getName()));
            fragments.add(fragmentManager.findFragmentByTag(NewSettingFragment.class.getName()));
            // The last unhidden fragment becomes the selection; for example, if only the write
            // fragment is visible, selectedId becomes 1.
            for (int i = 0; i < fragments.size(); i++) {
                if (!fragments.get(i).isHidden()) {
                    selectedId = i;
                }
            }
        } else {
            fragments.add(new NewInventoryFragment());
            fragments.add(new NewWriteFragment());
            fragments.add(new NewSettingFragment());
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                fragmentTransaction.add(R.id.nav_host_fragment_activity_read_write,
                        fragment, fragment.getClass().getName());
                // Only inventory stays visible, matching the initial selectedId of 0.
                if (!(fragment instanceof NewInventoryFragment)) {
                    fragmentTransaction.hide(fragment);
                }

            }
            // Commits without throwing even if the activity state has already been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_inventory:
                        NewInventoryFragment newInventoryFragment =
                                (NewInventoryFragment) fragments.get(0);
                        newInventoryFragment.subHandler();
                        // The previously selected fragment is read before selectedId is updated;
                        // reselecting the current tab makes showFragment return without a change.
                        showFragment(newInventoryFragment, fragments.get(selectedId));
                        selectedId = 0;
                        break;
                    case R.id.navigation_write:
                        // Removes the client's tag callbacks while the write tab is shown.
                        client.onTagEpcLog = null;
                        client.onTagEpcOver = null;
                        NewInventoryFragment newInventoryFragment1 =
                                (NewInventoryFragment) fragments.get(0);
                        //用户点击切换页面时，禁用清单页面的读标签模块，然后通知写模块标签类型
                        newInventoryFragment1.stopRead();
                        NewWriteFragment newWriteFragment = (NewWriteFragment) fragments.get(1);
                        newWriteFragment.tagTypeListener(newInventoryFragment1.getTagType(),
                                newInventoryFragment1.getTagInfoList());
                        showFragment(newWriteFragment, fragments.get(selectedId));
                        selectedId = 1;
                        break;
                    case R.id.navigation_setting:
                        NewSettingFragment newSettingFragment = (NewSettingFragment) fragments.get(2);
                        NewInventoryFragment newInventoryFragment2 =
                                (NewInventoryFragment) fragments.get(0);
                        newInventoryFragment2.stopRead();
                        // Unlike the write tab, settings receives only the tag type and not the
                        // tag list.
                        newSettingFragment.tagTypeListener(newInventoryFragment2.getTagType());
                        showFragment(newSettingFragment, fragments.get(selectedId));
                        selectedId = 2;
                        break;
                }
                // Returning true lets the bar show the item as selected.
                return true;
            }
        });
    }

    private void showFragment(Fragment targetFragment, Fragment currentFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The transaction already begun is left uncommitted, so nothing changes.
        if (targetFragment == currentFragment) {
            return;
        }
        fragmentTransaction.hide(currentFragment).show(targetFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当销毁此页面时，发送停止指令
        ThreadPoolUtils.run(new Runnable() {
            @Override
            public void run() {
                // Built and sent inside the pooled task, so the send runs off the main thread
                // during teardown.
                MsgBaseStop msgBaseStop = new MsgBaseStop();
                client.sendUnsynMsg(msgBaseStop);
            }
        });
    }

}
