/*
 * Shows read options for each tag type in multi-tag reading and saves each one in an MMKV store
 * with ID "multi_setting", keyed by the widget's field name. onCreateView inflates the layout,
 * binds the views with ButterKnife and then runs initListener. For each group, initListener first
 * attaches listeners that write every checkbox toggle, spinner position and trimmed text edit
 * straight to the store, then loads the saved values back into the widgets. Text fields are saved
 * as strings and spinners as position indexes, so anything reading the store must parse them.
 * tagTypeListener, called from outside, shows only the panel for the chosen tag type and works
 * only while the view is bound.
 */
package com.zalratec.demo_x.multi.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalratec.demo_x.R;
import com.tencent.mmkv.MMKV;

/**
 * Keeps no settings in memory of its own: the widgets are where values are edited, and the MMKV
 * store is the only saved state, written on every change with no separate save step.
 */
public class SettingFragment extends Fragment {

    /**
     * Five panels, one per tag type; for a recognized id, tagTypeListener makes one of them
     * VISIBLE and sets the rest to GONE. Until the first call, the layout decides which panels
     * show.
     */
    @BindView(R.id.multi_6c_set_layout) LinearLayout multi_6c_set_layout;
    @BindView(R.id.multi_6b_set_layout) LinearLayout multi_6b_set_layout;
    @BindView(R.id.multi_gb_set_layout) LinearLayout multi_gb_set_layout;
    @BindView(R.id.multi_gjb_set_layout) LinearLayout multi_gjb_set_layout;
    @BindView(R.id.multi_tl_set_layout) LinearLayout multi_tl_set_layout;

    //6C
    @BindView(R.id.multi_6c_set_match_box) CheckBox multi_6c_set_match_box;
    /**
     * The selection is saved as its position index, not its item text, so reordering this
     * spinner's entries changes what a saved index means.
     */
    @BindView(R.id.multi_6c_set_match_read_area) Spinner multi_6c_set_match_read_area;
    @BindView(R.id.multi_6c_set_match_read_content) EditText multi_6c_set_match_read_content;

    /**
     * Each section pairs an enabling checkbox with its parameters. The checkbox state is saved
     * under its own key, so unchecking it leaves the saved parameter values in place.
     */
    @BindView(R.id.multi_6c_set_tid_box) CheckBox multi_6c_set_tid_box;
    @BindView(R.id.multi_6c_set_tid_mode) Spinner multi_6c_set_tid_mode;
    /**
     * Text entries like this one are saved as trimmed strings; nothing here checks that they are
     * numbers, so "abc" is saved as typed.
     */
    @BindView(R.id.multi_6c_set_tid_len) EditText multi_6c_set_tid_len;

    @BindView(R.id.multi_6c_set_user_box) CheckBox multi_6c_set_user_box;
    @BindView(R.id.multi_6c_set_user_start) EditText multi_6c_set_user_start;
    @BindView(R.id.multi_6c_set_user_len) EditText multi_6c_set_user_len;

    @BindView(R.id.multi_6c_set_reserved_box) CheckBox multi_6c_set_reserved_box;
    @BindView(R.id.multi_6c_set_reserved_start) EditText multi_6c_set_reserved_start;
    @BindView(R.id.multi_6c_set_reserved_len) EditText multi_6c_set_reserved_len;

    //6B
    @BindView(R.id.multi_6b_set_match_box) CheckBox multi_6b_set_match_box;
    /**
     * The 6B group has no read-area spinner and no TID section, unlike the 6C, GB and GJB groups;
     * its match content has its own key.
     */
    @BindView(R.id.multi_6b_set_match_read_content) EditText multi_6b_set_match_read_content;

    @BindView(R.id.multi_6b_set_user_box) CheckBox multi_6b_set_user_box;
    @BindView(R.id.multi_6b_set_user_start) EditText multi_6b_set_user_start;
    @BindView(R.id.multi_6b_set_user_len) EditText multi_6b_set_user_len;

