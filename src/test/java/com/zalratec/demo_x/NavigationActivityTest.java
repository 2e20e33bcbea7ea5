/*
 * Tests NavigationActivity's first-run privacy consent, the bottom tabs, the double back press to
 * exit, and the About tab's links and settings. Consent, language and debug choices are read back
 * from MMKV keys and from the started intents. Every test that is not about consent first stores
 * privacy=true, so no consent dialog covers the screen.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.demo_x.ui.dashboard.DashboardFragment;
import com.zalratec.demo_x.ui.home.HomeFragment;
import com.zalratec.demo_x.ui.notifications.AboutFragment;
import com.zalratec.demo_x.util.LocalManageUtil;
import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class NavigationActivityTest extends ReaderScreenTestBase {

    @Test
    public void consentAgreedIsStoredAndNotAskedAgain() {
        // No consent is stored yet, so opening the screen shows the consent dialog.
        NavigationActivity activity = open(NavigationActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The policy link inside the dialog starts PrivacyPolicyActivity and does not close the
        // dialog.
        dialog.findViewById(R.id.privacy_policy_text).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Agreeing closes the dialog and stores privacy=true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MMkvUtils.decodeBool("privacy", false));
        // Clears the recorded dialogs, so the null check after reopening shows that no new dialog
        // was shown.
        ShadowDialog.reset();
        open(NavigationActivity.class);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentRefusedClosesTheApp() {
        NavigationActivity activity = open(NavigationActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Refusing consent finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        // Stores consent first, so no dialog opens over the tabs.
        MMkvUtils.encode("privacy", true);
        NavigationActivity activity = open(NavigationActivity.class);
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(fragment(activity, HomeFragment.class).isVisible());
        nav.setSelectedItemId(R.id.navigation_dashboard);
        // Runs the pending fragment transaction before visibility is checked.
        idle();
        assertTrue(fragment(activity, DashboardFragment.class).isVisible());
        assertFalse(fragment(activity, HomeFragment.class).isVisible());
        nav.setSelectedItemId(R.id.navigation_notifications);
        idle();
        assertTrue(fragment(activity, AboutFragment.class).isVisible());
        assertFalse(fragment(activity, DashboardFragment.class).isVisible());

        // The first back press only shows the back_exit toast, and the second one finishes the
        // activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Finds a tab fragment by using its class name as the fragment tag. It returns null if no
     * fragment was added under that tag.
     */
    private static Fragment fragment(NavigationActivity activity, Class<?> cls) {
        return activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    @Test
    public void aboutTabOpensPolicyContactAndSwitchesLanguage() {
        MMkvUtils.encode("privacy", true);
        NavigationActivity activity = open(NavigationActivity.class);
        View about = fragment(activity, AboutFragment.class).getView();
        // The policy and contact entries each start their own activity, and each is checked
        // through the next started intent.
        click(about.findViewById(R.id.setting_privacy_policy));
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.setting_contact_us));
        assertEquals(ContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(about.findViewById(R.id.setting_language));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks list entry 1 and confirms it. The choice is stored as language index 1, and
        // NavigationActivity is started again from the application.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, LocalManageUtil.getSelectLanguage(activity));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), restart.getComponent().getClassName());
        // An activity built from the restart intent resolves its title strings in the Chinese
        // locale.
        NavigationActivity chinese = Robolectric.buildActivity(NavigationActivity.class, restart).setup().get();
        assertEquals("关于", chinese.getString(R.string.title_notifications));
    }

    @Test
    public void aboutTabTurnsTheDebugOverlayOnAndOff() {
        MMkvUtils.encode("privacy", true);
        // Allows drawing overlays, so the debug choice can take effect without a permission
        // prompt.
        ShadowSettings.setCanDrawOverlays(true);
        NavigationActivity activity = open(NavigationActivity.class);
        AboutFragment about = (AboutFragment) fragment(activity, AboutFragment.class);
        TextView state = about.getView().findViewById(R.id.setting_debug_state);
        // Entry 0 turns the overlay on and entry 1 turns it off. The loop runs in that order, so
        // the second pass also checks turning it off after it was on.
        for (int choice : new int[]{0, 1}) {
            click(about.getView().findViewById(R.id.setting_debug));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getListView().performItemClick(null, choice, choice);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Each choice must update both the debugLog flag and the state label shown on the
            // About tab.
            assertEquals(choice == 0, MMkvUtils.decodeBool("debugLog", false));
            assertEquals(activity.getString(choice == 0 ? R.string.debug_open : R.string.debug_close), state.getText().toString());
        }
    }
}
