/*
 * Checks that the video-to-text screen refuses a video longer than two hours before any extraction
 * starts. chooseVideo, shared with the recognition test, grants storage permissions, opens the
 * screen from Home, taps the picker button and feeds the chosen file back as the picker's result.
 */
package com.quasarix.wenantiqu.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Video to text (Home's "视频转文字"): the checks before any work. The whole job: Native_GetTextRecognitionTest. */
public class Native_GetTextActivityTest extends VideoScreenTest {
    /** Opens the screen from Home, signed in, and chooses the video through the album picker (Matisse). */
    static Native_GetTextActivity chooseVideo(NewMainActivity main, File video) {
        // Granted up front so the screen goes straight to the picker without a permission request.
        shadowOf((Application) main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Native_GetTextActivity screen = openFromHome(main, R.id.ll_get_text_from_native);
        tap(screen.findViewById(R.id.rl_tip_select_video));
        // The album picker is started for a result, and the video's file URI is returned to it as
        // if chosen.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return screen;
    }

    /** A video longer than 2 hours is refused before its sound is taken out. */
    @Test
    public void videoOverTwoHoursIsRefused() throws Exception {
        File video = new File(context.getCacheDir(), "long.mp4");
        // A real clip is copied so the file exists; its duration is set separately below.
        Files.copy(server.links.clip().toPath(), video.toPath());
        // (2 × 3600 + 1) × 1000 = 7201000 ms, one second over two hours.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf((2 * 3600 + 1) * 1000));
        NewMainActivity main = enterApp();
        signIn();
        Native_GetTextActivity screen = chooseVideo(main, video);
        waitFor(() -> "超过2小时视频时长限制".equals(ShadowToast.getTextOfLatestToast()));
        // File.list gives null when the directory does not exist, so no EpMedia folder means no
        // sound was taken out.
        assertNull(new File(screen.getExternalFilesDir(null), "EpMedia").list());
    }
}
