package com.zalratec.demo_x.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The short beep a tag screen gives for each tag report. start() is called from the reader's
 * callback threads, often hundreds of times a second, so it only starts a tone and beeps at most
 * once per BEEP_MS; a beep still sounding is not cut off by the next report.
 */
public class VoiceUtils {

    private static final int BEEP_MS = 60;
    private static ToneGenerator toneGenerator;
    private static volatile long lastBeep;

    /**
     * Makes the tone generator once; later calls from other screens reuse it. A device that has no
     * free audio track leaves the screens silent instead of failing.
     */
    public static synchronized void init(Context context) {
        if (toneGenerator != null) return;
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        } catch (RuntimeException e) {
            toneGenerator = null;
        }
    }

    public static void start() {
        ToneGenerator tone = toneGenerator;
        if (tone == null) return;
        long now = android.os.SystemClock.uptimeMillis();
        if (now - lastBeep < BEEP_MS) return;
        lastBeep = now;
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
    }
}
