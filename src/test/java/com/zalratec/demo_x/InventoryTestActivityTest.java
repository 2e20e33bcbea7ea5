/*
 * Runs InventoryTestActivity's repeated inventory test against a test reader that holds four tags
 * on antennas 1 and 2. Each test sets the end conditions through settings(), presses Start, and
 * waits until Start is enabled again, which marks the end of the run. It then checks the round,
 * tag and success counters and the log list that log() flattens. Other cases cover the log file
 * written to Download, a run with no end condition, and a run whose saved antenna value makes it
 * fail.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.zalratec.demo_x.util.MMkvUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class InventoryTestActivityTest extends ReaderScreenTestBase {
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport(
            "6C EPC=E2000017221101441890AB01 ANT=1",
            "6C EPC=E2000017221101441890AB02 ANT=1",
            "6C EPC=E2000017221101441890AB03 ANT=1,2",
            "6C EPC=E2000017221101441890AB04 ANT=2");
    private InventoryTestActivity a;

    @Before
    public void open() {
        // Links to this rule's reader before the activity is built, so the screen starts against
        // it.
        connect(reader);
        a = Robolectric.buildActivity(InventoryTestActivity.class).setup().get();
    }

    /** Read time off, so each round ends only when the tag target is met (or on Stop). */
    private void settings(String tags, String rounds, String interval) {
        a.test_readTime_box.setChecked(false);
        a.test_tags_box.setChecked(true);
        a.test_tags_edit.setText(tags);
        a.test_count_edit.setText(rounds);
        a.test_interval_edit.setText(interval);
    }

    /**
     * Joins every log message, one per line, so that a single contains() can search the whole run.
     */
    private String log() {
        StringBuilder s = new StringBuilder();
        for (InventoryTestActivity.LogItem item : a.logList) s.append(item.getMsg()).append('\n');
        return s.toString();
    }

    @Test
    public void roundsEndAtTheTagTarget() {
        settings("3", "2", "0");
        click(a.test_start_btn);
        // Start is disabled while the run is going and enabled again when it ends, so the await
        // below waits for both rounds to finish.
        assertFalse(a.test_start_btn.isEnabled());
        await(() -> a.test_start_btn.isEnabled());
        // Two rounds were asked for and each one reached the 3-tag target, so the success rate is
        // 100%.
        assertEquals("2", a.test_cur_loop.getText().toString());
        assertEquals("3", a.test_cur_tags.getText().toString());
        assertEquals("100%", a.test_cur_success.getText().toString());
        // The whole log is passed as the assertion message, so a failure shows what was logged.
        assertTrue(log(), log().contains("tag count[3]"));
        assertTrue(log().contains("end Test2"));
        assertFalse(reader.reader().isInventoryRunning());
    }

    @Test
    public void stopEndsTheCurrentRound() {
        settings("10", "5", "0");
        click(a.test_start_btn);
        // Only three tags are ever seen, so the target of 10 is never met and round 1 can end only
        // through Stop.
        await(() -> a.tagMap.size() == 3);
        click(a.findViewById(R.id.test_stop_btn));
        await(() -> a.test_start_btn.isEnabled());
        assertEquals("1", a.test_cur_loop.getText().toString());
        // The stopped round missed its tag target, so it counts as a failure. No second round is
        // started after Stop.
        assertEquals("0%", a.test_cur_success.getText().toString());
        assertTrue(log().contains("tag count[3]"));
        assertFalse(log().contains("start Test2"));
    }

    @Test
    public void theLogIsSavedToDownload() throws Exception {
        // The write permission and the Download folder must both exist before the run, or the log
        // file cannot be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // The 300 ms interval keeps the single round going long enough for the save to happen
        // after "end Test1".
        settings("3", "1", "300");
        a.test_save_box.setChecked(true);
        click(a.test_start_btn);
        // The log lines reach the list on the main thread; stop feeding it while the file is written.
        await(() -> log().contains("end Test1"));
        while (a.isRunning.get()) Thread.sleep(10);
        // Only files named Log_*.txt are matched, and exactly one must come from this one-round
        // run.
        File[] files = download.listFiles((d, n) -> n.startsWith("Log_") && n.endsWith(".txt"));
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()));
        assertTrue(text, text.contains("start Test1") && text.contains("tag count[3]"));
    }

    @Test
    public void aRunNeedsAnEndCondition() {
        settings("3", "1", "0");
        // The read-time box is already off, so clearing the tag-count box leaves no end condition.
        // Start must then refuse with the toast and leave the reader idle.
        a.test_tags_box.setChecked(false);
        click(a.test_start_btn);
        assertEquals("请至少选择一项结束条件", ShadowToast.getTextOfLatestToast());
        assertTrue(a.test_start_btn.isEnabled());
        assertFalse(reader.reader().isInventoryRunning());
    }

    @Test
    public void aFailedRunLogsTheErrorAndReenablesStart() {
        // The saved antenna value is not made only of 0 and 1 characters. The run is expected to
        // fail, log an "Exception=>" entry and still re-enable Start.
        MMkvUtils.encode("pre_ant", "1x");
        settings("3", "1", "0");
        click(a.test_start_btn);
        await(() -> a.test_start_btn.isEnabled());
        assertTrue(log(), log().contains("Exception=>"));
    }
}
