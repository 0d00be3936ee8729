/*
 * Tests AudioRecognizerActivity's dictation and its follow-up actions. A recognition service is
 * registered with the package manager so that an intent for RecognitionService.SERVICE_INTERFACE
 * resolves. Dictation first sends a non-VIP to VipPayActivity, then asks a VIP for RECORD_AUDIO,
 * and the test delivers the grant by hand. Finished results are then fed through
 * ShadowSpeechRecognizer. The second test sets the text directly and checks copy, next and rewrite
 * against DBHelper's history and the Intents that were started.
 */
package com.quasarix.wenantiqu.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.List;

public class AudioRecognizerActivityTest extends AudioTest {
    private AudioRecognizerActivity openDictation() {
        AudioRecognizerActivity screen = open(enterApp(), R.id.ll_tools_speek);
        signIn();
        return screen;
    }

    /** Dictation is for VIPs; after RECORD_AUDIO, only results with 。？！ are appended (partial ones are not). */
    @Test
    public void dictationAppendsFinishedSentences() {
        ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        // Without this filter no service answers the recognition interface.
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        AudioRecognizerActivity screen = openDictation();

        tap(screen.findViewById(R.id.cl_say));
        assertEquals(VipPayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        becomeVip();
        tap(screen.findViewById(R.id.cl_say));
        // The request's first permission must be RECORD_AUDIO.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The grant is applied to the application and then passed to the screen's callback by
        // hand; 1001 is the request code given here.
        screen.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});

        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        EditText text = screen.findViewById(R.id.tv_txt);
        shadowOf(recognizer).triggerOnPartialResults(results("今天天气"));
        // A partial result leaves the text empty.
        assertEquals("", text.getText().toString());
        shadowOf(recognizer).triggerOnResults(results("今天天气很好"));
        // A final result without an ending mark gets "。" added.
        assertEquals("今天天气很好。", text.getText().toString());
        shadowOf(recognizer).triggerOnResults(results("我们出去走走吧?"));
        // An ASCII "?" becomes the full-width "？", and each sentence is appended after the
        // previous one: "今天天气很好。" plus "我们出去走走吧？".
        assertEquals("今天天气很好。我们出去走走吧？", text.getText().toString());
        // The next button is visible once there is text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_go_next).getVisibility());
    }

    /** Copy saves the text and puts it on the clipboard; next saves and opens it; rewrite takes it along. */
    @Test
    public void copySaveAndRewrite() {
        AudioRecognizerActivity screen = openDictation();
        ((EditText) screen.findViewById(R.id.tv_txt)).setText("口述的一段文案。");

        // Copy here works without becomeVip, and it also writes a history entry.
        tap(screen.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("口述的一段文案。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        List<HistoryEntity> saved = new DBHelper(context).getHistory(phone());
        assertEquals("口述的一段文案。", saved.get(0).getWenanContent());

        tap(screen.findViewById(R.id.ll_go_next));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(WenAnHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        HistoryEntity shown = (HistoryEntity) detail.getSerializableExtra("obj");
        assertEquals("口述的一段文案。", shown.getWenanContent());
        // Next saves the same text again, so there are now two entries.
        assertEquals(2, new DBHelper(context).getHistory(phone()).size());

        tap(screen.findViewById(R.id.tv_go_rewrite));
        Intent rewrite = shadowOf(screen).getNextStartedActivity();
        assertEquals(AIWriteRewriteActivity.class.getName(), rewrite.getComponent().getClassName());
        assertEquals("口述的一段文案。", rewrite.getStringExtra("content"));
    }

    /**
     * Builds a single-candidate result list under SpeechRecognizer's recognition key, as the
     * trigger methods expect.
     */
    private static Bundle results(String text) {
        Bundle bundle = new Bundle();
        ArrayList<String> texts = new ArrayList<>();
        texts.add(text);
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
        return bundle;
    }
}
