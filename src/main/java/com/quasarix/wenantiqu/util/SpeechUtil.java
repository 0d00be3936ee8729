package com.quasarix.wenantiqu.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Dictation in Mandarin over Android's own speech recognizer. The listener hears the text while it is
 * spoken (partial results, without sentence marks) and the final result ending in a sentence mark;
 * the dictation screen keeps only text with a sentence mark.
 */
public class SpeechUtil {
    private static final String TAG = "SpeechUtil";
    private static final String LANGUAGE = "zh-CN";

    private static Context appContext;
    private static SpeechRecognizer recognizer;

    /** Prepares the recognizer; call on the main thread before startDictation. */
    public static void init(Context context) {
        // A repeated init destroys the old recognizer first, so only one is ever kept.
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        appContext = context.getApplicationContext();
        // With no recognition service, recognizer stays null and startDictation shows a toast
        // instead.
        if (SpeechRecognizer.isRecognitionAvailable(appContext)) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(appContext);
        }
    }

    /** Listens once until the speaker stops and hands the recognized text to the listener. */
    public static void startDictation(final OnRecognizerSuccessListener listener) {
        if (recognizer == null) {
            if (appContext != null) {
                Toast.makeText(appContext, "当前设备不支持语音识别", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Ends any session still running before the new listener and intent take over.
        recognizer.cancel();
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results == null ? null
                        : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Only the first hypothesis is passed on.
                if (texts != null && !texts.isEmpty() && texts.get(0) != null && listener != null) {
                    listener.onSuccess(withSentenceMark(texts.get(0).trim()));
                }
            }

            @Override
            public void onError(int error) {
                Log.e(TAG, "recognition error " + error);
                // ERROR_CLIENT gets no toast. No match or speech timeout asks the user to say it
                // again, and any other error shows a general message.
                if (appContext != null && error != SpeechRecognizer.ERROR_CLIENT) {
                    Toast.makeText(appContext, error == SpeechRecognizer.ERROR_NO_MATCH
                            || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT ? "没有听清，请再说一遍" : "语音识别出错了，请稍后再试",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                ArrayList<String> texts = partialResults == null ? null
                        : partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (texts != null && !texts.isEmpty() && texts.get(0) != null && listener != null) {
                    // an unfinished sentence: any mark a recognizer put in is not yet an end
                    listener.onSuccess(texts.get(0).replaceAll("[。？！.?!]", "").trim());
                }
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, LANGUAGE);
        // Partial results let the screen show text while it is still being spoken.
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizer.startListening(intent);
    }

    /** Android's recognizer seldom punctuates: a result gets a final "。" unless it ends in 。？！ already. */
    private static String withSentenceMark(String text) {
        // Examples: "你好" becomes "你好。", "好吗?" becomes "好吗？", "好," becomes "好。", and "" stays
        // empty.
        if (text.isEmpty() || text.endsWith("。") || text.endsWith("？") || text.endsWith("！")) {
            return text;
        }
        char last = text.charAt(text.length() - 1);
        // An ASCII ? or ! is swapped for its full-width form rather than followed by "。".
        if (last == '?') {
            return text.substring(0, text.length() - 1) + "？";
        }
        if (last == '!') {
            return text.substring(0, text.length() - 1) + "！";
        }
        // A trailing period or comma is dropped, so the result never ends in two marks.
        if (last == '.' || last == '，' || last == ',') {
            text = text.substring(0, text.length() - 1);
        }
        return text + "。";
    }

    public interface OnRecognizerSuccessListener {
        void onSuccess(String results);
    }
}