    //GB
    @BindView(R.id.multi_gb_set_match_box) CheckBox multi_gb_set_match_box;
    @BindView(R.id.multi_gb_set_match_read_area) Spinner multi_gb_set_match_read_area;
    @BindView(R.id.multi_gb_set_match_read_content) EditText multi_gb_set_match_read_content;

    @BindView(R.id.multi_gb_set_tid_box) CheckBox multi_gb_set_tid_box;
    @BindView(R.id.multi_gb_set_tid_mode) Spinner multi_gb_set_tid_mode;
    @BindView(R.id.multi_gb_set_tid_len) EditText multi_gb_set_tid_len;

    @BindView(R.id.multi_gb_set_user_box) CheckBox multi_gb_set_user_box;
    /**
     * Only the GB user section has this extra spinner; its index is saved like the other spinners.
     */
    @BindView(R.id.multi_gb_set_user_child) Spinner multi_gb_set_user_child;
    @BindView(R.id.multi_gb_set_user_start) EditText multi_gb_set_user_start;
    @BindView(R.id.multi_gb_set_user_len) EditText multi_gb_set_user_len;

    //GJB
    @BindView(R.id.multi_gjb_set_match_box) CheckBox multi_gjb_set_match_box;
    @BindView(R.id.multi_gjb_set_match_read_area) Spinner multi_gjb_set_match_read_area;
    @BindView(R.id.multi_gjb_set_match_read_content) EditText multi_gjb_set_match_read_content;

    @BindView(R.id.multi_gjb_set_tid_box) CheckBox multi_gjb_set_tid_box;
    @BindView(R.id.multi_gjb_set_tid_mode) Spinner multi_gjb_set_tid_mode;
    @BindView(R.id.multi_gjb_set_tid_len) EditText multi_gjb_set_tid_len;

    @BindView(R.id.multi_gjb_set_user_box) CheckBox multi_gjb_set_user_box;
    @BindView(R.id.multi_gjb_set_user_start) EditText multi_gjb_set_user_start;
    @BindView(R.id.multi_gjb_set_user_len) EditText multi_gjb_set_user_len;

    //TL
    @BindView(R.id.multi_tl_set_tagType_box) CheckBox multi_tl_set_tagType_box;

    /**
     * Fetched in the field initializer, so MMKV must already be initialized when the fragment is
     * constructed. Any code that opens the same ID sees what this screen wrote.
     */
    MMKV multiSetting = MMKV.mmkvWithID("multi_setting");

