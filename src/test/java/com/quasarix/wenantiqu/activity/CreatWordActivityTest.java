/*
 * Covers opening a text file shared from another app. A content URI is registered with
 * Robolectric's content resolver, the manifest is checked to route ACTION_VIEW of text/plain to
 * CreatWordActivity, and the screen is launched. The first test follows the text into the history
 * database, the clipboard, the rewrite screen and the saved-text detail. The second shows that an
 * intent without a MIME type yields an empty screen with the next step hidden. It also shows that
 * recreating the screen does not store the same text twice.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CreatWordActivityTest extends AppTest {
    /** A text file another app opens with this one is read, saved as a text, copied, rewritten and opened as saved. */
    @Test
    public void sharedTextIsSavedCopiedRewrittenAndOpened() {
        enterApp();
        signIn();
        String words = "第一行文案\n第二行文案";
        // Only the path shape matters here; the resolver returns whatever stream is registered for
        // this exact URI.
        Uri shared = Uri.parse("content://com.tencent.mobileqq.fileprovider/external_files/文案.txt");
        // A single stream can be read only once, which is enough for one launch.
        shadowOf(context.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(words.getBytes(StandardCharsets.UTF_8)));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "text/plain");
        // Resolution goes through the manifest's intent filters, so this fails if
        // CreatWordActivity stops declaring that it views text/plain.
        ResolveInfo target = context.getPackageManager().resolveActivity(view, 0);
        assertEquals(CreatWordActivity.class.getName(), target.activityInfo.name);

        // The intent is made explicit with the resolved class before launching.
        CreatWordActivity screen = launch(view.setClassName(context, target.activityInfo.name));
        assertEquals(words, ((TextView) screen.findViewById(R.id.tv_txt)).getText().toString());
        List<HistoryEntity> rows = new DBHelper(context).getHistory(phone());
        // The shared text is stored in the signed-in user's history as its first row.
        assertEquals(words, rows.get(0).getWenanContent());

        tap(screen.findViewById(R.id.btn_copy));
        assertEquals(words, context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        tap(screen.findViewById(R.id.tv_go_rewrite));
        // getNextStartedActivity takes the intent off the queue, so the next call sees only later
        // starts.
        Intent rewrite = shadowOf(screen).getNextStartedActivity();
        assertEquals(AIWriteRewriteActivity.class.getName(), rewrite.getComponent().getClassName());
        assertEquals(words, rewrite.getStringExtra("content"));
        tap(screen.findViewById(R.id.ll_go_next));
        Intent saved = shadowOf(screen).getNextStartedActivity();
        assertEquals(WenAnHistoryDetailActivity.class.getName(), saved.getComponent().getClassName());
        // The detail screen receives the same row that was stored, matched by id.
        assertEquals(rows.get(0).getId(), ((HistoryEntity) saved.getSerializableExtra("obj")).getId());
    }

    /** An address opened without a type shows an empty screen; a recreated screen keeps its one saved row. */
    @Test
    public void noTypeShowsNothingAndRecreatingSavesOnce() {
        enterApp();
        signIn();
        Uri shared = Uri.parse("content://com.tencent.mobileqq.fileprovider/external_files/文案.txt");
        // No type is set and no stream is registered for this launch, so there is no text to read.
        CreatWordActivity untyped = launch(new Intent(Intent.ACTION_VIEW, shared).setClass(context, CreatWordActivity.class));
        assertEquals("", ((TextView) untyped.findViewById(R.id.tv_txt)).getText().toString());
        // With nothing saved, the button to open the saved text stays hidden.
        assertEquals(View.GONE, untyped.findViewById(R.id.ll_go_next).getVisibility());

        // A supplier returns a fresh stream on every open, so the recreated activity can read the
        // text again; a single ByteArrayInputStream would already be drained.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(shared, () -> new ByteArrayInputStream("转过来的文案".getBytes(StandardCharsets.UTF_8)));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "text/plain").setClass(context, CreatWordActivity.class);
        // setup runs the full start, then recreate destroys the activity and builds a new one from
        // the same intent.
        ActivityController<CreatWordActivity> screen = Robolectric.buildActivity(CreatWordActivity.class, view).setup().recreate();
        List<HistoryEntity> rows = new DBHelper(context).getHistory(phone());
        // Two creations still leave exactly one row.
        assertEquals(1, rows.size());
        tap(screen.get().findViewById(R.id.ll_go_next));
        // The recreated screen still points at that one saved row.
        assertEquals(rows.get(0).getId(), ((HistoryEntity) shadowOf(screen.get()).getNextStartedActivity().getSerializableExtra("obj")).getId());
    }
}
