package com.quasarix.wenantiqu.activity.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasarix.wenantiqu.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/** What the audio screens' tests share: real audio files made with ffmpeg, taps, the signed-in user. */
abstract class AudioTest extends AppTest {
    @Before
    public void freshStart() throws Exception {
        server.recognition.uses.clear();
        // Robolectric's MediaPlayer plays any file, for a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Makes a real audio or video file with ffmpeg from a lavfi source, e.g. "sine=duration=3". */
    static File ffmpeg(File file, String... input) throws Exception {
        file.getParentFile().mkdirs();
        // Five fixed leading arguments, then the input, with the output path in the last slot.
        String[] command = new String[input.length + 6];
        command[0] = "ffmpeg";
        command[1] = "-nostdin";
        // -y overwrites files left by earlier runs, and -nostdin keeps ffmpeg from waiting on
        // input.
        command[2] = "-y";
        command[3] = "-loglevel";
        command[4] = "error";
        System.arraycopy(input, 0, command, 5, input.length);
        command[command.length - 1] = file.getPath();
        // inheritIO puts ffmpeg's errors in the test output. A nonzero exit fails the test.
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new AssertionError("ffmpeg failed for " + file);
        }
        return file;
    }

    static File tone(File file, int seconds) throws Exception {
        return ffmpeg(file, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds);
    }

    /** Makes a tone file of the media library (Robolectric's MediaStore provider picks its path under Music/). */
    File mediaLibraryTone(String name, int seconds) throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        // Stored in milliseconds; for example, 3 s becomes 3000.
        row.put(MediaStore.Audio.Media.DURATION, seconds * 1000L);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        // The provider chose the path. The tone is written there so the library row points at a
        // real file.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return tone(new File(cursor.getString(0)), seconds);
        }
    }

    /** Taps a view of the activity and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int id) {
        tap(from.findViewById(id));
        return follow(from);
    }

    /** Clicks the visible TextView under root that shows text. */
    static void clickText(View root, String text) {
        // Matches the whole text and clicks every match, idling the looper after each click.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
