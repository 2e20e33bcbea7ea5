/*
 * Presents a settings form for five groups of reader options, prefixed 6c, 6b, gb, gjb and tl, and
 * keeps each input control in step with the default MMKV store. onCreateView inflates the layout,
 * binds the widgets with ButterKnife and then runs initListener. For each group, initListener
 * first attaches listeners that write every change straight to MMKV under a key equal to the
 * widget's field name, and then restores the saved values into those widgets. Because restoring
 * comes after the listeners, restored values flow back through them and are stored again, so a
 * fresh store ends up holding the default texts the edit fields display. The public
 * tagTypeListener, which nothing in this class calls, shows one group's section and hides the
 * other four.
 */
package com.zalratec.demo_x.read_write.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalratec.demo_x.R;
import com.tencent.mmkv.MMKV;

/**
 * Holds no state besides the bound widgets, the MMKV handle and the firstLoading flag; all
 * persisted state lives in MMKV, not in fields.
 */
public class NewSettingFragment extends Fragment {
    /**
     * Fetched in the field initializer, so MMKV must already be initialized when the fragment is
     * constructed; every read and write below goes through this one instance.
     */
    MMKV             mmkv = MMKV.defaultMMKV();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_setting, container, false);
        // Binding must come before initListener, because every widget field is null until
        // ButterKnife assigns it from the inflated view.
        ButterKnife.bind(this, view);
        // Attaching listeners and restoring values happen on each view creation, so a recreated
        // view is refilled from MMKV rather than from saved instance state.
        initListener();
        return view;
    }

    /**
     * Match controls for the 6c section: a toggle, an area spinner, match content and a start
     * address. The address is rewritten whenever the user picks a new area.
     */
    @BindView(R.id.new_6c_set_match_box)
    CheckBox new_6c_set_match_box;
    @BindView(R.id.new_6c_set_match_read_area)
    Spinner  new_6c_set_match_read_area;
    @BindView(R.id.new_6c_set_match_read_content)
    EditText new_6c_set_match_read_content;
    @BindView(R.id.new_6c_set_match_read_address)
    EditText new_6c_set_match_read_address;

    /**
     * TID controls; checking or unchecking the box also enables or disables
     * new_6c_set_chipType_box.
     */
    @BindView(R.id.new_6c_set_tid_box)
    CheckBox new_6c_set_tid_box;
    @BindView(R.id.new_6c_set_tid_mode)
    Spinner  new_6c_set_tid_mode;
    @BindView(R.id.new_6c_set_tid_len)
    EditText new_6c_set_tid_len;

    /**
     * Start and length are kept in MMKV as trimmed strings and are not parsed here; this user pair
     * defaults to 0 and 2.
     */
    @BindView(R.id.new_6c_set_user_box)
    CheckBox new_6c_set_user_box;
    @BindView(R.id.new_6c_set_user_start)
    EditText new_6c_set_user_start;
    @BindView(R.id.new_6c_set_user_len)
    EditText new_6c_set_user_len;

    /**
     * Reserved pair; defaults are start 0 and length 4, both in the watchers and in the restore.
     */
    @BindView(R.id.new_6c_set_reserved_box)
    CheckBox new_6c_set_reserved_box;
    @BindView(R.id.new_6c_set_reserved_start)
    EditText new_6c_set_reserved_start;
    @BindView(R.id.new_6c_set_reserved_len)
    EditText new_6c_set_reserved_len;

    /**
     * Epc pair; defaults are start 0 and length 4, as for the reserved pair.
     */
    @BindView(R.id.new_6c_set_epc_box)
    CheckBox new_6c_set_epc_box;
    @BindView(R.id.new_6c_set_epc_start)
    EditText new_6c_set_epc_start;
    @BindView(R.id.new_6c_set_epc_len)
    EditText new_6c_set_epc_len;

    /**
     * Timeout toggle and value; the value defaults to 5000 and is stored as text, with no unit or
     * range check in this class.
     */
    @BindView(R.id.new_6c_set_timeout_box)
    CheckBox new_6c_set_timeout_box;
    @BindView(R.id.new_6c_set_timeout_value)
    EditText new_6c_set_timeout_value;

    /**
     * Access password toggle and text; the field shows 00000000 on a fresh store, and that text is
     * what its watcher then saves.
     */
    @BindView(R.id.new_6c_set_access_pwd_box)
    CheckBox new_6c_set_access_pwd_box;
    @BindView(R.id.new_6c_set_access_pwd_value)
    EditText new_6c_set_access_pwd_value;

    /**
     * Plain toggles with no companion input; each one writes only its own boolean key.
     */
    @BindView(R.id.new_6c_set_rssi_box)
    CheckBox new_6c_set_rssi_box;
    @BindView(R.id.new_6c_set_frePoint_box)
    CheckBox new_6c_set_frePoint_box;

    /**
     * Further plain toggles; of these only chipType depends on another control.
     */
    @BindView(R.id.new_6c_set_ltu31_box)
    CheckBox new_6c_set_ltu31_box;
    /**
     * Enabled only while new_6c_set_tid_box is checked; unchecking the TID box also clears this
     * box, which saves false under its key.
     */
    @BindView(R.id.new_6c_set_chipType_box)
    CheckBox new_6c_set_chipType_box;
    @BindView(R.id.new_6c_set_scr409_box)
    CheckBox new_6c_set_scr409_box;
    @BindView(R.id.new_6c_set_scr407_box)
    CheckBox new_6c_set_scr407_box;
    /**
     * Saves the selected position, not the item text, so reordering the spinner's entries would
     * change what a saved index means.
     */
    @BindView(R.id.new_6c_set_scr407_spinner)
    Spinner  new_6c_set_scr407_spinner;
    @BindView(R.id.new_6c_set_magnus_s3_box)
    CheckBox new_6c_set_magnus_s3_box;
    @BindView(R.id.new_6c_set_nmv2d_box)
    CheckBox new_6c_set_nmv2d_box;

    @BindView(R.id.new_6c_set_iLian_box)
    CheckBox new_6c_set_iLian_box;
    @BindView(R.id.new_6c_set_ast010_box)
    CheckBox new_6c_set_ast010_box;
    @BindView(R.id.new_6c_set_fastId_box)
    CheckBox new_6c_set_fastId_box;
    @BindView(R.id.new_6c_set_epc2v2_box)
    CheckBox new_6c_set_epc2v2_box;
    @BindView(R.id.new_6c_set_beep_box)
    CheckBox new_6c_set_beep_box;
    @BindView(R.id.new_6c_set_led_box)
    CheckBox new_6c_set_led_box;

    /**
     * 6b section: match toggle and content, plus a user start and length pair whose length
     * defaults to 9.
     */
    @BindView(R.id.new_6b_set_match_box)
    CheckBox new_6b_set_match_box;
    @BindView(R.id.new_6b_set_match_read_content)
    EditText new_6b_set_match_read_content;
    @BindView(R.id.new_6b_set_user_box)
    CheckBox new_6b_set_user_box;
    @BindView(R.id.new_6b_set_user_start)
    EditText new_6b_set_user_start;
    @BindView(R.id.new_6b_set_user_len)
    EditText new_6b_set_user_len;

    /**
     * gb section mirrors the 6c match and TID controls, but its area spinner does not drive any
     * address field.
     */
    @BindView(R.id.new_gb_set_match_box)
    CheckBox new_gb_set_match_box;
    @BindView(R.id.new_gb_set_match_read_area)
    Spinner  new_gb_set_match_read_area;
    @BindView(R.id.new_gb_set_match_read_content)
    EditText new_gb_set_match_read_content;
    @BindView(R.id.new_gb_set_tid_box)
    CheckBox new_gb_set_tid_box;
    @BindView(R.id.new_gb_set_tid_mode)
    Spinner  new_gb_set_tid_mode;
    @BindView(R.id.new_gb_set_tid_len)
    EditText new_gb_set_tid_len;
    @BindView(R.id.new_gb_set_user_box)
    CheckBox new_gb_set_user_box;
    /**
     * Extra spinner in the gb user group; its position is saved as an int like the other spinners.
     */
    @BindView(R.id.new_gb_set_user_child)
    Spinner  new_gb_set_user_child;
    @BindView(R.id.new_gb_set_user_start)
    EditText new_gb_set_user_start;
    @BindView(R.id.new_gb_set_user_len)
    EditText new_gb_set_user_len;

    /**
     * gjb section has the same match, TID and user controls as gb, minus the child spinner.
     */
    @BindView(R.id.new_gjb_set_match_box)
    CheckBox new_gjb_set_match_box;
    @BindView(R.id.new_gjb_set_match_read_area)
    Spinner  new_gjb_set_match_read_area;
    @BindView(R.id.new_gjb_set_match_read_content)
    EditText new_gjb_set_match_read_content;
    @BindView(R.id.new_gjb_set_tid_box)
    CheckBox new_gjb_set_tid_box;
    @BindView(R.id.new_gjb_set_tid_mode)
    Spinner  new_gjb_set_tid_mode;
    @BindView(R.id.new_gjb_set_tid_len)
    EditText new_gjb_set_tid_len;
    @BindView(R.id.new_gjb_set_user_box)
    CheckBox new_gjb_set_user_box;
    @BindView(R.id.new_gjb_set_user_start)
    EditText new_gjb_set_user_start;
    @BindView(R.id.new_gjb_set_user_len)
    EditText new_gjb_set_user_len;

    /**
     * Single toggle making up the whole tl section.
     */
    @BindView(R.id.new_tl_set_tagType_box)
    CheckBox new_tl_set_tagType_box;

    /**
     * Guards the 6c match-area spinner: initListener sets it to true just before attaching that
     * spinner's listener, and the first selection callback sets it back to false.
     */
    boolean  firstLoading = false;

    /**6C初始化监听器*/
    private void initListener() {
        /*6C指定匹配*/
        new_6c_set_match_box.setOnCheckedChangeListener((buttonView, isChecked) ->
                mmkv.encode("new_6c_set_match_box", isChecked));
        // Set before the listener and before the restore further down, so the spinner's first
        // report, the one for its initial or restored position, is swallowed instead of
        // overwriting the saved address.
        firstLoading = true;
        // Saves the chosen area and resets the start address to match it; the address reset runs
        // only for selections after the first callback.
        new_6c_set_match_read_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Example: saved area 1 and address 40. Without this check the first callback
                // would put 32 in the address field and its watcher would save 32, losing 40. With
                // it, that first callback only clears the flag, and later user picks run this
                // branch.
                if(!firstLoading){
                    mmkv.encode("new_6c_set_match_read_area",i);
                    // Picking position 1 writes 32 into the address field and any other position
                    // writes 0; setText fires the address TextWatcher, so the new address is saved
                    // as well.
                    if(i == 1){
                        new_6c_set_match_read_address.setText("32");
                    }else {
                        new_6c_set_match_read_address.setText("0");
                    }
                } else {
                    // Consumes exactly one callback; the stored area index is left as it was, and
                    // the address field keeps its restored value.
                    firstLoading = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Saves on every change, keystroke by keystroke, including changes made by the area
        // spinner and by the restore below.
        new_6c_set_match_read_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The 32 fallback applies only to a null sequence; clearing the field stores an
                // empty string, which the restore then returns instead of 32.
                mmkv.encode("new_6c_set_match_read_address", charSequence == null ? "32" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_6c_set_match_read_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Content is trimmed before saving, so spaces typed at either end are dropped from
                // the stored value but stay visible in the field until the next load.
                mmkv.encode("new_6c_set_match_read_content", charSequence == null ? "" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*6C读取TID区*/
        new_6c_set_tid_box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saves the TID toggle and ties the chipType box to it in the same callback.
            mmkv.encode("new_6c_set_tid_box", isChecked);
            new_6c_set_chipType_box.setEnabled(isChecked);
            // Unchecking forces chipType off, and that setChecked(false) runs chipType's own
            // listener, which stores false. Checking only re-enables the box and does not bring
            // back its earlier state.
            if(!isChecked){
                new_6c_set_chipType_box.setChecked(false);
            }
        });
        new_6c_set_tid_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Stores the spinner position; the restore's setSelection reports back through
                // here and writes the same index again.
                mmkv.encode("new_6c_set_tid_mode", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        new_6c_set_tid_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fallback 6 matches the restore default for the TID length.
                mmkv.encode("new_6c_set_tid_len", charSequence == null ? "6" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*6C读取USER区*/
        new_6c_set_user_box.setOnCheckedChangeListener((buttonView, isChecked) ->
                mmkv.encode("new_6c_set_user_box", isChecked));
        new_6c_set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // User start and length fall back to 0 and 2, the same values the restore uses.
                mmkv.encode("new_6c_set_user_start", charSequence == null ? "0" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_6c_set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mmkv.encode("new_6c_set_user_len", charSequence == null ? "2" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*6C读取RESERVED区*/
        new_6c_set_reserved_box.setOnCheckedChangeListener((buttonView, isChecked) ->
                mmkv.encode("new_6c_set_reserved_box", isChecked));
        new_6c_set_reserved_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reserved start falls back to 0 and length to 4, matching the restore defaults.
                mmkv.encode("new_6c_set_reserved_start", charSequence == null ? "0" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_6c_set_reserved_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mmkv.encode("new_6c_set_reserved_len", charSequence == null ? "4" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*6C读取EPC区*/
        new_6c_set_epc_box.setOnCheckedChangeListener((buttonView, isChecked) ->
                mmkv.encode("new_6c_set_epc_box", isChecked));
        new_6c_set_epc_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Epc start and length follow the reserved pair: 0 and 4.
                mmkv.encode("new_6c_set_epc_start", charSequence == null ? "0" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_6c_set_epc_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mmkv.encode("new_6c_set_epc_len", charSequence == null ? "4" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*6C读取超时时间*/
        new_6c_set_timeout_box.setOnCheckedChangeListener((buttonView, isChecked) ->
                mmkv.encode("new_6c_set_timeout_box", isChecked));
        new_6c_set_timeout_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The timeout text is saved unparsed; an empty or non-numeric entry is stored
                // exactly as typed, apart from trimming.
                mmkv.encode("new_6c_set_timeout_value", charSequence == null ? "5000" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*6C密码功能*/
        new_6c_set_access_pwd_box.setOnCheckedChangeListener((buttonView, isChecked) ->
                mmkv.encode("new_6c_set_access_pwd_box", isChecked));
        new_6c_set_access_pwd_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The null fallback here is an empty string, but the restore sets 00000000, so on
                // a fresh store the watcher saves 00000000.
                mmkv.encode("new_6c_set_access_pwd_value", charSequence == null ? "" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*6C读取RSSI*/
        new_6c_set_rssi_box.setOnCheckedChangeListener((buttonView, isChecked) ->
                mmkv.encode("new_6c_set_rssi_box", isChecked));
        /*6C频点测试*/
        new_6c_set_frePoint_box.setOnCheckedChangeListener((buttonView, isChecked) ->
                mmkv.encode("new_6c_set_frePoint_box", isChecked));
        /*6C灯参*/
        new_6c_set_led_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_led_box", isChecked));
        /*LTU31*/
        new_6c_set_ltu31_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_ltu31_box", isChecked));
        /*6C区分芯片类型*/
        new_6c_set_chipType_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_chipType_box", isChecked));
        /*SCR409*/
        new_6c_set_scr409_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_scr409_box", isChecked));
        /*SCR407*/
        new_6c_set_scr407_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_scr407_box", isChecked));
        /*SCR407选择*/
        new_6c_set_scr407_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Saved as a position index, like the other spinners.
                mmkv.encode("new_6c_set_scr407_spinner", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /*Magnus_S3*/
        new_6c_set_magnus_s3_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_magnus_s3_box", isChecked));
        /*NMV2D*/
        new_6c_set_nmv2d_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_nmv2d_box", isChecked));
        /*iLian*/
        new_6c_set_iLian_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_iLian_box", isChecked));
        /*Ast010*/
        new_6c_set_ast010_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_ast010_box", isChecked));
        /*FastId*/
        new_6c_set_fastId_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_fastId_box", isChecked));
        /*EPC2V2*/
        new_6c_set_epc2v2_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_epc2v2_box", isChecked));
        /*指令蜂鸣*/
        new_6c_set_beep_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6c_set_beep_box", isChecked));

        /*6C初始化*/
        new_6c_set_match_box.setChecked(mmkv.decodeBool("new_6c_set_match_box", false));
        // From here on saved values are pushed into widgets whose listeners are already attached;
        // the callback for this selection is the one the firstLoading flag skips.
        new_6c_set_match_read_area.setSelection(mmkv.decodeInt("new_6c_set_match_read_area", 0));
        new_6c_set_match_read_content.setText(mmkv.decodeString("new_6c_set_match_read_content", ""));
        // Set after the spinner so the saved address is kept; the watcher saves it again, and on a
        // fresh store this writes 32.
        new_6c_set_match_read_address.setText(mmkv.decodeString("new_6c_set_match_read_address", "32"));

        // If the saved TID toggle differs from the layout's initial state, its listener runs here
        // and updates chipType; if not, nothing fires, which is why chipType's enabled state is
        // also set explicitly below.
        new_6c_set_tid_box.setChecked(mmkv.decodeBool("new_6c_set_tid_box", false));
        new_6c_set_tid_mode.setSelection(mmkv.decodeInt("new_6c_set_tid_mode", 0));
        // Setting the text runs the watcher, so the TID length is saved again, as 6 on a fresh
        // store.
        new_6c_set_tid_len.setText(mmkv.decodeString("new_6c_set_tid_len", "6"));

        new_6c_set_user_box.setChecked(mmkv.decodeBool("new_6c_set_user_box", false));
        new_6c_set_user_start.setText(mmkv.decodeString("new_6c_set_user_start", "0"));
        new_6c_set_user_len.setText(mmkv.decodeString("new_6c_set_user_len", "2"));

        new_6c_set_reserved_box.setChecked(mmkv.decodeBool("new_6c_set_reserved_box", false));
        new_6c_set_reserved_start.setText(mmkv.decodeString("new_6c_set_reserved_start", "0"));
        new_6c_set_reserved_len.setText(mmkv.decodeString("new_6c_set_reserved_len", "4"));

        new_6c_set_epc_box.setChecked(mmkv.decodeBool("new_6c_set_epc_box", false));
        new_6c_set_epc_start.setText(mmkv.decodeString("new_6c_set_epc_start", "0"));
        new_6c_set_epc_len.setText(mmkv.decodeString("new_6c_set_epc_len", "4"));

        new_6c_set_timeout_box.setChecked(mmkv.decodeBool("new_6c_set_timeout_box", false));
        // On a fresh store the field shows 5000 and the watcher saves 5000 under
        // new_6c_set_timeout_value.
        new_6c_set_timeout_value.setText(mmkv.decodeString("new_6c_set_timeout_value", "5000"));

        new_6c_set_access_pwd_box.setChecked(mmkv.decodeBool("new_6c_set_access_pwd_box", false));
        // The restored text goes through the watcher, which trims it before saving it again.
        new_6c_set_access_pwd_value.setText(mmkv.decodeString("new_6c_set_access_pwd_value", "00000000"));

        new_6c_set_rssi_box.setChecked(mmkv.decodeBool("new_6c_set_rssi_box", false));
        new_6c_set_frePoint_box.setChecked(mmkv.decodeBool("new_6c_set_frePoint_box", false));
        new_6c_set_led_box.setChecked(mmkv.decodeBool("new_6c_set_led_box", false));
        new_6c_set_ltu31_box.setChecked(mmkv.decodeBool("new_6c_set_ltu31_box", false));
        // Applied after the TID box is restored and before chipType gets its own value, so the
        // enabled state matches the restored toggle even when the TID listener did not fire.
        new_6c_set_chipType_box.setEnabled(new_6c_set_tid_box.isChecked());
        // A programmatic setChecked also works on a disabled box, so a saved true is restored as
        // it is.
        new_6c_set_chipType_box.setChecked(mmkv.decodeBool("new_6c_set_chipType_box", false));
        /*SCR409*/
        new_6c_set_scr409_box.setChecked(mmkv.decodeBool("new_6c_set_scr409_box", false));
        /*SCR407*/
        new_6c_set_scr407_box.setChecked(mmkv.decodeBool("new_6c_set_scr407_box", false));
        // Restores the position saved by the scr407 spinner listener above.
        new_6c_set_scr407_spinner.setSelection(mmkv.decodeInt("new_6c_set_scr407_spinner", 0));
        /*Magnus_S3*/
        new_6c_set_magnus_s3_box.setChecked(mmkv.decodeBool("new_6c_set_magnus_s3_box", false));
        // The remaining 6c toggles restore with false as default; setChecked runs their listeners
        // only when the state actually changes.
        new_6c_set_nmv2d_box.setChecked(mmkv.decodeBool("new_6c_set_nmv2d_box", false));

        new_6c_set_iLian_box.setChecked(mmkv.decodeBool("new_6c_set_iLian_box", false));
        new_6c_set_ast010_box.setChecked(mmkv.decodeBool("new_6c_set_ast010_box", false));
        new_6c_set_fastId_box.setChecked(mmkv.decodeBool("new_6c_set_fastId_box", false));
        new_6c_set_epc2v2_box.setChecked(mmkv.decodeBool("new_6c_set_epc2v2_box", false));

        /*指令蜂鸣*/
        new_6c_set_beep_box.setChecked(mmkv.decodeBool("new_6c_set_beep_box", false));



        /*6B初始化监听器*/
        new_6b_set_match_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6b_set_match_box", isChecked));
        // The 6b listeners follow the same pattern: save on every change first, then restore
        // below.
        new_6b_set_match_read_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Match content falls back to an empty string, the same as its restore default.
                mmkv.encode("new_6b_set_match_read_content", charSequence == null ? "" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Plain boolean save with no link to other controls.
        new_6b_set_user_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_6b_set_user_box", isChecked));
        new_6b_set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mmkv.encode("new_6b_set_user_start", charSequence == null ? "0" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_6b_set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Length fallback 9 matches the restore default below.
                mmkv.encode("new_6b_set_user_len", charSequence == null ? "9" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*6B初始化*/
        new_6b_set_match_box.setChecked(mmkv.decodeBool("new_6b_set_match_box", false));
        // Restoring the text fields writes them back through the watchers, so a fresh store gets
        // an empty match content and 0 and 9 for the user pair.
        new_6b_set_match_read_content.setText(mmkv.decodeString("new_6b_set_match_read_content", ""));
        new_6b_set_user_box.setChecked(mmkv.decodeBool("new_6b_set_user_box", false));
        new_6b_set_user_start.setText(mmkv.decodeString("new_6b_set_user_start", "0"));
        new_6b_set_user_len.setText(mmkv.decodeString("new_6b_set_user_len", "9"));

        /*GB初始化监听器*/
        new_gb_set_match_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_gb_set_match_box", isChecked));
        // Unlike the 6c area spinner there is no firstLoading guard and no address field, so the
        // restored selection just saves the same index again.
        new_gb_set_match_read_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                mmkv.encode("new_gb_set_match_read_area", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        new_gb_set_match_read_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mmkv.encode("new_gb_set_match_read_content", charSequence == null ? "" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Plain save; the gb TID toggle is not linked to any other control.
        new_gb_set_tid_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_gb_set_tid_box", isChecked));
        new_gb_set_tid_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                mmkv.encode("new_gb_set_tid_mode", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        new_gb_set_tid_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // TID length falls back to 6, as in the 6c section.
                mmkv.encode("new_gb_set_tid_len", charSequence == null ? "6" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_gb_set_user_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_gb_set_user_box", isChecked));
        new_gb_set_user_child.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The child spinner's position is saved as an int, like the other spinners.
                mmkv.encode("new_gb_set_user_child", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        new_gb_set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The fallback 0 differs from the restore default of 4, and 4 is what a fresh
                // store ends up with.
                mmkv.encode("new_gb_set_user_start", charSequence == null ? "0" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_gb_set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The fallback 2 differs from the restore default of 1.
                mmkv.encode("new_gb_set_user_len", charSequence == null ? "2" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*GB初始化*/
        new_gb_set_match_box.setChecked(mmkv.decodeBool("new_gb_set_match_box", false));
        // Restores the area position; its callback saves the same index again through the listener
        // above.
        new_gb_set_match_read_area.setSelection(mmkv.decodeInt("new_gb_set_match_read_area", 0));
        new_gb_set_match_read_content.setText(mmkv.decodeString("new_gb_set_match_read_content", ""));

        new_gb_set_tid_box.setChecked(mmkv.decodeBool("new_gb_set_tid_box", false));
        new_gb_set_tid_mode.setSelection(mmkv.decodeInt("new_gb_set_tid_mode", 0));
        new_gb_set_tid_len.setText(mmkv.decodeString("new_gb_set_tid_len", "6"));

        new_gb_set_user_box.setChecked(mmkv.decodeBool("new_gb_set_user_box", false));
        new_gb_set_user_child.setSelection(mmkv.decodeInt("new_gb_set_user_child", 0));
        // Example: on a fresh store the start field shows 4 and the length field shows 1, and the
        // watchers save 4 and 1; the 0 and 2 fallbacks apply only to a null sequence.
        new_gb_set_user_start.setText(mmkv.decodeString("new_gb_set_user_start", "4"));
        new_gb_set_user_len.setText(mmkv.decodeString("new_gb_set_user_len", "1"));

        /*GJB初始化监听器*/
        new_gjb_set_match_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_gjb_set_match_box", isChecked));
        // gjb listeners repeat the gb ones key for key, with a gjb prefix and no child spinner.
        new_gjb_set_match_read_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                mmkv.encode("new_gjb_set_match_read_area", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        new_gjb_set_match_read_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mmkv.encode("new_gjb_set_match_read_content", charSequence == null ? "" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Plain save; like gb, this TID toggle has no link to a chipType box.
        new_gjb_set_tid_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_gjb_set_tid_box", isChecked));
        new_gjb_set_tid_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                mmkv.encode("new_gjb_set_tid_mode", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        new_gjb_set_tid_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mmkv.encode("new_gjb_set_tid_len", charSequence == null ? "6" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_gjb_set_user_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_gjb_set_user_box", isChecked));
        new_gjb_set_user_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // User start falls back to 0 and length to 2, the same values the restore uses.
                mmkv.encode("new_gjb_set_user_start", charSequence == null ? "0" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        new_gjb_set_user_len.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mmkv.encode("new_gjb_set_user_len", charSequence == null ? "2" : charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        /*GJB初始化*/
        new_gjb_set_match_box.setChecked(mmkv.decodeBool("new_gjb_set_match_box", false));
        // Restoring saves each value again through the listeners, as in the other sections.
        new_gjb_set_match_read_area.setSelection(mmkv.decodeInt("new_gjb_set_match_read_area", 0));
        new_gjb_set_match_read_content.setText(mmkv.decodeString("new_gjb_set_match_read_content", ""));

        new_gjb_set_tid_box.setChecked(mmkv.decodeBool("new_gjb_set_tid_box", false));
        new_gjb_set_tid_mode.setSelection(mmkv.decodeInt("new_gjb_set_tid_mode", 0));
        new_gjb_set_tid_len.setText(mmkv.decodeString("new_gjb_set_tid_len", "6"));

        new_gjb_set_user_box.setChecked(mmkv.decodeBool("new_gjb_set_user_box", false));
        new_gjb_set_user_start.setText(mmkv.decodeString("new_gjb_set_user_start", "0"));
        // On a fresh store the watchers save 0 and 2 for the gjb user pair.
        new_gjb_set_user_len.setText(mmkv.decodeString("new_gjb_set_user_len", "2"));

        /*TL初始化监听器*/
        new_tl_set_tagType_box.setOnCheckedChangeListener((buttonView, isChecked) -> mmkv.encode("new_tl_set_tagType_box", isChecked));
        /*TL初始化*/
        new_tl_set_tagType_box.setChecked(mmkv.decodeBool("new_tl_set_tagType_box", false));

    }

    /**
     * Section containers switched by tagTypeListener; the 6c section is a ScrollView, the other
     * four are LinearLayouts.
     */
    @BindView(R.id.new_6c_set_layout)
    ScrollView new_6c_set_layout;
    @BindView(R.id.new_6b_set_layout)
    LinearLayout new_6b_set_layout;
    @BindView(R.id.new_gb_set_layout)
    LinearLayout new_gb_set_layout;
    @BindView(R.id.new_gjb_set_layout)
    LinearLayout new_gjb_set_layout;
    @BindView(R.id.new_tl_set_layout)
    LinearLayout new_tl_set_layout;

    /**
     * Shows the section that matches a selector view id and hides the others. It must run after
     * onCreateView, because these fields are null before binding. An id not listed leaves every
     * section's visibility unchanged.
     */
    public void tagTypeListener(int id) {
        switch (id) {
            // Each case sets all five sections, so the result does not depend on which section was
            // visible before.
            case R.id.new_read_c:
                new_6c_set_layout.setVisibility(View.VISIBLE);
                new_6b_set_layout.setVisibility(View.GONE);
                new_gb_set_layout.setVisibility(View.GONE);
                new_gjb_set_layout.setVisibility(View.GONE);
                new_tl_set_layout.setVisibility(View.GONE);
                break;
            case R.id.new_read_b:
                new_6c_set_layout.setVisibility(View.GONE);
                new_6b_set_layout.setVisibility(View.VISIBLE);
                new_gb_set_layout.setVisibility(View.GONE);
                new_gjb_set_layout.setVisibility(View.GONE);
                new_tl_set_layout.setVisibility(View.GONE);
                break;
            case R.id.new_read_gb:
                new_6c_set_layout.setVisibility(View.GONE);
                new_6b_set_layout.setVisibility(View.GONE);
                new_gb_set_layout.setVisibility(View.VISIBLE);
                new_gjb_set_layout.setVisibility(View.GONE);
                new_tl_set_layout.setVisibility(View.GONE);
                break;
            case R.id.new_read_gjb:
                new_6c_set_layout.setVisibility(View.GONE);
                new_6b_set_layout.setVisibility(View.GONE);
                new_gb_set_layout.setVisibility(View.GONE);
                new_gjb_set_layout.setVisibility(View.VISIBLE);
                new_tl_set_layout.setVisibility(View.GONE);
                break;
            // GONE rather than INVISIBLE, so hidden sections take no space in the layout.
            case R.id.new_read_tl:
                new_6c_set_layout.setVisibility(View.GONE);
                new_6b_set_layout.setVisibility(View.GONE);
                new_gb_set_layout.setVisibility(View.GONE);
                new_gjb_set_layout.setVisibility(View.GONE);
                new_tl_set_layout.setVisibility(View.VISIBLE);
                break;
        }
    }

}