    /**
     * Handle returned by ButterKnife.bind; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_multi_setting, container, false);
        // Binding must come before initListener, which dereferences every bound field and would
        // throw NullPointerException on fields that are not yet bound.
        unbinder = ButterKnife.bind(this, view);
        // Runs on every view creation, so coming back after onDestroyView attaches listeners to
        // the new widgets and loads the saved values again.
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so the fragment does not keep the destroyed view
        // tree alive; setting the handle to null makes a second onDestroyView skip the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Wires and restores one group at a time, in the order 6C, 6B, GB, GJB, TL. In each group the
     * listeners are attached before the saved values are pushed into the widgets, so the restore
     * calls fire those listeners and write the same values back. For example, setText("6")
     * triggers onTextChanged, which saves "6" again.
     */
    private void initListener() {

        // Fires only when the checked state actually changes. On a first run the later
        // setChecked(false) therefore writes nothing, the key stays absent and decodeBool keeps
        // returning its default.
        multi_6c_set_match_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_6c_set_match_box",isChecked);
            }
        });

        // A spinner reports a selection after layout even without user input, so this also runs
        // once with the restored position when the screen first appears.
        multi_6c_set_match_read_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                multiSetting.encode("multi_6c_set_match_read_area",position);
            }

            // Left empty: if the selection is cleared, the last saved index stays in the store.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Saves on every keystroke rather than when focus is lost, so the store matches the field
        // even if the screen closes during an edit.
        multi_6c_set_match_read_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means " 30 " and "30" are saved alike. An emptied field saves "" rather
                // than the fallback, and because the key then exists, decodeString returns "" on
                // the next restore instead of its default.
                multiSetting.encode("multi_6c_set_match_read_content",s == null? "": s.toString().trim());
            }

            // Unused; onTextChanged already saves the value.
            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        multi_6c_set_tid_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_6c_set_tid_box", isChecked);
            }
        });

        // TID mode saves the chosen position; index 0 is both the first entry and the value used
        // when nothing was saved.
        multi_6c_set_tid_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                multiSetting.encode("multi_6c_set_tid_mode",position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        multi_6c_set_tid_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The null fallback "6" matches the default passed to decodeString for this key,
                // so both paths give the same length when nothing was typed.
                multiSetting.encode("multi_6c_set_tid_len",s == null? "6": s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_6c_set_user_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_6c_set_user_box", isChecked);
            }
        });

        multi_6c_set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Start fields fall back to "0", the same default used when restoring.
                multiSetting.encode("multi_6c_set_user_start",s == null?"0":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_6c_set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 6C user length uses "2" here and at restore; the reserved length below uses
                // "4" the same way.
                multiSetting.encode("multi_6c_set_user_len",s == null?"2":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_6c_set_reserved_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_6c_set_reserved_box", isChecked);
            }
        });

        multi_6c_set_reserved_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_6c_set_reserved_start",s == null?"0":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_6c_set_reserved_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_6c_set_reserved_len", s == null?"4":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Restore step for the 6C group. decodeBool, decodeInt and decodeString return the given
        // default only when the key was never written, so on a first run the widgets show false,
        // index 0 and the default strings.
        multi_6c_set_match_box.setChecked(multiSetting.decodeBool("multi_6c_set_match_box",false));
        multi_6c_set_match_read_area.setSelection(multiSetting.decodeInt("multi_6c_set_match_read_area",0));
        multi_6c_set_match_read_content.setText(multiSetting.decodeString("multi_6c_set_match_read_content",""));
        multi_6c_set_tid_box.setChecked(multiSetting.decodeBool("multi_6c_set_tid_box",false));
        multi_6c_set_tid_mode.setSelection(multiSetting.decodeInt("multi_6c_set_tid_mode",0));
        // The watcher is already attached, so this setText at once saves the trimmed value again
        // under the same key.
        multi_6c_set_tid_len.setText(multiSetting.decodeString("multi_6c_set_tid_len", "6"));
        multi_6c_set_user_box.setChecked(multiSetting.decodeBool("multi_6c_set_user_box",false));
        multi_6c_set_user_start.setText(multiSetting.decodeString("multi_6c_set_user_start", "0"));
        multi_6c_set_user_len.setText(multiSetting.decodeString("multi_6c_set_user_len", "2"));
        multi_6c_set_reserved_box.setChecked(multiSetting.decodeBool("multi_6c_set_reserved_box", false));
        multi_6c_set_reserved_start.setText(multiSetting.decodeString("multi_6c_set_reserved_start", "0"));
        multi_6c_set_reserved_len.setText(multiSetting.decodeString("multi_6c_set_reserved_len", "4"));


        // 6B group: the same pattern of listeners first, then restore, covering a match checkbox,
        // match content and a user range.
        multi_6b_set_match_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_6b_set_match_box", isChecked);
            }
        });

        multi_6b_set_match_read_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_6b_set_match_read_content",s == null? "": s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_6b_set_user_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_6b_set_user_box", isChecked);
            }
        });

        multi_6b_set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_6b_set_user_start",s == null?"0":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_6b_set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 6B user length falls back to "9", unlike the "2" used by the 6C, GB and GJB
                // groups; the restore below uses the same "9".
                multiSetting.encode("multi_6b_set_user_len",s == null?"9":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_6b_set_match_box.setChecked(multiSetting.decodeBool("multi_6b_set_match_box",false));
        multi_6b_set_match_read_content.setText(multiSetting.decodeString("multi_6b_set_match_read_content",""));
        multi_6b_set_user_box.setChecked(multiSetting.decodeBool("multi_6b_set_user_box",false));
        multi_6b_set_user_start.setText(multiSetting.decodeString("multi_6b_set_user_start", "0"));
        multi_6b_set_user_len.setText(multiSetting.decodeString("multi_6b_set_user_len", "9"));


        // GB group: follows 6C but has a user child spinner in place of a reserved section.
        multi_gb_set_match_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_gb_set_match_box",isChecked);
            }
        });

        multi_gb_set_match_read_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                multiSetting.encode("multi_gb_set_match_read_area",position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        multi_gb_set_match_read_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_gb_set_match_read_content",s == null? "": s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_gb_set_tid_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_gb_set_tid_box", isChecked);
            }
        });

        multi_gb_set_tid_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                multiSetting.encode("multi_gb_set_tid_mode",position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        multi_gb_set_tid_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_gb_set_tid_len",s == null? "6": s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_gb_set_user_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_gb_set_user_box", isChecked);
            }
        });

        multi_gb_set_user_child.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The saved index is read back at the end of this group with default 0.
                multiSetting.encode("multi_gb_set_user_child",position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        multi_gb_set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_gb_set_user_start",s == null?"0":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_gb_set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_gb_set_user_len",s == null?"2":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Restore for the GB group; each default here matches the fallback in the corresponding
        // watcher above.
        multi_gb_set_match_box.setChecked(multiSetting.decodeBool("multi_gb_set_match_box",false));
        multi_gb_set_match_read_area.setSelection(multiSetting.decodeInt("multi_gb_set_match_read_area",0));
        multi_gb_set_match_read_content.setText(multiSetting.decodeString("multi_gb_set_match_read_content",""));
        multi_gb_set_tid_box.setChecked(multiSetting.decodeBool("multi_gb_set_tid_box",false));
        multi_gb_set_tid_mode.setSelection(multiSetting.decodeInt("multi_gb_set_tid_mode",0));
        multi_gb_set_tid_len.setText(multiSetting.decodeString("multi_gb_set_tid_len", "6"));
        multi_gb_set_user_box.setChecked(multiSetting.decodeBool("multi_gb_set_user_box",false));
        multi_gb_set_user_child.setSelection(multiSetting.decodeInt("multi_gb_set_user_child",0));
        multi_gb_set_user_start.setText(multiSetting.decodeString("multi_gb_set_user_start", "0"));
        multi_gb_set_user_len.setText(multiSetting.decodeString("multi_gb_set_user_len", "2"));


        // GJB group: follows the 6C match, TID and user sections, with no reserved section and no
        // child spinner.
        multi_gjb_set_match_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_gjb_set_match_box", isChecked);
            }
        });

        multi_gjb_set_match_read_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                multiSetting.encode("multi_gjb_set_match_read_area", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        multi_gjb_set_match_read_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_gjb_set_match_read_content", s == null? "": s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_gjb_set_tid_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_gjb_set_tid_box", isChecked);
            }
        });

        multi_gjb_set_tid_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                multiSetting.encode("multi_gjb_set_tid_mode",position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        multi_gjb_set_tid_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_gjb_set_tid_len",s == null? "6": s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_gjb_set_user_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_gjb_set_user_box", isChecked);
            }
        });

        multi_gjb_set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_gjb_set_user_start",s == null?"0":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        multi_gjb_set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                multiSetting.encode("multi_gjb_set_user_len",s == null?"2":s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Restore for the GJB group, with the same defaults as 6C for TID length (6), user start
        // (0) and user length (2).
        multi_gjb_set_match_box.setChecked(multiSetting.decodeBool("multi_gjb_set_match_box",false));
        multi_gjb_set_match_read_area.setSelection(multiSetting.decodeInt("multi_gjb_set_match_read_area",0));
        multi_gjb_set_match_read_content.setText(multiSetting.decodeString("multi_gjb_set_match_read_content",""));
        multi_gjb_set_tid_box.setChecked(multiSetting.decodeBool("multi_gjb_set_tid_box",false));
        multi_gjb_set_tid_mode.setSelection(multiSetting.decodeInt("multi_gjb_set_tid_mode",0));
        multi_gjb_set_tid_len.setText(multiSetting.decodeString("multi_gjb_set_tid_len", "6"));
        multi_gjb_set_user_box.setChecked(multiSetting.decodeBool("multi_gjb_set_user_box",false));
        multi_gjb_set_user_start.setText(multiSetting.decodeString("multi_gjb_set_user_start", "0"));
        multi_gjb_set_user_len.setText(multiSetting.decodeString("multi_gjb_set_user_len", "2"));


        // TL has one option, a checkbox, wired and restored like the others.
        multi_tl_set_tagType_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multiSetting.encode("multi_tl_set_tagType_box",isChecked);
            }
        });
        // Restored after its listener is attached, like the other groups, so this call saves the
        // value again only if the state changes.
        multi_tl_set_tagType_box.setChecked(multiSetting.decodeBool("multi_tl_set_tagType_box",false));

    }

    /**
     * Called from outside with the id of the chosen tag-type control. It only touches views, so it
     * must run while the view is bound: after onDestroyView the bound fields are cleared and any
     * matching case would throw NullPointerException. An id that matches none of the five cases
     * leaves visibility as it was.
     */
    public void tagTypeListener(int id)
    {
        // GONE rather than INVISIBLE, so hidden panels take no space. Example: multi_read_gb shows
        // the GB panel and hides 6C, 6B, GJB and TL.
        switch (id)
        {
            case R.id.multi_read_c:
                multi_6c_set_layout.setVisibility(View.VISIBLE);
                multi_6b_set_layout.setVisibility(View.GONE);
                multi_gb_set_layout.setVisibility(View.GONE);
                multi_gjb_set_layout.setVisibility(View.GONE);
                multi_tl_set_layout.setVisibility(View.GONE);
                break;
            case R.id.multi_read_b:
                multi_6c_set_layout.setVisibility(View.GONE);
                multi_6b_set_layout.setVisibility(View.VISIBLE);
                multi_gb_set_layout.setVisibility(View.GONE);
                multi_gjb_set_layout.setVisibility(View.GONE);
                multi_tl_set_layout.setVisibility(View.GONE);
                break;
            case R.id.multi_read_gb:
                multi_6c_set_layout.setVisibility(View.GONE);
                multi_6b_set_layout.setVisibility(View.GONE);
                multi_gb_set_layout.setVisibility(View.VISIBLE);
                multi_gjb_set_layout.setVisibility(View.GONE);
                multi_tl_set_layout.setVisibility(View.GONE);
                break;
            case R.id.multi_read_gjb:
                multi_6c_set_layout.setVisibility(View.GONE);
                multi_6b_set_layout.setVisibility(View.GONE);
                multi_gb_set_layout.setVisibility(View.GONE);
                multi_gjb_set_layout.setVisibility(View.VISIBLE);
                multi_tl_set_layout.setVisibility(View.GONE);
                break;
            case R.id.multi_read_tl:
                multi_6c_set_layout.setVisibility(View.GONE);
                multi_6b_set_layout.setVisibility(View.GONE);
                multi_gb_set_layout.setVisibility(View.GONE);
                multi_gjb_set_layout.setVisibility(View.GONE);
                multi_tl_set_layout.setVisibility(View.VISIBLE);
                break;
        }
    }

}
