/*
 * Checks AudioNativeFromMediaActivity launched on its own, after sign-in. With a wav and an ogg in
 * the media library, only the wav is listed. Choosing it uploads the file, and the screen finishes
 * with RESULT_OK and the recognised text in "data_return".
 */
package com.quasarix.wenantiqu.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;

import org.junit.Test;

public class AudioNativeFromMediaActivityTest extends AudioTest {
    /** The media library's audio is listed; the chosen file is uploaded and its text returned. */
    @Test
    public void mediaListUploadsAndReturnsText() throws Exception {
        signIn();
        mediaLibraryTone("采访.wav", 2);
        mediaLibraryTone("铃声.ogg", 1);

        AudioNativeFromMediaActivity screen = launch(new Intent(context, AudioNativeFromMediaActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0).findViewById(R.id.btn_right_now_use));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The returned text must be non-empty and hold only CJK ideographs and the marks ，。！？.
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("data_return").matches("[\\u4e00-\\u9fff，。！？]+"));
    }
}
