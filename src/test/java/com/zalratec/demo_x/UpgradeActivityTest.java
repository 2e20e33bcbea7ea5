/*
 * Tests the baseband upgrade in UpgradeActivity and UpgradeActivity1, fed by the system file
 * picker. setUp connects the reader, grants the storage permissions and writes a 600-byte file
 * into a temporary folder. pick drives the picker through Robolectric's activity shadow: it clicks
 * select, checks the launched intent and returns a chosen URI. flashes presses upgrade and waits
 * for the reader's reset before checking the toast, the full progress bar and the upgrade log. The
 * nested Documents provider serves the same file for a content URI.
 */
package com.zalratec.demo_x;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.EditText;

import com.daimajia.numberprogressbar.NumberProgressBar;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

/** Baseband upgrade from a picked file: packets with progress, the outcome, then the reset. */
public class UpgradeActivityTest extends ReaderScreenTestBase {
    @Rule
    public ReaderTestSupport reader = new ReaderTestSupport("READER BASE=1.0.0");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Static so the static Documents provider, which Robolectric creates without a test instance,
     * can reach it; setUp replaces it before each test.
     */
    private static File picked;

    @Before
    public void setUp() throws Exception {
        connect(reader);
        // All-files access and storage reading granted, so the picker opens at once.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        picked = folder.newFile("base.bin");
        // 600 zero bytes; flashes expects the log to report these 600 bytes as 3 packets.
        Files.write(picked.toPath(), new byte[600]);
    }

    /**
     * Clicks select, takes the intent started for a result, checks it is GET_CONTENT, then returns
     * RESULT_OK with uri and idles so the activity handles the result.
     */
    private static void pick(Activity activity, Uri uri) {
        activity.findViewById(R.id.select_bin_file).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private void flashes(Activity activity) throws Exception {
        activity.findViewById(R.id.upgrade_btn).performClick();
        // A reset count of 1 marks the end of the upgrade, after which the toast, progress and log
        // are checked.
        await(() -> reader.reader().getResetCount() == 1);
        assertEquals(activity.getString(R.string.upgrade_hint5), ShadowToast.getTextOfLatestToast());
        assertEquals(100, ((NumberProgressBar) activity.findViewById(R.id.upgradeBar)).getProgress());
        assertEquals("baseband: 3 packets, 600 bytes", reader.reader().getUpgradeLog().get(0));
    }

    @Test
    public void upgradesFromAPickedBinFile() throws Exception {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        pick(activity, Uri.fromFile(picked));
        assertEquals(picked.getPath(), ((EditText) activity.findViewById(R.id.bin_file_path)).getText().toString());
        flashes(activity);
    }

    @Test
    public void refusesAFileThatIsNotBin() throws Exception {
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        // A non-.bin file is refused with the hint1 toast and the path field stays empty.
        pick(activity, Uri.fromFile(folder.newFile("notes.txt")));
        assertEquals(activity.getString(R.string.upgrade_hint1), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.bin_file_path)).getText().toString());
    }

    @Test
    public void upgradesFromAPickedDocument() throws Exception {
        // Registers Documents under the authority used by the content URI below, so the activity's
        // resolver reaches it.
        Robolectric.setupContentProvider(Documents.class, "picked.documents");
        UpgradeActivity1 activity = Robolectric.buildActivity(UpgradeActivity1.class).setup().get();
        pick(activity, Uri.parse("content://picked.documents/base.bin"));
        // For a content URI the field shows the provider's display name, not a file path.
        assertEquals("base.bin", ((EditText) activity.findViewById(R.id.bin_file_path)).getText().toString());
        flashes(activity);
    }

    /** A document provider holding the picked file: its name, size and content. */
    public static class Documents extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A null projection falls back to display name and size, the columns read for an
            // openable document.
            String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // SIZE gets the file length as a long (600 here); every other column gets the file
                // name.
                row[i] = OpenableColumns.SIZE.equals(columns[i]) ? (Object) picked.length() : picked.getName();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Whatever the URI, the provider opens the temporary file read-only.
            return ParcelFileDescriptor.open(picked, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "application/octet-stream";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
