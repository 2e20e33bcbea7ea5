package com.zalratec.demo_x.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Plain-text export: the app's own helper, not android.text.TextUtils.
 */
public class TextUtils {

    /**
     * Appends one line to dir/fileName, making the folder and the file when they are missing.
     * A failure (no storage permission, a name the file system refuses) is printed and the line
     * is lost, as the caller shows its own result.
     */
    public static void writeTxtToFile(String line, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) folder.mkdirs();
        try (Writer writer = new OutputStreamWriter(
                new FileOutputStream(new File(folder, fileName), true), StandardCharsets.UTF_8)) {
            writer.write(line);
            writer.write("\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
