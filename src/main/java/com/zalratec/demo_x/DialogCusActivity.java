/*
 * Lets the user run one read, write, lock or kill command against a single tag through the shared
 * reader client. onCreate takes the tag, antenna mask and protocol from the intent and fills the
 * bank spinner for that protocol. It builds the four pager pages by hand and swaps the client's
 * four tag-log handlers for ones that print into the read page. Each button handler builds a
 * protocol-specific message from the shared start, password and bank fields plus filter(), and
 * hands it to send(), which makes the blocking call on an io thread and toasts the reader's reply
 * text. Read data comes back through the swapped handlers rather than through send(), so readTag
 * depends on onCreate having installed them.
 */
package com.zalratec.demo_x;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerTag6bLog;
import com.gg.reader.api.dal.HandlerTagEpcLog;
import com.gg.reader.api.dal.HandlerTagGJbLog;
import com.gg.reader.api.dal.HandlerTagGbLog;
import com.gg.reader.api.protocol.gx.Message;
import com.gg.reader.api.protocol.gx.MsgBaseDestroyEpc;
import com.gg.reader.api.protocol.gx.MsgBaseDestroyGJb;
import com.gg.reader.api.protocol.gx.MsgBaseDestroyGb;
import com.gg.reader.api.protocol.gx.MsgBaseInventory6b;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGJb;
import com.gg.reader.api.protocol.gx.MsgBaseInventoryGb;
import com.gg.reader.api.protocol.gx.MsgBaseLock6b;
import com.gg.reader.api.protocol.gx.MsgBaseLockEpc;
import com.gg.reader.api.protocol.gx.MsgBaseLockGJb;
import com.gg.reader.api.protocol.gx.MsgBaseLockGb;
import com.gg.reader.api.protocol.gx.MsgBaseWrite6b;
import com.gg.reader.api.protocol.gx.MsgBaseWriteEpc;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGJb;
import com.gg.reader.api.protocol.gx.MsgBaseWriteGb;
import com.gg.reader.api.protocol.gx.Param6bReadUserdata;
import com.gg.reader.api.protocol.gx.ParamEpcFilter;
import com.gg.reader.api.protocol.gx.ParamEpcReadEpc;
import com.gg.reader.api.protocol.gx.ParamEpcReadReserved;
import com.gg.reader.api.protocol.gx.ParamEpcReadTid;
import com.gg.reader.api.protocol.gx.ParamEpcReadUserdata;
import com.gg.reader.api.protocol.gx.ParamGbReadUserdata;
import com.gg.reader.api.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zalratec.demo_x.entity.TagInfo;
import com.zalratec.demo_x.util.GlobalClient;
import com.zalratec.demo_x.util.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Custom operation on the tag chosen in ReadOrWriteActivity1's list: read, write, lock or kill
 * that one tag, on the pages of a tab bar. Extras: "Tag" (TagInfo), "Ant" (antenna mask) and
 * "Type" (the id of the protocol radio: c, b, gb or gjb). The tag is picked out by a filter on
 * its TID when one was read, else on its EPC (6B: by its UID); the bank, start word and password
 * above the tabs apply to every page.
 */
public class DialogCusActivity extends BaseActivity {

