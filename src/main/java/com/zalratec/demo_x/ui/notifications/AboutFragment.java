/*
 * Runs the about/settings screen: a language choice, a debug-log switch, a fixed version label,
 * and links to the contact and privacy activities. onCreateView inflates the layout, binds the
 * views through ButterKnife, and fills the labels from the stored language index (LocalManageUtil)
 * and the "debugLog" flag (MMkvUtils). Turning debug on goes through initFloatBall. That method
 * either asks for overlay permission with request code 3, finished in onActivityResult, or shows
 * the ball and wires it to toggle the shared floatingView. onDestroyView hides both overlays and
 * clears the static floatingView.
 */
package com.zalratec.demo_x.ui.notifications;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.ChooseListDialog;
import com.coder.zzq.smartshow.dialog.ChooseResult;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.zalratec.demo_x.ContactUsActivity;
import com.zalratec.demo_x.NavigationActivity;
import com.zalratec.demo_x.PrivacyPolicyActivity;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.fragment.FloatViewBall;
import com.zalratec.demo_x.fragment.FloatingView;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.LocalManageUtil;
import com.zalratec.demo_x.util.MMkvUtils;
import com.zalratec.demo_x.util.ToastUtils;

import java.util.ArrayList;

public class AboutFragment extends Fragment {

    @BindView(R.id.setting_language_state)
    TextView setting_language_state;
    @BindView(R.id.setting_debug_state)
    TextView setting_debug_state;
    @BindView(R.id.setting_soft_version_state)
    TextView setting_soft_version_state;
    @BindView(R.id.setting_contact_us)
    LinearLayout setting_contact_us;
    @BindView(R.id.setting_privacy_policy)
    LinearLayout setting_privacy_policy;
    @BindView(R.id.setting_soft_version)
    LinearLayout setting_soft_version;

