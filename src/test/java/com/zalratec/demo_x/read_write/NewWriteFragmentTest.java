package com.zalratec.demo_x.read_write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.zalratec.demo_x.R;

import org.junit.Test;

import standin.reader.Tag;

/** The write tab of ReadAndWriteActivity: write, lock and kill per protocol against the reader stand-in. */
public class NewWriteFragmentTest extends RwTestBase {

    /** Reads the protocol's tags once, then opens the write tab, whose target list holds them. */
    static Activity writeTab(int protocol) {
        Activity a = NewInventoryFragmentTest.start();
        NewInventoryFragmentTest.readOnce(a, protocol);
        NewInventoryFragmentTest.tab(a, R.id.navigation_write);
        return a;
    }

    static void select(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // idle lets the spinner's selection listener run before the next field is typed.
        idle();
    }

    /** Clicks and waits for the reader's answer in a toast. */
    static String answer(Activity a, int button) {
        return clickForToast(a.findViewById(button));
    }

    @Test
    public void writeLockAndKillA6cTag() {
        Activity a = writeTab(R.id.new_read_c);
        Tag tag = reader.reader().findTag(EPC1);
        // Lock area position 4 with type position 1 should leave lock entry 4 at 1 on the tag.
        select(a, R.id.lock_6c_area_spinner, 4);
        select(a, R.id.lock_6c_type_spinner, 1);
        type(a, R.id.lock_6c_pwd_editText, "00000000");
        assertEquals("Lock success.", answer(a, R.id.lock_6c_btn));
        assertEquals(1, tag.getLock(4));
        // Target position 1 picks a tag read earlier, whereas position 0 is used for the kill
        // further down.
        select(a, R.id.write_6c_epc_spinner, 1);
        select(a, R.id.write_6c_area_spinner, 0);
        type(a, R.id.write_6c_start_editText, "1");
        type(a, R.id.write_6c_content_editText, "E2000000000000000000009");
        assertEquals("Write success.", answer(a, R.id.write_6c_btn));
        // The typed content has 23 hex digits; the stored EPC is 24 digits, with a leading zero.
        assertEquals("0E2000000000000000000009", tag.getEpc());
        select(a, R.id.write_6c_epc_spinner, 0);
        type(a, R.id.destroy_6c_pwd_editText, "12345678");
        assertEquals("Kill success.", answer(a, R.id.destroy_6c_btn));
        assertTrue(tag.isKilled());
    }

    @Test
    public void writeLockAndQueryA6bTag() {
        Activity a = writeTab(R.id.new_read_b);
        // Writing "ABC" at start 1 should leave the 6B user data beginning "000ABC".
        type(a, R.id.write_6b_start_editText, "1");
        type(a, R.id.write_6b_content_editText, "ABC");
        assertEquals("Write success.", answer(a, R.id.write_6b_btn));
        assertTrue(reader.reader().findTag(TID6B).getUser().startsWith("000ABC"));
        type(a, R.id.lock_6b_address, "2");
        assertEquals("Lock success.", answer(a, R.id.lock_6b_btn));
        assertTrue(reader.reader().findTag(TID6B).getLockedBytes().contains(2));
        // The query answers per byte address: the locked address 2 reports "locked" and the
        // neighbouring 3 "unlocked".
        type(a, R.id.lock_6b_address_query, "2");
        assertEquals("locked", answer(a, R.id.lock_6b_query_btn));
        type(a, R.id.lock_6b_address_query, "3");
        assertEquals("unlocked", answer(a, R.id.lock_6b_query_btn));
    }