    /**
     * Despite its name, this is the bank spinner for every protocol, and what a position means
     * depends on type. For 6C: 0 reserved, 1 EPC, 2 TID, 3 user. For GB the position is turned
     * into an area code by gbArea(). For GJB: 0 TID, 1 EPC, 3 user, with 2 refused on read.
     */
    @BindView(R.id.cus_6c_mode)
    Spinner cus_6c_mode;
    @BindView(R.id.cus_start)
    EditText cus_start;
    @BindView(R.id.cus_pas)
    EditText cus_pas;
    @BindView(R.id.cus_epc)
    EditText cus_epc;
    @BindView(R.id.cus_tid)
    EditText cus_tid;
    @BindView(R.id.cus_user)
    EditText cus_user;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.cus_title)
    TextView cus_title;

    /**
     * This is the one client the whole app shares, so the handler fields assigned in onCreate
     * affect every screen until onDestroy puts the old ones back.
     */
    private final GClient client = GlobalClient.getClient();
    /**
     * The antenna bit mask from the list screen is copied unchanged into every message built here;
     * it is 1 when the extra is absent.
     */
    private long ant;
    /**
     * The radio-button id is compared against R.id.b, R.id.gb and R.id.gjb, and any other value
     * falls through to the 6C branches.
     */
    private int type;
    /**
     * These page widgets live in layouts inflated separately from the activity's own, so
     * ButterKnife.bind does not reach them; onCreate finds them on the inflated page views
     * instead.
     */
    private EditText cus_len, cus_data;
    private TextView cus_read_data;
    private Spinner cus_lock_area, cus_lock_mode;

    // the list screen's tag handlers, put back when this screen closes
    private HandlerTagEpcLog epcLog;
    private HandlerTag6bLog log6b;
    private HandlerTagGbLog gbLog;
    private HandlerTagGJbLog gjbLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_cus);
        ButterKnife.bind(this);
        TagInfo tag = (TagInfo) getIntent().getSerializableExtra("Tag");
        ant = getIntent().getLongExtra("Ant", 1);
        // A missing extra means 6C, which matches the final else branches below.
        type = getIntent().getIntExtra("Type", R.id.c);

        cus_title.setText(getString(R.string.cus_title_fmt, tag.getType()));
        cus_epc.setText(tag.getEpc());
        cus_tid.setText(tag.getTid());
        cus_user.setText(tag.getUserData());
        // The start word defaults to 0 and the read length (set below) defaults to 2, so a read
        // can be sent without typing anything.
        cus_start.setText("0");
        // Picks the bank list for the spinner by protocol, so the spinner's positions line up with
        // the mappings used in readTag, writeTag and the handlers.
        int banks = type == R.id.b ? R.array.cus_bank_6b : type == R.id.gb ? R.array.cus_bank_gb
                : type == R.id.gjb ? R.array.cus_bank_gjb : R.array.cus_bank_6c;
        cus_6c_mode.setAdapter(ArrayAdapter.createFromResource(this, banks, android.R.layout.simple_spinner_dropdown_item));

        View read = getLayoutInflater().inflate(R.layout.cus_page_read, pager, false);
        View write = getLayoutInflater().inflate(R.layout.cus_page_write, pager, false);
        View lock = getLayoutInflater().inflate(R.layout.cus_page_lock, pager, false);
        View kill = getLayoutInflater().inflate(R.layout.cus_page_kill, pager, false);
        cus_len = read.findViewById(R.id.cus_len);
        cus_len.setText("2");
        cus_read_data = read.findViewById(R.id.cus_read_data);
        cus_data = write.findViewById(R.id.cus_data);
        cus_lock_area = lock.findViewById(R.id.cus_lock_area);
        cus_lock_mode = lock.findViewById(R.id.cus_lock_mode);
        // only 6C locks a memory area of its own choosing; GB and GJB lock the bank chosen above
        lock.findViewById(R.id.cus_lock_area_row).setVisibility(type == R.id.c ? View.VISIBLE : View.GONE);
        read.findViewById(R.id.cus_read_btn).setOnClickListener(v -> readTag());
        write.findViewById(R.id.cus_write_btn).setOnClickListener(v -> writeTag());
        lock.findViewById(R.id.cus_lock_btn).setOnClickListener(v -> lockTag());
        kill.findViewById(R.id.cus_kill_btn).setOnClickListener(v -> killTag());
        View[] pages = {read, write, lock, kill};
        int[] titles = {R.string.cus_tab_read, R.string.cus_tab_write, R.string.cus_tab_lock, R.string.cus_tab_kill};
        // The limit equals the page count, which keeps all four pages attached at once.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pre-inflated view is added rather than a new one, so the field references
                // taken above stay pointing at what is on screen.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // The tab labels come from getPageTitle, in the order of the titles array.
        tab.setupWithViewPager(pager);

        // The current handlers must be saved before they are overwritten just below; otherwise
        // onDestroy would have nothing to restore.
        epcLog = client.onTagEpcLog;
        log6b = client.onTag6bLog;
        gbLog = client.onTagGbLog;
        gjbLog = client.onTagGJbLog;
        client.onTagEpcLog = (reader, info) -> {
            // The spinner position is read when the reply arrives, not when the read was sent, so
            // changing the bank in between changes which field is shown.
            int bank = cus_6c_mode.getSelectedItemPosition();
            showRead(bank == 0 ? info.getReserved() : bank == 1 ? info.getEpcData() : bank == 2 ? info.getTid() : info.getUserdata());
        };
        // A 6B inventory here only ever reads user data (see readTag), so that is the only field
        // shown.
        client.onTag6bLog = (reader, info) -> showRead(info.getUserdata());
        // Example: position 0 gives area 0x00 and shows the TID; position 1 gives 0x10 and shows
        // the EPC; position 3 and above give 0x30 and up and show user data.
        client.onTagGbLog = (reader, info) -> showRead(gbArea() == 0 ? info.getTid() : gbArea() == 0x10 ? info.getEpc() : info.getUserdata());
        client.onTagGJbLog = (reader, info) -> {
            int bank = cus_6c_mode.getSelectedItemPosition();
            showRead(bank == 0 ? info.getTid() : bank == 1 ? info.getEpc() : info.getUserdata());
        };
    }

    @Override
    protected void onDestroy() {
        // The list screen's handlers are restored before super.onDestroy, so tag reports go back
        // to that screen once this one closes.
        client.onTagEpcLog = epcLog;
        client.onTag6bLog = log6b;
        client.onTagGbLog = gbLog;
        client.onTagGJbLog = gjbLog;
        super.onDestroy();
    }

    private void showRead(String data) {
        // runOnUiThread makes this safe to call from whichever thread invokes the tag handlers. A
        // null field is shown as an empty box rather than the text "null".
        runOnUiThread(() -> cus_read_data.setText(data == null ? "" : data));
    }

    /**
     * One single-mode inventory with this tag's filter that reads the chosen bank; the answer
     * arrives through the handlers set in onCreate.
     */
    private void readTag() {
        // Both fields are parsed before any branch, so a bad length stops even a TID read.
        // number() has already shown the toast.
        Integer start = number(cus_start), len = number(cus_len);
        if (start == null || len == null) return;
        int bank = cus_6c_mode.getSelectedItemPosition();
        String pas = cus_pas.getText().toString().trim();
        Message msg;
        if (type == R.id.b) {
            MsgBaseInventory6b m = new MsgBaseInventory6b();
            m.setArea(1);
            m.setReadUserdata(new Param6bReadUserdata(start, len));
            // A 6B tag is matched through the TID box's text rather than filter(), and no password
            // is sent.
            m.setHexMatchTid(cus_tid.getText().toString().trim());
            m.setAntennaEnable(ant);
            m.setInventoryMode(0);
            msg = m;
        } else if (type == R.id.gb) {
            MsgBaseInventoryGb m = new MsgBaseInventoryGb();
            // A TID read always starts at word 0 and ignores the start field; only the length
            // applies.
            if (gbArea() == 0) m.setReadTid(new ParamEpcReadTid(0, len));
            else if (gbArea() >= 0x30) m.setReadUserdata(new ParamGbReadUserdata(gbArea(), start, len));
            else if (gbArea() == 0x20) {
                ToastUtils.showText(getString(R.string.cus_not_supported));
                return;
            }
            m.setFilter(filter());
            // The password is attached only when one was typed.
            if (!pas.isEmpty()) m.setHexPassword(pas);
            m.setAntennaEnable(ant);
            m.setInventoryMode(0);
            msg = m;
        } else if (type == R.id.gjb) {
            MsgBaseInventoryGJb m = new MsgBaseInventoryGJb();
            if (bank == 0) m.setReadTid(new ParamEpcReadTid(0, len));
            else if (bank == 3) m.setReadUserdata(new ParamEpcReadUserdata(start, len));
            else if (bank == 2) {
                ToastUtils.showText(getString(R.string.cus_not_supported));
                return;
            }
            m.setFilter(filter());
            if (!pas.isEmpty()) m.setHexPassword(pas);
            m.setAntennaEnable(ant);
            m.setInventoryMode(0);
            msg = m;
        } else {
            MsgBaseInventoryEpc m = new MsgBaseInventoryEpc();
            if (bank == 0) m.setReadReserved(new ParamEpcReadReserved(start, len));
            else if (bank == 1) m.setReadEpc(new ParamEpcReadEpc(start, len));
            else if (bank == 2) m.setReadTid(new ParamEpcReadTid(0, len));
            else m.setReadUserdata(new ParamEpcReadUserdata(start, len));
            m.setFilter(filter());
            if (!pas.isEmpty()) m.setHexPassword(pas);
            m.setAntennaEnable(ant);
            m.setInventoryMode(0);
            msg = m;
        }
        // The previous result is cleared first, so an empty box after sending means no matching
        // tag answered.
        cus_read_data.setText("");
        send(msg);
    }

    private void writeTag() {
        Integer start = number(cus_start);
        // Hex data is upper-cased before it goes into any write message.
        String data = cus_data.getText().toString().trim().toUpperCase();
        if (start == null) return;
        if (data.isEmpty()) {
            ToastUtils.showText(getString(R.string.cus_need_data));
            return;
        }
        String pas = cus_pas.getText().toString().trim();
        int bank = cus_6c_mode.getSelectedItemPosition();
        // A 6B write, like a 6B read, is matched on the TID text, with no filter or password.
        if (type == R.id.b) {
            MsgBaseWrite6b m = new MsgBaseWrite6b();
            m.setAntennaEnable(ant);
            m.setHexMatchTid(cus_tid.getText().toString().trim());
            m.setStart(start);
            m.setHexWriteData(data);
            send(m);
        } else if (type == R.id.gb) {
            MsgBaseWriteGb m = new MsgBaseWriteGb();
            m.setAntennaEnable(ant);
            // GB takes the area code from gbArea(), while GJB and 6C pass the raw spinner position
            // as the area.
            m.setArea(gbArea());
            m.setStart(start);
            m.setHexWriteData(data);
            m.setFilter(filter());
            // Unlike in readTag, the password is set even when it is empty.
            m.setHexPassword(pas);
            send(m);
        } else if (type == R.id.gjb) {
            MsgBaseWriteGJb m = new MsgBaseWriteGJb();
            m.setAntennaEnable(ant);
            m.setArea(bank);
            m.setStart(start);
            m.setHexWriteData(data);
            m.setFilter(filter());
            m.setHexPassword(pas);
            send(m);
        } else {
            MsgBaseWriteEpc m = new MsgBaseWriteEpc();
            m.setAntennaEnable(ant);
            m.setArea(bank);
            m.setStart(start);
            m.setHexWriteData(data);
            m.setFilter(filter());
            m.setHexPassword(pas);
            send(m);
        }
    }

    private void lockTag() {
        String pas = cus_pas.getText().toString().trim();
        if (type == R.id.b) {
            // a 6B tag locks the byte at the start address, for good; it has no password
            Integer start = number(cus_start);
            if (start == null) return;
            MsgBaseLock6b m = new MsgBaseLock6b();
            m.setAntennaEnable(ant);
            m.setHexMatchTid(cus_tid.getText().toString().trim());
            m.setLockIndex(start);
            send(m);
            return;
        }
        // Every protocol except 6B needs a password to lock; without one, the toast appears and
        // nothing is sent.
        if (pas.isEmpty()) {
            ToastUtils.showText(getString(R.string.cus_need_password));
            return;
        }
        if (type == R.id.gb) {
            MsgBaseLockGb m = new MsgBaseLockGb();
            m.setAntennaEnable(ant);
            m.setArea(gbArea());
            // The lock mode's spinner position is passed straight through as the lock parameter.
            m.setLockParam(cus_lock_mode.getSelectedItemPosition());
            m.setFilter(filter());
            m.setHexPassword(pas);
            send(m);
        } else if (type == R.id.gjb) {
            MsgBaseLockGJb m = new MsgBaseLockGJb();
            m.setAntennaEnable(ant);
            m.setArea(cus_6c_mode.getSelectedItemPosition());
            m.setLockParam(cus_lock_mode.getSelectedItemPosition());
            m.setFilter(filter());
            m.setHexPassword(pas);
            send(m);
        } else {
            MsgBaseLockEpc m = new MsgBaseLockEpc();
            m.setAntennaEnable(ant);
            // For 6C the area comes from the separate lock-area spinner, the one shown only for
            // 6C. For GB and GJB it comes from the bank spinner.
            m.setArea(cus_lock_area.getSelectedItemPosition());
            m.setMode(cus_lock_mode.getSelectedItemPosition());
            m.setFilter(filter());
            m.setHexPassword(pas);
            send(m);
        }
    }

    private void killTag() {
        String pas = cus_pas.getText().toString().trim();
        // 6B has no kill here: it shows a toast before the password is even checked.
        if (type == R.id.b) {
            ToastUtils.showText(getString(R.string.cus_not_supported));
            return;
        }
        if (pas.isEmpty()) {
            ToastUtils.showText(getString(R.string.cus_need_password));
            return;
        }
        if (type == R.id.gb) {
            MsgBaseDestroyGb m = new MsgBaseDestroyGb();
            m.setAntennaEnable(ant);
            m.setFilter(filter());
            m.setHexPassword(pas);
            send(m);
        } else if (type == R.id.gjb) {
            MsgBaseDestroyGJb m = new MsgBaseDestroyGJb();
            m.setAntennaEnable(ant);
            m.setFilter(filter());
            m.setHexPassword(pas);
            send(m);
        } else {
            MsgBaseDestroyEpc m = new MsgBaseDestroyEpc();
            m.setAntennaEnable(ant);
            m.setFilter(filter());
            m.setHexPassword(pas);
            send(m);
        }
    }

    /**
     * GB bank codes: tag information 0x00, coding (EPC) 0x10, security 0x20, user areas 0x30 up.
     */
    private int gbArea() {
        int pos = cus_6c_mode.getSelectedItemPosition();
        // The first three positions step by 0x10 and the rest count up from 0x30. Examples: 0 to
        // 0x00, 2 to 0x20, 3 to 0x30, 5 to 0x32.
        return pos < 3 ? pos * 0x10 : 0x30 + pos - 3;
    }

    /**
     * The TID from bit 0 when one is known, else the EPC after the PC word (6C after CRC and PC),
     * the same banks the list screen's write dialogs filter on.
     */
    private ParamEpcFilter filter() {
        String tid = cus_tid.getText().toString().trim();
        String epc = cus_epc.getText().toString().trim();
        ParamEpcFilter filter = new ParamEpcFilter();
        if (!StringUtils.isNullOfEmpty(tid)) {
            // For 6C the TID bank is area 2. For GB and GJB area 0 holds the TID, the same value
            // readTag uses for a GB TID read.
            filter.setArea(type == R.id.c ? 2 : 0);
            filter.setBitStart(0);
            filter.setHexData(tid);
            // Each hex digit is 4 bits, so a 24-digit TID filters on 96 bits.
            filter.setBitLength(tid.length() * 4);
        } else {
            filter.setArea(type == R.id.c ? 1 : type == R.id.gb ? 0x10 : 1);
            // Example: a 6C EPC filter starts at bit 32, past the 16-bit CRC and 16-bit PC words;
            // GB and GJB start at bit 16.
            filter.setBitStart(type == R.id.c ? 32 : 16);
            filter.setHexData(epc);
            filter.setBitLength(epc.length() * 4);
        }
        return filter;
    }

    private Integer number(EditText field) {
        try {
            // An empty box throws here as well, so it shows the same toast. A leading minus sign
            // parses, so negative values get through.
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showText(getString(R.string.cus_need_number));
            return null;
        }
    }

    private void send(Message msg) {
        // The call blocks until the reader answers, so it runs on an io thread. The reply's code
        // and text are read back from the same message object.
        Observable.fromCallable(() -> {
            client.sendSynMsg(msg);
            return msg;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> ToastUtils.showText(m.getRtMsg()), e -> ToastUtils.showText(e.getMessage()));
    }
}
