/*
 * Provides the write, lock and destroy screen for RFID tags of four protocol families (6C, 6B, GB
 * and GJB), each with its own layout section, spinners and buttons bound through ButterKnife. A
 * host calls tagTypeListener with a radio button id and the current tag list. That call shows one
 * section and fills its tag spinner with EPC or TID values. Each button handler checks its text
 * fields, maps spinner positions to reader area and lock codes, and adds an optional match filter
 * taken from the selected tag. It then sends one message through the shared client's sendSynMsg on
 * an IO thread and shows the result on the main thread.
 */
package com.zalratec.demo_x.read_write.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.protocol.gx.MsgBaseDestroyEpc;
import com.gg.reader.api.protocol.gx.MsgBaseDestroyGJb;
import com.gg.reader.api.protocol.gx.MsgBaseDestroyGb;
import com.gg.reader.api.protocol.gx.MsgBaseLock6b;
import com.gg.reader.api.protocol.gx.MsgBaseLock6bGet;
import com.gg.reader.api.protocol.gx.MsgBaseLockEpc;
import com.gg.reader.api.protocol.gx.MsgBaseLockGJb;
import com.gg.reader.api.protocol.gx.MsgBaseLockGb;
import com.gg.reader.api.protocol.gx.MsgBaseWrite6b;
import com.gg.reader.api.protocol.gx.MsgBaseWriteEpc;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGJb;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGb;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.utils.StringUtils;
import com.zalratec.demo_x.R;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.PcUtils;
import com.zalratec.demo_x.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewWriteFragment extends Fragment {

    /**
     * One reader client is fetched from GlobalClient when the fragment object is constructed, and
     * every handler below uses it; nothing in this class creates another one or closes it.
     */
    GClient client = GlobalClient.getClient();

    /**
     * The 6C section. tagTypeListener shows its layout, buildFilter reads its EPC spinner, and its
     * area spinner sets both the default start value and the area code used in writeEvent.
     */
    @BindView(R.id.new_write_6c_layout)
    LinearLayout new_write_6c_layout;
    @BindView(R.id.write_6c_epc_spinner)
    Spinner write_6c_epc_spinner;
    @BindView(R.id.write_6c_area_spinner)
    Spinner write_6c_area_spinner;
    @BindView(R.id.write_6c_start_editText)
    EditText write_6c_start_editText;
    @BindView(R.id.write_6c_content_editText)
    EditText write_6c_content_editText;
    @BindView(R.id.write_6c_accessPwd_editText)
    EditText write_6c_accessPwd_editText;

    /**
     * The 6B section has no EPC filter. Its TID spinner is shared by write6bEvent, lock6bEvent and
     * lock6bQueryEvent, which each send the selected TID as the match value.
     */
    @BindView(R.id.new_write_6b_layout)
    LinearLayout new_write_6b_layout;
    @BindView(R.id.write_6b_start_editText)
    EditText write_6b_start_editText;
    @BindView(R.id.write_6b_content_editText)
    EditText write_6b_content_editText;
    @BindView(R.id.write_6b_tid_spinner)
    Spinner write_6b_tid_spinner;
    /**
     * Typed lock index for lock6bEvent. It is parsed with Integer.parseInt, so it must be decimal
     * integer text.
     */
    @BindView(R.id.lock_6b_address)
    EditText lock_address;
    /**
     * A separate index field for lock6bQueryEvent, so a query does not reuse the value typed for
     * locking.
     */
    @BindView(R.id.lock_6b_address_query)
    EditText lock_address_query;

    /**
     * The 6C lock and destroy inputs. lockEvent and destroyEvent refuse to send while their
     * password field is empty, and the two lock spinners' positions are sent unchanged as area and
     * mode.
     */
    @BindView(R.id.lock_6c_pwd_editText)
    EditText lock_6c_pwd_editText;

    @BindView(R.id.lock_6c_type_spinner)
    Spinner lock_6c_type_spinner;

    @BindView(R.id.lock_6c_area_spinner)
    Spinner lock_6c_area_spinner;
    @BindView(R.id.destroy_6c_pwd_editText)
    EditText destroy_6c_pwd_editText;

    /**
     * The GB section mirrors the 6C one, but its area spinner hides or shows safeLayout and its
     * filter comes from buildGbFilter.
     */
    @BindView(R.id.new_write_gb_layout)
    LinearLayout new_write_gb_layout;
    @BindView(R.id.write_gb_epc_spinner)
    Spinner write_gb_epc_spinner;
    @BindView(R.id.write_gb_area_spinner)
    Spinner write_gb_area_spinner;
    @BindView(R.id.write_gb_start_editText)
    EditText write_gb_start_editText;
    @BindView(R.id.write_gb_content_editText)
    EditText write_gb_content_editText;

    @BindView(R.id.write_gb_safe_spinner)
    Spinner write_gb_safe_spinner;

    @BindView(R.id.write_gb_accessPwd_editText)
    EditText write_gb_accessPwd_editText;

    /**
     * Contains write_gb_safe_spinner and is visible only while the GB area spinner is at position
     * 1.
     */
    @BindView(R.id.safe_layout)
    LinearLayout safeLayout;

    @BindView(R.id.lock_gb_pwd_editText)
    EditText lock_gb_pwd_editText;

    @BindView(R.id.lock_gb_area_spinner)
    Spinner lock_gb_area_spinner;
    @BindView(R.id.lock_gb_type_spinner)
    Spinner lock_gb_type_spinner;
    @BindView(R.id.destroy_gb_pwd_editText)
    EditText destroy_gb_pwd_editText;
    /**
     * The GJB section follows the GB pattern: its safe spinner sits inside safeGjbLayout, and
     * buildGjbFilter supplies its match filter.
     */
    @BindView(R.id.new_write_gjb_layout)
    LinearLayout new_write_gjb_layout;
    @BindView(R.id.write_gjb_epc_spinner)
    Spinner write_gjb_epc_spinner;
    @BindView(R.id.write_gjb_area_spinner)
    Spinner write_gjb_area_spinner;
    @BindView(R.id.write_gjb_start_editText)
    EditText write_gjb_start_editText;
    @BindView(R.id.write_gjb_content_editText)
    EditText write_gjb_content_editText;
    @BindView(R.id.write_gjb_accessPwd_editText)
    EditText write_gjb_accessPwd_editText;

    @BindView(R.id.safe_gjb_layout)
    LinearLayout safeGjbLayout;

    @BindView(R.id.write_gjb_safe_spinner)
    Spinner write_gjb_safe_spinner;
    @BindView(R.id.lock_gjb_area_spinner)
    Spinner lock_gjb_area_spinner;
    @BindView(R.id.lock_gjb_type_spinner)
    Spinner lock_gjb_type_spinner;

    @BindView(R.id.lock_gjb_pwd_editText)
    EditText lock_gjb_pwd_editText;

    @BindView(R.id.destroy_gjb_pwd_editText)
    EditText destroy_gjb_pwd_editText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_new_write, container, false);
        // Binding must come before initListener, which sets listeners on the bound spinners and
        // would find null fields otherwise.
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }

    /**
     * Installs selection listeners that keep each start field in step with its area or safe
     * spinner. Each listener overwrites whatever start value was typed, so a different start has
     * to be typed after the area is chosen. The 6B spinner and the lock spinners get no listener;
     * their positions are only read when a button is pressed.
     */
    private void initListener() {
        write_6c_area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // These defaults pair with the area mapping in writeEvent. Position 0 (area 1)
                // starts at 1, which is the only case where writeEvent prefixes the content.
                // Positions 1 (area 3) and 3 (area 0) start at 0, and position 2 (area 0) starts
                // at 2. Any other position leaves the field unchanged.
                switch (position) {
                    case 0:
                        write_6c_start_editText.setText("1");
                        break;

                    case 1:
                    case 3:
                        write_6c_start_editText.setText("0");
                        break;

                    case 2:
                        write_6c_start_editText.setText("2");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        write_gb_area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 1 (area 32 in writeGbEvent) offers the safe spinner. Every other
                // area resets start to 0 and the safe spinner to its first item, so a choice made
                // earlier does not carry over while the spinner is hidden.
                if (position != 1) {
                    write_gb_start_editText.setText("0");
                    // Resetting the safe spinner may fire its own listener, which also writes "0",
                    // so the start field ends at 0 either way.
                    write_gb_safe_spinner.setSelection(0);
                    safeLayout.setVisibility(View.GONE);
                } else {
                    safeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        write_gb_safe_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the GB safe choice to a start value: position 0 gives 0 and position 1
                // gives 2. Other positions leave the field as it was.
                switch (position) {
                    case 0:
                        write_gb_start_editText.setText("0");
                        break;

                    case 1:
                        write_gb_start_editText.setText("2");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        write_gjb_area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the GB area listener. Position 1, which is area 2 in writeGjbEvent
                // because that method adds 1 to the position, shows safeGjbLayout; all other
                // positions reset start and hide it.
                if (position != 1) {
                    write_gjb_start_editText.setText("0");
                    write_gjb_safe_spinner.setSelection(0);
                    safeGjbLayout.setVisibility(View.GONE);
                } else {
                    safeGjbLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        write_gjb_safe_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The start is twice the safe position: 0, 2, 4 or 6 for positions 0 to 3.
                // Positions beyond 3 leave the field unchanged.
                switch (position) {
                    case 0:
                        write_gjb_start_editText.setText("0");
                        break;

                    case 1:
                        write_gjb_start_editText.setText("2");
                        break;

                    case 2:
                        write_gjb_start_editText.setText("4");
                        break;

                    case 3:
                        write_gjb_start_editText.setText("6");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Called from outside this fragment with a radio button id and the tags read so far, and it
     * must run after onCreateView has bound the views. Each of the first four ids shows exactly
     * one protocol section and refills only that section's spinner. The new_read_tl id hides all
     * four sections and fills nothing, and an id not listed changes nothing.
     */
    public void tagTypeListener(int radioID, List<TagInfo> tagInfoList) {
        switch (radioID) {
            case R.id.new_read_c:
                new_write_6c_layout.setVisibility(View.VISIBLE);
                new_write_6b_layout.setVisibility(View.GONE);
                new_write_gb_layout.setVisibility(View.GONE);
                new_write_gjb_layout.setVisibility(View.GONE);
                init6cData(tagInfoList);
                break;

            case R.id.new_read_b:
                new_write_6c_layout.setVisibility(View.GONE);
                new_write_6b_layout.setVisibility(View.VISIBLE);
                new_write_gb_layout.setVisibility(View.GONE);
                new_write_gjb_layout.setVisibility(View.GONE);
                init6bData(tagInfoList);
                break;

            case R.id.new_read_gb:
                new_write_6c_layout.setVisibility(View.GONE);
                new_write_6b_layout.setVisibility(View.GONE);
                new_write_gb_layout.setVisibility(View.VISIBLE);
                new_write_gjb_layout.setVisibility(View.GONE);
                initGbData(tagInfoList);
                break;

            case R.id.new_read_gjb:
                new_write_6c_layout.setVisibility(View.GONE);
                new_write_6b_layout.setVisibility(View.GONE);
                new_write_gb_layout.setVisibility(View.GONE);
                new_write_gjb_layout.setVisibility(View.VISIBLE);
                initGjbData(tagInfoList);
                break;

            case R.id.new_read_tl:
                new_write_6c_layout.setVisibility(View.GONE);
                new_write_6b_layout.setVisibility(View.GONE);
                new_write_gb_layout.setVisibility(View.GONE);
                new_write_gjb_layout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the 6C EPC spinner with a hint string at position 0, followed by one EPC per tag in
     * list order. buildFilter treats position 0 as "no filter", so an empty tag list leaves a
     * spinner holding only the hint. Duplicate EPCs stay as separate entries.
     */
    public void init6cData(List<TagInfo> tagInfoList) {
        List<String> spinnerData = new ArrayList<>();
        spinnerData.add(0, getString(R.string.write_hint_1));

        for (TagInfo tagInfo : tagInfoList) {
            spinnerData.add(tagInfo.getEpc());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, spinnerData);

        write_6c_epc_spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Unlike the EPC spinners, the TID list gets no hint entry. A non-empty list therefore starts
     * with its first TID selected, while an empty list leaves the spinner at position -1
     * (AdapterView.INVALID_POSITION), which the 6B handlers check before sending.
     */
    public void init6bData(List<TagInfo> tagInfoList) {
        List<String> spinnerData = new ArrayList<>();

        for (TagInfo tagInfo : tagInfoList) {
            spinnerData.add(tagInfo.getTid());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, spinnerData);

        write_6b_tid_spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Same layout as init6cData, with the hint at position 0 followed by the EPCs; buildGbFilter
     * reads the result.
     */
    public void initGbData(List<TagInfo> tagInfoList) {
        List<String> spinnerData = new ArrayList<>();
        spinnerData.add(0, getString(R.string.write_hint_1));

        for (TagInfo tagInfo : tagInfoList) {
            spinnerData.add(tagInfo.getEpc());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, spinnerData);

        write_gb_epc_spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Same layout again, with the hint at position 0; buildGjbFilter reads the result.
     */
    public void initGjbData(List<TagInfo> tagInfoList) {
        List<String> spinnerData = new ArrayList<>();
        spinnerData.add(0, getString(R.string.write_hint_1));

        for (TagInfo tagInfo : tagInfoList) {
            spinnerData.add(tagInfo.getEpc());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, spinnerData);

        write_gjb_epc_spinner.setAdapter(spinnerAdapter);
    }


    /**
     * Builds the match filter shared by writeEvent, lockEvent and destroyEvent from the 6C EPC
     * spinner. It returns null when nothing is selected or when the hint at position 0 is
     * selected, and the message is then sent with a null filter. Otherwise it matches the selected
     * hex EPC in area 1 starting at bit 32, counting 4 bits per hex character, so a 24-character
     * EPC gives a bit length of 96.
     */
    private ParamEpcFilter buildFilter() {
        if (null == write_6c_epc_spinner.getSelectedItem()
                || write_6c_epc_spinner.getSelectedItemPosition() == 0) {
            return null;
        }

        String spinnerItem = write_6c_epc_spinner.getSelectedItem().toString();

        if (null != spinnerItem) {
            ParamEpcFilter filter = new ParamEpcFilter();
            filter.setArea(1);
            filter.setBitStart(32);
            filter.setBitLength(spinnerItem.length() * 4);
            filter.setHexData(spinnerItem);

            return filter;
        }

        return null;
    }

    /**
     * Writes hex content to a 6C tag. Start and content must be non-empty, but the access password
     * is sent as typed even when empty. Like every handler here, it passes 1 to setAntennaEnable.
     */
    @OnClick(R.id.write_6c_btn)
    public void writeEvent() {
        MsgBaseWriteEpc msg = new MsgBaseWriteEpc();
        msg.setAntennaEnable(1);


        String start = write_6c_start_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(start)) {
            ToastUtils.showText(getString(R.string.write_hint_2));
            return;
        }

        String content = write_6c_content_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(content)) {
            ToastUtils.showText(getString(R.string.write_hint_3));
            return;
        }


        // Maps area spinner positions to reader area codes: 0 gives 1, 1 gives 3, and 2 and 3 both
        // give 0. With no selection the position is -1, no case matches, and the area keeps the
        // message's default value.
        switch (write_6c_area_spinner.getSelectedItemPosition()) {
            case 0:
                msg.setArea(1);
                break;
            case 1:
                msg.setArea(3);
                break;
            case 2:
            case 3:
                msg.setArea(0);
                break;
        }

        // Non-numeric start text makes Integer.parseInt throw NumberFormatException here, before
        // any message is sent.
        msg.setStart(Integer.parseInt(start));

        int len = PcUtils.getValueLen(content);
        // 判断内容。
        if (msg.getArea() == 1 && msg.getStart() == 1) {
            // Only area 1 at start 1 takes this branch. PcUtils.padLeft pads the content on the
            // left with '0' to a target of len*4 characters, and PcUtils.getPc(len) is placed in
            // front; with len 6, for example, the padding target is 24 characters. Every other
            // area and start sends the content as typed.
            content = PcUtils.getPc(len) + PcUtils.padLeft(content, len * 4, '0');
        }

        msg.setHexWriteData(content);
        msg.setHexPassword(write_6c_accessPwd_editText.getText().toString());

        ParamEpcFilter filter = buildFilter();
        msg.setFilter(filter);


        // subscribeOn puts the blocking sendSynMsg call on an IO thread, and observeOn moves the
        // emitted message to the main thread so the toast runs on the UI thread. The same message
        // object is emitted after the call returns, and its getRtMsg text is what the toast shows.
        // Every handler below repeats this pattern.
        Observable
                .create(new ObservableOnSubscribe<MsgBaseWriteEpc>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseWriteEpc> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseWriteEpc>() {
                    @Override
                    public void accept(MsgBaseWriteEpc msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });

    }

    /**
     * Locks a 6C area. The spinner positions are passed unchanged as area and mode, so the order
     * of items in those spinners must match the reader's numbering. The filter comes from the same
     * 6C EPC selection used for writing.
     */
    @OnClick(R.id.lock_6c_btn)
    public void lockEvent() {
        String pwd = lock_6c_pwd_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(pwd)) {
            ToastUtils.showText(getString(R.string.write_hint_4));

            return;
        }

        MsgBaseLockEpc msg = new MsgBaseLockEpc();
        msg.setAntennaEnable(1);

        int lockArea = lock_6c_area_spinner.getSelectedItemPosition();
        msg.setArea(lockArea);

        int lockType = lock_6c_type_spinner.getSelectedItemPosition();
        msg.setMode(lockType);


        ParamEpcFilter filter = buildFilter();
        msg.setFilter(filter);
        msg.setHexPassword(pwd);

        Observable
                .create(new ObservableOnSubscribe<MsgBaseLockEpc>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseLockEpc> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLockEpc>() {
                    @Override
                    public void accept(MsgBaseLockEpc msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * Destroys the 6C tag matched by buildFilter, or sends with no filter when no EPC is chosen.
     * Only an empty password stops the send here.
     */
    @OnClick(R.id.destroy_6c_btn)
    public void destroyEvent() {
        String pwd = destroy_6c_pwd_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(pwd)) {
            ToastUtils.showText(getString(R.string.write_hint_5));

            return;
        }

        MsgBaseDestroyEpc msg = new MsgBaseDestroyEpc();
        msg.setAntennaEnable(1);
        msg.setHexPassword(pwd);

        ParamEpcFilter filter = buildFilter();
        msg.setFilter(filter);

        Observable
                .create(new ObservableOnSubscribe<MsgBaseDestroyEpc>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseDestroyEpc> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseDestroyEpc>() {
                    @Override
                    public void accept(MsgBaseDestroyEpc msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * Writes to a 6B tag identified by the selected TID rather than an EPC filter. The checks run
     * in order: a TID must be listed, then start must be non-empty, then content, and each failure
     * shows its own hint.
     */
    @OnClick(R.id.write_6b_btn)
    public void write6bEvent() {
        MsgBaseWrite6b msg = new MsgBaseWrite6b();
        msg.setAntennaEnable(1);

        // -1 means the TID spinner is empty. Because this spinner has no hint entry, a listed tag
        // is selected at position 0 or later.
        if (write_6b_tid_spinner.getSelectedItemPosition() == -1) {
            ToastUtils.showText(getString(R.string.write_6b_hint_1));

            return;
        }

        String start = write_6b_start_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(start)) {
            ToastUtils.showText(getString(R.string.write_hint_2));
            return;
        }

        String content = write_6b_content_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(content)) {
            ToastUtils.showText(getString(R.string.write_hint_3));
            return;
        }

        msg.setStart(Integer.parseInt(start));

        // Pads the content on the left with '0' to twice the count that PcUtils.getTwoValueLen
        // returns; for example, a count of 3 gives a target of 6 characters.
        content = PcUtils.padLeft(content, PcUtils.getTwoValueLen(content) * 2, '0');

        msg.setHexWriteData(content);
        // The adapter set in init6bData holds Strings, so this cast matches its element type.
        msg.setHexMatchTid((String) write_6b_tid_spinner.getSelectedItem());

        Observable
                .create(new ObservableOnSubscribe<MsgBaseWrite6b>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseWrite6b> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseWrite6b>() {
                    @Override
                    public void accept(MsgBaseWrite6b msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * Locks a 6B tag at the typed index. The input checks are shared with lock6bQueryEvent through
     * lock6bInputReady.
     */
    @OnClick(R.id.lock_6b_btn)
    public void lock6bEvent() {
        String address = lock_address.getText().toString();
        if (!lock6bInputReady(address)) {
            return;
        }
        MsgBaseLock6b msg = new MsgBaseLock6b();
        msg.setAntennaEnable(1);
        // The TID is read from the spinner again here; lock6bInputReady has already confirmed that
        // one is selected.
        msg.setHexMatchTid((String) write_6b_tid_spinner.getSelectedItem());
        // Integer.parseInt still throws on non-numeric text, on the UI thread, before anything is
        // sent.
        msg.setLockIndex(Integer.parseInt(address));

        Observable
                .create(new ObservableOnSubscribe<MsgBaseLock6b>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseLock6b> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLock6b>() {
                    @Override
                    public void accept(MsgBaseLock6b msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /** As in write6bEvent, a TID must be listed and an address typed before anything is sent. */
    private boolean lock6bInputReady(String address) {
        if (write_6b_tid_spinner.getSelectedItemPosition() == -1) {
            ToastUtils.showText(getString(R.string.write_6b_hint_1));
            return false;
        }
        // Only emptiness is checked here; the caller parses the text afterwards.
        if (StringUtils.isNullOfEmpty(address)) {
            ToastUtils.showText(getString(R.string.write_hint_2));
            return false;
        }
        return true;
    }

    /**
     * Asks the 6B tag chosen by TID for the lock state at the index typed in its own query field.
     */
    @OnClick(R.id.lock_6b_btn_query)
    public void lock6bQueryEvent() {
        String address = lock_address_query.getText().toString();
        if (!lock6bInputReady(address)) {
            return;
        }
        MsgBaseLock6bGet msg = new MsgBaseLock6bGet();
        msg.setAntennaEnable(1);
        msg.setHexMatchTid((String) write_6b_tid_spinner.getSelectedItem());
        msg.setLockIndex(Integer.parseInt(address));

        Observable
                .create(new ObservableOnSubscribe<MsgBaseLock6bGet>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseLock6bGet> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLock6bGet>() {
                    @Override
                    public void accept(MsgBaseLock6bGet msg) throws Exception {
                        // Return code 0 means the query succeeded: a lock state of 0 is shown as
                        // "unlocked" and any other value as "locked". A non-zero code shows the
                        // message's return text instead.
                        if (msg.getRtCode() == 0) {
                            int state = msg.getLockState();
                            ToastUtils.showText(state == 0 ? "unlocked" : "locked");
                        } else {
                            ToastUtils.showText(msg.getRtMsg());
                        }
                    }
                });
    }

    /**
     * Same shape as buildFilter, but it reads the GB EPC spinner and uses area 16 with bit start
     * 16. The bit length is four times the hex length, for example 96 for 24 characters, and it
     * returns null when nothing or the hint is selected.
     */
    private ParamEpcFilter buildGbFilter() {
        if (null == write_gb_epc_spinner.getSelectedItem()
                || write_gb_epc_spinner.getSelectedItemPosition() == 0) {
            return null;
        }

        String spinnerItem = write_gb_epc_spinner.getSelectedItem().toString();

        if (null != spinnerItem) {
            ParamEpcFilter filter = new ParamEpcFilter();
            filter.setArea(16);
            filter.setBitStart(16);
            filter.setBitLength(spinnerItem.length() * 4);
            filter.setHexData(spinnerItem);

            return filter;
        }

        return null;
    }

    /**
     * Writes to a GB tag. Start and content are required, while the access password is passed on
     * unchecked.
     */
    @OnClick(R.id.write_gb_btn)
    public void writeGbEvent() {
        MsgBaseWriteGb msg = new MsgBaseWriteGb();
        msg.setAntennaEnable(1);

        String start = write_gb_start_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(start)) {
            ToastUtils.showText(getString(R.string.write_hint_2));
            return;
        }

        String content = write_gb_content_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(content)) {
            ToastUtils.showText(getString(R.string.write_hint_3));
            return;
        }

        // Area codes: position 0 gives 16, position 1 gives 32, and each later position counts up
        // from 48, so position 2 gives 48 and position 5 gives 51.
        switch (write_gb_area_spinner.getSelectedItemPosition()) {
            case 0:
                msg.setArea(16);
                break;
            case 1:
                msg.setArea(32);
                break;
            default:
                msg.setArea(48 + (write_gb_area_spinner.getSelectedItemPosition() - 2));
                break;
        }

        msg.setStart(Integer.parseInt(start));

        int len = PcUtils.getValueLen(content);
        // 判断内容。
        if (msg.getArea() == 16 && msg.getStart() == 0) {
            // Only area 16 at start 0, the default for spinner position 0, gets the padding and
            // the prefix. The GB path uses PcUtils.getGbPc instead of the getPc used for 6C.
            content = PcUtils.getGbPc(len) + PcUtils.padLeft(content, len * 4, '0');
        }

        msg.setHexWriteData(content);
        msg.setHexPassword(write_gb_accessPwd_editText.getText().toString());

        ParamEpcFilter filter = buildGbFilter();
        msg.setFilter(filter);


        Observable
                .create(new ObservableOnSubscribe<MsgBaseWriteGb>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseWriteGb> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseWriteGb>() {
                    @Override
                    public void accept(MsgBaseWriteGb msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * Locks a GB area using the GB EPC filter. The lock type position is passed unchanged as the
     * lock parameter.
     */
    @OnClick(R.id.lock_gb_btn)
    public void lockGbEvent() {
        String pwd = lock_gb_pwd_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(pwd)) {
            ToastUtils.showText(getString(R.string.write_hint_4));

            return;
        }

        MsgBaseLockGb msg = new MsgBaseLockGb();
        msg.setAntennaEnable(1);

        // This mapping has one more fixed entry than writeGbEvent's: 0 gives 0, 1 gives 16, 2
        // gives 32, and a position n from 3 on gives 48 + (n - 3), so position 4 gives 49.
        int lockArea = lock_gb_area_spinner.getSelectedItemPosition();
        switch (lockArea) {
            case 0:
                msg.setArea(0);
                break;
            case 1:
                msg.setArea(16);
                break;
            case 2:
                msg.setArea(32);
                break;
            default:
                msg.setArea(48 + (lock_gb_area_spinner.getSelectedItemPosition() - 3));
                break;
        }

        msg.setLockParam(lock_gb_type_spinner.getSelectedItemPosition());

        ParamEpcFilter filter = buildGbFilter();
        msg.setFilter(filter);
        msg.setHexPassword(pwd);

        Observable
                .create(new ObservableOnSubscribe<MsgBaseLockGb>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseLockGb> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLockGb>() {
                    @Override
                    public void accept(MsgBaseLockGb msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * Destroys a GB tag matched by buildGbFilter, or sends with no filter when no EPC is chosen.
     * The password must not be empty.
     */
    @OnClick(R.id.destroy_gb_btn)
    public void destroyGbEvent() {
        String pwd = destroy_gb_pwd_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(pwd)) {
            ToastUtils.showText(getString(R.string.write_hint_5));
            return;
        }

        MsgBaseDestroyGb msg = new MsgBaseDestroyGb();
        msg.setAntennaEnable(1);
        msg.setHexPassword(pwd);

        ParamEpcFilter filter = buildGbFilter();
        msg.setFilter(filter);

        Observable
                .create(new ObservableOnSubscribe<MsgBaseDestroyGb>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseDestroyGb> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseDestroyGb>() {
                    @Override
                    public void accept(MsgBaseDestroyGb msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * The GJB filter uses area 1 with bit start 16, unlike 6C (area 1, bit 32) and GB (area 16,
     * bit 16). Its bit length is again four bits per hex character.
     */
    private ParamEpcFilter buildGjbFilter() {
        if (null == write_gjb_epc_spinner.getSelectedItem()
                || write_gjb_epc_spinner.getSelectedItemPosition() == 0) {
            return null;
        }

        String spinnerItem = write_gjb_epc_spinner.getSelectedItem().toString();

        if (null != spinnerItem) {
            ParamEpcFilter filter = new ParamEpcFilter();
            filter.setArea(1);
            filter.setBitStart(16);
            filter.setBitLength(spinnerItem.length() * 4);
            filter.setHexData(spinnerItem);

            return filter;
        }

        return null;
    }

    /**
     * Writes to a GJB tag. Start and content are required, and the access password is passed on
     * unchecked.
     */
    @OnClick(R.id.write_gjb_btn)
    public void writeGjbEvent() {
        MsgBaseWriteGJb msg = new MsgBaseWriteGJb();
        msg.setAntennaEnable(1);

        String start = write_gjb_start_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(start)) {
            ToastUtils.showText(getString(R.string.write_hint_2));
            return;
        }

        String content = write_gjb_content_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(content)) {
            ToastUtils.showText(getString(R.string.write_hint_3));
            return;
        }

        // The area code is the spinner position plus one, so positions 0, 1 and 2 give areas 1, 2
        // and 3.
        msg.setArea(1 + write_gjb_area_spinner.getSelectedItemPosition());
        msg.setStart(Integer.parseInt(start));

        int len = PcUtils.getValueLen(content);
        // 判断内容。
        if (msg.getArea() == 1 && msg.getStart() == 0) {
            // As in writeGbEvent, the prefix comes from getGbPc. Here the trigger is area 1 at
            // start 0, which is what spinner position 0 and its default start produce.
            content = PcUtils.getGbPc(len) + PcUtils.padLeft(content, len * 4, '0');
        }

        msg.setHexWriteData(content);
        msg.setHexPassword(write_gjb_accessPwd_editText.getText().toString());

        ParamEpcFilter filter = buildGjbFilter();
        msg.setFilter(filter);


        Observable
                .create(new ObservableOnSubscribe<MsgBaseWriteGJb>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseWriteGJb> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseWriteGJb>() {
                    @Override
                    public void accept(MsgBaseWriteGJb msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * Locks a GJB area. Both spinner positions go to the message unchanged, so unlike lockGbEvent
     * there is no area code mapping.
     */
    @OnClick(R.id.lock_gjb_btn)
    public void lockGjbEvent() {
        String pwd = lock_gjb_pwd_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(pwd)) {
            ToastUtils.showText(getString(R.string.write_hint_4));

            return;
        }

        MsgBaseLockGJb msg = new MsgBaseLockGJb();
        msg.setAntennaEnable(1);
        msg.setArea(lock_gjb_area_spinner.getSelectedItemPosition());
        msg.setLockParam(lock_gjb_type_spinner.getSelectedItemPosition());

        ParamEpcFilter filter = buildGjbFilter();
        msg.setFilter(filter);
        msg.setHexPassword(pwd);

        Observable
                .create(new ObservableOnSubscribe<MsgBaseLockGJb>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseLockGJb> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseLockGJb>() {
                    @Override
                    public void accept(MsgBaseLockGJb msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }

    /**
     * Destroys a GJB tag matched through buildGjbFilter. Like the other destroy handlers, it only
     * requires a non-empty password.
     */
    @OnClick(R.id.destroy_gjb_btn)
    public void destroyGjbEvent() {
        String pwd = destroy_gjb_pwd_editText.getText().toString();

        if (StringUtils.isNullOfEmpty(pwd)) {
            ToastUtils.showText(getString(R.string.write_hint_5));

            return;
        }

        MsgBaseDestroyGJb msg = new MsgBaseDestroyGJb();
        msg.setAntennaEnable(1);
        msg.setHexPassword(pwd);

        ParamEpcFilter filter = buildGjbFilter();
        msg.setFilter(filter);

        Observable
                .create(new ObservableOnSubscribe<MsgBaseDestroyGJb>() {

                    @Override
                    public void subscribe(ObservableEmitter<MsgBaseDestroyGJb> emitter) throws Exception {
                        client.sendSynMsg(msg);
                        emitter.onNext(msg);
                        emitter.onComplete();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MsgBaseDestroyGJb>() {
                    @Override
                    public void accept(MsgBaseDestroyGJb msg) throws Exception {
                        ToastUtils.showText(msg.getRtMsg());
                    }
                });
    }
}