    /**
     * Created on first need in initFloatBall or onActivityResult and kept on this instance;
     * onDestroyView only hides it, so a later onCreateView on the same instance reuses the same
     * ball.
     */
    FloatViewBall ball;
    /**
     * Static, so one floating view is shared while a fragment view exists. It holds the Context of
     * the fragment that created it and is cleared in onDestroyView.
     */
    public static FloatingView floatingView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, root);


        // Index 0, 1 and 2 map to auto, Chinese and English, the same order as the items in
        // setting_language_event, so a stored index is also a dialog position; any other value
        // leaves the layout's own text.
        switch (LocalManageUtil.getSelectLanguage(getContext())) {
            case 0:
                setting_language_state.setText(getResources().getString(R.string.language_auto));
                break;
            case 1:
                setting_language_state.setText(getResources().getString(R.string.language_cn));
                break;
            case 2:
                setting_language_state.setText(getResources().getString(R.string.language_en));
                break;
        }

        setting_debug_state.setText(MMkvUtils.decodeBool("debugLog", false) ? getResources().getString(R.string.debug_open) : getResources().getString(R.string.debug_close));


        // The ball is restored only while the stored flag is true; if overlay permission was
        // withdrawn meanwhile, this brings up the permission dialog instead.
        if (MMkvUtils.decodeBool("debugLog", false)) {
            initFloatBall();
        }
        // The version label is a fixed string here, not read from the installed package.
        setting_soft_version_state.setText("4.0");

        return root;
    }


    @OnClick(R.id.setting_language)
    public void setting_language_event() {

        ChooseListDialog dialog = new ChooseListDialog();
        dialog.choiceMode(0);
        ArrayList<String> text = new ArrayList<>();
        text.add(getResources().getString(R.string.language_auto));
        text.add(getResources().getString(R.string.language_cn));
        text.add(getResources().getString(R.string.language_en));
        dialog.items(text);
        // Preselects the stored index; this works only because the items above keep the order used
        // by the switch in onCreateView.
        dialog.defaultChoosePos(LocalManageUtil.getSelectLanguage(getContext()));
        dialog.cancelBtn(getResources().getString(R.string.cancel));
        dialog.confirmBtn(getResources().getString(R.string.affirm), (smartDialog, i, o) -> {
            // The first chosen position is stored as the new language index, e.g. picking the
            // English item stores 2.
            int choice = ((ChooseResult) o).getChoosePositions()[0];
            LocalManageUtil.saveSelectLanguage(getContext(), choice);
            // The global client is closed and its flag cleared before the restart, so nothing from
            // the old task keeps using it.
            GlobalClient.getClient().close();
            GlobalClient.isClient = false;
            smartDialog.dismiss();
            Intent intent = new Intent(getContext(), NavigationActivity.class);
            // NEW_TASK with CLEAR_TASK discards the current task, so every screen is built again
            // from a fresh NavigationActivity after the language change.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        dialog.showInFragment(this);
    }

    /**
     * Sets debug logging to the chosen item: open shows the ball, close hides it.
     */
    @OnClick(R.id.setting_debug)
    public void setting_debug_event() {
        ChooseListDialog dialog = new ChooseListDialog();

        dialog.choiceMode(0);
        ArrayList<String> text = new ArrayList<>();
        text.add(getResources().getString(R.string.debug_open));
        text.add(getResources().getString(R.string.debug_close));
        dialog.items(text);
        // Position 0 is open and 1 is close, matching the order of the two items added above.
        dialog.defaultChoosePos(MMkvUtils.decodeBool("debugLog", false) ? 0 : 1);
        setting_debug_state.setText(MMkvUtils.decodeBool("debugLog", false) ? getResources().getString(R.string.debug_open) : getResources().getString(R.string.debug_close));
        dialog.cancelBtn(getResources().getString(R.string.cancel));
        dialog.confirmBtn(getResources().getString(R.string.affirm), (smartDialog, i, o) -> {

            // The flag is stored true before initFloatBall runs; if permission is missing, the
            // cancel button there or a denied result in onActivityResult sets it back to false,
            // and the label turns to open only once the ball is shown.
            if (((ChooseResult) o).getChoosePositions()[0] == 0) {
                MMkvUtils.encode("debugLog", true);


                initFloatBall();
            } else {


                // Each overlay is hidden only if it exists, and floatingView only while shown, so
                // closing debug before any ball was made does nothing but store false.
                if (floatingView != null && floatingView.getShow()) {
                    floatingView.hide();
                }
                if (ball != null) {
                    ball.hide();
                }
                MMkvUtils.encode("debugLog", false);
                setting_debug_state.setText(getResources().getString(R.string.debug_close));
            }
            smartDialog.dismiss();
        });
        dialog.showInFragment(this);


    }

    /**
     * Below API 23 it only shows a toast with the SDK level and leaves the flag and label
     * untouched. From API 23 on, without overlay permission it asks the user, either resetting the
     * flag on cancel or opening system settings on OK. With permission it makes the ball if
     * needed, shows it, makes the shared floatingView if needed and wires the ball's click.
     */
    public void initFloatBall() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this.getContext())) {
                EnsureDialog ensureDialog = new EnsureDialog();
                ensureDialog.title(getResources().getString(R.string.service_dialog_hint))
                        .message(getResources().getString(R.string.debug_hint));
                ensureDialog.cancelBtn("Cancel", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog smartDialog, int position, Object data) {
                        ensureDialog.dismiss();
                        MMkvUtils.encode("debugLog", false);
                        setting_debug_state.setText(getResources().getString(R.string.debug_close));
                    }
                });
                ensureDialog.confirmBtn("OK", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog smartDialog, int position, Object data) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // Request code 3 is the value onActivityResult checks to finish this flow.
                        startActivityForResult(intent, 3);
                        ensureDialog.dismiss();
                    }
                });
                ensureDialog.showInActivity(this.getActivity());

            } else {

                if (ball == null) {
                    ball = new FloatViewBall(getContext());
                }
                ball.show();
                if (floatingView == null) {
                    floatingView = new FloatingView(getContext());
                }
                // The listener reads the static floatingView when clicked and flips it between
                // shown and hidden.
                ball.setListener(new FloatViewBall.onClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (floatingView.getShow()) {
                            floatingView.hide();
                        } else {
                            floatingView.show();
                        }
                    }
                });
                setting_debug_state.setText(getResources().getString(R.string.debug_open));
            }
        } else {
            ToastUtils.showText("Build.VERSION = " + Build.VERSION.SDK_INT);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not used; permission is checked again directly, since the user may
        // return from settings either way.
        if (requestCode == 3) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getContext())) {


                    // Same steps as the granted branch of initFloatBall.
                    if (ball == null) {
                        ball = new FloatViewBall(getContext());
                    }
                    ball.show();
                    if (floatingView == null) {
                        floatingView = new FloatingView(getContext());
                    }
                    ball.setListener(new FloatViewBall.onClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (floatingView.getShow()) {
                                floatingView.hide();
                            } else {
                                floatingView.show();
                            }
                        }
                    });
                    setting_debug_state.setText(getResources().getString(R.string.debug_open));

                } else {
                    // When permission is still denied the flag is reset, so onCreateView does not
                    // start the request again.
                    MMkvUtils.encode("debugLog", false);
                    setting_debug_state.setText(getResources().getString(R.string.debug_close));
                }
            }
        }
    }

    @OnClick(R.id.setting_contact_us)
    public void setting_contact_us_event() {

        Intent intent = new Intent(getContext(), ContactUsActivity.class);
        startActivity(intent);

    }


    @OnClick(R.id.setting_privacy_policy)
    public void setting_privacy_policy_event() {

        Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
        startActivity(intent);

    }

    /**
     * The overlays are hidden. The static floatingView is cleared so it does not keep this
     * fragment's Context; onCreateView shows the ball again when the flag is on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("NotificationsFragment", "onDestroyView");
        if (floatingView != null && floatingView.getShow()) {
            floatingView.hide();
        }
        // Cleared even when it was not shown, so the static field never outlives the Context of
        // the fragment that created it.
        floatingView = null;
        if (ball != null) {
            ball.hide();
        }
    }
}
