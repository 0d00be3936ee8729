/*
 * Drives the video MD5 screen end to end from Home, using a clip from server.links copied into the
 * cache as the user's pick and handed back through the picker's result. The old-MD5 label must
 * then show that file's hash. The first convert tap, before the user is VIP, only opens the VIP
 * prompt. After becomeVip, the screen must write exactly one file to the copyWritingVideo folder
 * under Movies and show that file's MD5. The copy must hash differently from the pick yet probe
 * the same under the host's ffprobe, and the player must get an .mp4 URL.
 */
package com.quasarix.wenantiqu.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.NewMainActivity;

import org.junit.Test;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** Home's "修改MD5": a copy of the chosen video with another MD5, saved to the album, still a video. */
public class MD5ActivityTest extends VideoScreenTest {
    /**
     * Hex MD5 of the whole file. Signum 1 keeps the digest non-negative, and %032x pads leading
     * zeros, so a digest whose first byte is 0x00 still gives 32 digits rather than 30 and matches
     * the screen's text.
     */
    private static String md5(File file) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))));
    }

    /** What ffprobe reads of a video: its streams and duration; it fails on a file it cannot read. */
    private static String probe(File file) throws Exception {
        // Runs ffprobe from the host's PATH. -v error limits its messages to errors, and csv=p=0
        // prints each stream's codec_type and the format duration as bare values, one per line.
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration",
                "-of", "csv=p=0", file.getAbsolutePath()).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so a full pipe cannot stall ffprobe. A
        // nonzero exit fails the test with that output as the message.
        String out = new String(ffprobe.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(out, 0, ffprobe.waitFor());
        return out;
    }

    @Test
    public void md5ChangesAndTheVideoStaysReadable() throws Exception {
        File chosen = new File(context.getCacheDir(), "chosen.mp4");
        Files.copy(server.links.clip().toPath(), chosen.toPath());
        NewMainActivity main = enterApp();
        signIn();
        MD5Activity screen = openFromHome(main, R.id.ll_get_md5);

        tap(screen.findViewById(R.id.selectVideo));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("video/*", ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        TextView oldMd5 = screen.findViewById(R.id.tv_old_md5);
        waitFor(() -> oldMd5.length() > 0);
        assertEquals("原MD5：" + md5(chosen), oldMd5.getText().toString());

        tap(screen.findViewById(R.id.bt_md5));
        // Without VIP the tap only raises the prompt; the base class's unpay resets the VIP state
        // after the test.
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通VIP会员，解锁功能"));
        becomeVip();
        tap(screen.findViewById(R.id.bt_md5));
        TextView newMd5 = screen.findViewById(R.id.tv_new_md5);
        waitFor(() -> newMd5.length() > 0);

        File[] album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "copyWritingVideo").listFiles();
        // Exactly one file must be in the folder, so album[0] is the copy this tap saved.
        assertEquals(1, album.length);
        assertEquals("新MD5：" + md5(album[0]), newMd5.getText().toString());
        assertNotEquals(md5(chosen), md5(album[0]));
        // Equal probe output means the same kinds of streams and the same duration.
        assertEquals(probe(chosen), probe(album[0]));
        assertTrue(((JCVideoPlayerStandard) screen.findViewById(R.id.playerstandard)).url.endsWith(".mp4"));
    }
}