    @Test
    public void writeLockAndKillAGbTag() {
        Activity a = writeTab(R.id.new_read_gb);
        Tag tag = reader.reader().findTag(GB_EPC);
        select(a, R.id.write_gb_epc_spinner, 1);
        // Area position 2 with start 0 writes CAFE over the front of the user data. Per the
        // expected value, the trailing "7788" stays as it was.
        select(a, R.id.write_gb_area_spinner, 2);
        type(a, R.id.write_gb_start_editText, "0");
        type(a, R.id.write_gb_content_editText, "CAFE");
        assertEquals("Write success.", answer(a, R.id.write_gb_btn));
        assertEquals("CAFE7788", tag.getUser());
        // Lock area position 1 should set lock entry 0x10 on the GB tag, as asserted below.
        select(a, R.id.lock_gb_area_spinner, 1);
        select(a, R.id.lock_gb_type_spinner, 1);
        type(a, R.id.lock_gb_pwd_editText, "0");
        assertEquals("Lock success.", answer(a, R.id.lock_gb_btn));
        assertEquals(1, tag.getLock(0x10));
        type(a, R.id.destroy_gb_pwd_editText, "87654321");
        assertEquals("Kill success.", answer(a, R.id.destroy_gb_btn));
        assertTrue(tag.isKilled());
    }

    @Test
    public void writeLockAndKillAGjbTag() {
        Activity a = writeTab(R.id.new_read_gjb);
        Tag tag = reader.reader().findTag(GJB_EPC);
        select(a, R.id.write_gjb_epc_spinner, 1);
        type(a, R.id.write_gjb_start_editText, "0");
        // The 25 typed hex digits come back as a 28-digit EPC with three leading zeros.
        type(a, R.id.write_gjb_content_editText, "22000000000000000000000B2");
        assertEquals("Write success.", answer(a, R.id.write_gjb_btn));
        assertEquals("00022000000000000000000000B2", tag.getEpc());
        select(a, R.id.write_gjb_epc_spinner, 0);
        // Lock area position 3 with type position 1 sets lock entry 3, and the kill then uses
        // password 11223344.
        select(a, R.id.lock_gjb_area_spinner, 3);
        select(a, R.id.lock_gjb_type_spinner, 1);
        type(a, R.id.lock_gjb_pwd_editText, "0");
        assertEquals("Lock success.", answer(a, R.id.lock_gjb_btn));
        assertEquals(1, tag.getLock(3));
        type(a, R.id.destroy_gjb_pwd_editText, "11223344");
        assertEquals("Kill success.", answer(a, R.id.destroy_gjb_btn));
        assertTrue(tag.isKilled());
    }

    @Test
    public void emptyInputsAreRefusedBeforeAnythingIsSent() {
        // No inventory runs first, so the 6C checks below fail on their own empty fields. The
        // hints come in order: start address, content, lock password, kill password.
        Activity a = NewInventoryFragmentTest.start();
        NewInventoryFragmentTest.tab(a, R.id.navigation_write);
        type(a, R.id.write_6c_start_editText, "");
        click(a, R.id.write_6c_btn);
        assertEquals(a.getString(R.string.write_hint_2), toast());
        type(a, R.id.write_6c_start_editText, "1");
        click(a, R.id.write_6c_btn);
        assertEquals(a.getString(R.string.write_hint_3), toast());
        click(a, R.id.lock_6c_btn);
        assertEquals(a.getString(R.string.write_hint_4), toast());
        click(a, R.id.destroy_6c_btn);
        assertEquals(a.getString(R.string.write_hint_5), toast());
        NewInventoryFragmentTest.tab(a, R.id.navigation_inventory);
        click(a, R.id.new_read_b);
        NewInventoryFragmentTest.tab(a, R.id.navigation_write);
        // With 6B chosen but no 6B tag read, write and lock both give write_6b_hint_1.
        click(a, R.id.write_6b_btn);
        assertEquals(a.getString(R.string.write_6b_hint_1), toast());
        click(a, R.id.lock_6b_btn);
        assertEquals(a.getString(R.string.write_6b_hint_1), toast());
        // Once a 6B tag is listed, an empty address gives write_hint_2 for both lock and query. No
        // byte on the tag ends up locked.
        NewInventoryFragmentTest.readOnce(a, R.id.new_read_b);
        NewInventoryFragmentTest.tab(a, R.id.navigation_write);
        click(a, R.id.lock_6b_btn);
        assertEquals(a.getString(R.string.write_hint_2), toast());
        click(a, R.id.lock_6b_query_btn);
        assertEquals(a.getString(R.string.write_hint_2), toast());
        assertTrue(reader.reader().findTag(TID6B).getLockedBytes().isEmpty());
    }
}
