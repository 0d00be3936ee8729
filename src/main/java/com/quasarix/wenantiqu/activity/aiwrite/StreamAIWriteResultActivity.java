/*
 * Shows an AI writing result that streams in over a WebSocket, and lets the user copy it, export
 * it as a shared text file, or have it read aloud. onCreate reads the command and type from the
 * intent, appends a content-restriction instruction to the command and opens the socket. Each
 * onNext chunk is parsed as JSON, appended to the shared result buffer and rendered, until a
 * "stop" finish reason or an error closes the socket. The isCreate flag, set while chunks arrive,
 * blocks copy, export and reading mid-stream. When ZZApplication.isShowAd is on, copy and export
 * also require vipState "1"; otherwise a dialog offers VipPayActivity.
 */
package com.quasarix.wenantiqu.activity.aiwrite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.NetworkUtils;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.BaseActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.FileUtils;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.scoket.ChatWebSocketListener;
import com.quasarix.wenantiqu.util.scoket.WebSocketManager;

import java.io.File;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket请求流
 */
public class StreamAIWriteResultActivity extends BaseActivity implements View.OnClickListener, TextToSpeech.OnInitListener {
    private ImageView iv_left;
    private RelativeLayout rl_left_back;
    private TextView tv_base_title;
    private FrameLayout flExport;
    private FrameLayout flCopy;
    private WebSocketManager webSocketManager;
    /**
     * Accumulates every streamed delta; the view is always re-rendered from this whole buffer
     * rather than from single chunks.
     */
    private StringBuilder result = new StringBuilder();
    private ProgressBar progressBar;
    private TextView tvContent;
    private LinearLayout llButtonsContain;
    private SharedPreferencesSettings sps;
    private RelativeLayout rlRes;
    private LinearLayout llRead;
    private TextToSpeech tts;
    private LinearLayout iv_used;
    private String aicmd;
    /**
     * Becomes true on the first non-stop chunk and false on "stop" or on error. Before any chunk
     * arrives it is still false, so copy and export are not blocked then.
     */
    private boolean isCreate = false;
    /**
     * Last text handed to TTS. It is compared in speakText to toggle between speaking and
     * stopping. An empty value means nothing is currently marked as spoken.
     */
    private String ttsContent="";
    private NestedScrollView scrollContent;
    private String type;// write文案写作,rewrite文案改写,writeContinue文案续写

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_ai_write_result);
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        rl_left_back = findViewById(R.id.rl_left_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        scrollContent = findViewById(R.id.scroll_content);
        tvContent = findViewById(R.id.tv_content);
        progressBar = findViewById(R.id.progressBar);
        llButtonsContain = findViewById(R.id.ll_buttons_contain);
        rlRes = findViewById(R.id.rl_res);
        llRead = findViewById(R.id.ll_read);

        flExport = findViewById(R.id.fl_export);
        flCopy = findViewById(R.id.fl_copy);

        type = getIntent().getStringExtra("type");
        aicmd = getIntent().getStringExtra("aicmd");
        // The extra instruction is appended to whatever the intent supplied. If the extra was
        // absent, string concatenation turns the null into the literal text "null".
        aicmd = aicmd + "。注意:如果要写的主题涉及政治或低俗或色情或人伦或暴力或者涉及未成年人不良、负面导向内容（如展示校园暴力、未成年恋爱等），就请拒绝回答，并告知原因。";
        // The socket is opened before the TTS engine and the title are set up. All three are
        // independent, so this order has no effect on the result.
        doConnectSocket(aicmd);

        sps = new SharedPreferencesSettings(mContext);
        tts = new TextToSpeech(mContext, this);

        switch (type) {
            case "write":
                tv_base_title.setText("文案写作");
                break;
            case "rewrite":
                tv_base_title.setText("文案改写");
                break;
            case "writeContinue":
                tv_base_title.setText("文案续写");
                break;
        }
        flCopy.setOnClickListener(v -> {
            if (!PreventDoubleClickUtil.noDoubleClick()) return;
            // isCreate is checked first, so a partial stream is never copied. The VIP gate below
            // only applies when ads are enabled.
            if (isCreate) {
                Toast.makeText(mContext, "正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ZZApplication.isShowAd) {
                if ("1".equals(sps.getPreferenceValue("vipState", "").trim())) {
                    String content = tvContent.getText().toString().trim();
                    // The trimmed text is never null, so this only normalises an empty string to
                    // empty. The clipboard always receives a non-null value.
                    content = TextUtils.isEmpty(content) ? "" : content;
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", content);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
                } else {
                    showNormalDialog2("开通VIP会员，解锁功能");
                }
            } else {
                String content = tvContent.getText().toString().trim();
                content = TextUtils.isEmpty(content) ? "" : content;
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", content);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
            }
        });
        flExport.setOnClickListener(v -> {
            if (!PreventDoubleClickUtil.noDoubleClick()) return;
            if (isCreate) {
                Toast.makeText(mContext, "正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
            if (ZZApplication.isShowAd) {
                if ("1".equals(sps.getPreferenceValue("vipState", "").trim())) {
                    String content = tvContent.getText().toString();
                    // Unlike copy, the text is not trimmed here. A result made only of whitespace
                    // is still exported.
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(mContext, "没有可导出的内容", Toast.LENGTH_SHORT).show();
                    } else {
                        doShare(content);
                    }
                } else {
                    showNormalDialog2("开通VIP会员，解锁功能");
                }
            } else {
                String content = tvContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "没有可导出的内容", Toast.LENGTH_SHORT).show();
                } else {
                    doShare(content);
                }
            }
        });
        // Reading has no VIP gate and no double-click guard. A quick second tap therefore reaches
        // speakText's stop branch.
        llRead.setOnClickListener(v -> {
            if (isCreate) {
                Toast.makeText(mContext, "正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                return;
            }
            String content = tvContent.getText().toString();
            speakText(content);
        });

    }

    @Override
    public void onClick(View v) {
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String userPhone = sps.getPreferenceValue("userPhone", "");
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
        }
    }

    /**
     * 导出分享
     *
     * @param fileContent 要导出的内容
     */
    public void doShare(String fileContent) {
        // The file name is the current epoch milliseconds plus ".txt", for example 1234 becomes
        // "1234.txt". Repeated exports therefore create separate files instead of overwriting one.
        FileUtils file = new FileUtils();
        String fileName = System.currentTimeMillis() + "";
        fileName += ".txt";
        // The folder sits under the app-specific external files directory, in a subfolder named by
        // ZZApplication.platSign. The directory and the file are created before writing.
        String sdCardRoot = getExternalFilesDir(null).getAbsolutePath() + File.separator + ZZApplication.platSign;
        file.mkdir(sdCardRoot);
        file.createFile(sdCardRoot, fileName);
        file.writeFile(sdCardRoot, fileName, fileContent, false);
        String TRAVEL_CAMERA_PATH_IMAGE = sdCardRoot + File.separator + fileName;
        shareFile(TRAVEL_CAMERA_PATH_IMAGE);
    }

    /**
     * 分享文件
     *
     * @param path 文件路径
     */
    private void shareFile(String path) {
        File file = new File(path);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.quasarix.wenantiqu.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("text/plain");
        // FLAG_ACTIVITY_NEW_TASK is set on the share intent. The chooser wraps it and lists the
        // apps that accept text/plain streams.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * 连接socket
     */
    private void doConnectSocket(String aicmd) {
        // The user code read from preferences is appended as the last path segment of the socket
        // URL.
        String userCode = sps.getPreferenceValue("userCode", "");
        String url = "ws://chat-server.example:8099/websocket/" + userCode;
        // The parameter shadows the field, so the fixed prefix is only added to the copy sent
        // through the listener. The aicmd field keeps the unprefixed text.
        aicmd = "INeedTecentAiCmd" + aicmd;
        ChatWebSocketListener chatWebSocketListener = new ChatWebSocketListener(aicmd);
        webSocketManager = new WebSocketManager();
        chatWebSocketListener.setResListener(new ChatWebSocketListener.ResListener() {
            @Override
            public void onNext(String response) {
                // Strips the "data: " framing so the remainder parses as JSON. Only choices[0] is
                // read, taking delta.content and finish_reason from it.
                String info = response.replace("data: ", "");
                runOnUiThread(() -> {
                    if (progressBar.getVisibility()==View.VISIBLE){
                        progressBar.setVisibility(View.GONE);
                    }
                    // A chunk missing choices, delta, content or finish_reason throws
                    // JSONException. It is only logged, and that chunk is dropped without changing
                    // isCreate.
                    try {
                        JSONObject object = new JSONObject(info);
                        JSONArray choices = object.getJSONArray("choices");
                        JSONObject obj = choices.getJSONObject(0);
                        JSONObject delta = obj.getJSONObject("delta");
                        String content = delta.getString("content");
                        String finished = obj.getString("finish_reason");

                        // On "stop" the content of that final chunk is not appended; the view is
                        // re-rendered from the buffer as it stands. The socket is closed, and the
                        // scroll waits 500 ms so layout can settle.
                        if ("stop".equals(finished)) {
                            isCreate = false;
                            tvContent.setText(result.toString());
                            webSocketManager.close();
                            scrollContent.postDelayed(() -> scrollContent.fullScroll(NestedScrollView.FOCUS_DOWN), 500);
                        } else {
                            isCreate = true;
                            result.append(content);
                            tvContent.setText(result.toString());
                            // The view scrolls down after every chunk so the newest text stays
                            // visible while streaming.
                            smoothToBottom();
                        }
                    } catch (JSONException e) {
                        Log.e("xxx", e.getLocalizedMessage());
                    }
                });
            }

            @Override
            public void onError(String error) {
                runOnUiThread(() -> {
                    try {
                        // If nothing was received the user sees an error placeholder; otherwise
                        // the partial text is kept.
                        if (TextUtils.isEmpty(result.toString())) {
                            tvContent.setText("出错了，请稍后再试...");
                        } else {
                            tvContent.setText(result.toString());
                        }
                        scrollContent.postDelayed(() -> scrollContent.fullScroll(NestedScrollView.FOCUS_DOWN), 500);
                    } catch (Exception e){
                        Log.e("xxx", e.getLocalizedMessage());
                    } finally {
                        // The finally block clears isCreate and closes the socket even if updating
                        // the view throws. This re-enables copy, export and reading.
                        isCreate = false;
                        webSocketManager.close();
                    }
                });
            }

        });
        tvContent.setVisibility(View.VISIBLE);
        // The listener is attached before connect so no early message is missed. When offline, no
        // connection is made, the spinner is hidden and the network message replaces the content.
        if (NetworkUtils.isConnected()) {
            webSocketManager.connect(url, chatWebSocketListener);
        } else {
            progressBar.setVisibility(View.GONE);
            tvContent.setText(R.string.network_is_not_available);
            Toast.makeText(mContext, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 平滑滚动到底部
     */
    private void smoothToBottom() {
        // The offset is the child's measured height minus the viewport height. For example, 1500 -
        // 1000 scrolls to y = 500, while content shorter than the viewport gives 0 or less and no
        // scroll happens.
        int offset = scrollContent.getChildAt(0).getMeasuredHeight() - scrollContent.getHeight();
        if (offset > 0) {
            scrollContent.smoothScrollTo(0, offset);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The socket may already be closed by "stop" or an error. It is closed again here to cover
        // leaving mid-stream.
        if (webSocketManager!=null){
            webSocketManager.close();
        }
        if (tts != null) {
            // stop halts any speech in progress, then shutdown releases the engine. tts must not
            // be used after this.
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            // Locale.US is tried first. Any result other than LANG_COUNTRY_AVAILABLE or
            // LANG_AVAILABLE (including a variant-level match) switches to Locale.CHINA.
            if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                // 英文语言不可用时改用中文
                result = tts.setLanguage(Locale.CHINA);
            }
            // 设置语速
            tts.setSpeechRate(1.8f);
        }
    }

    /**
     * 朗读文本内容，再次朗读相同内容时停止
     *
     * @param readContent 要朗读的文本
     */
    public void speakText(String readContent) {
        // Calls toggle on the text. New text flushes the queue and starts speaking; the same text
        // again stops speech and resets ttsContent, so a third tap speaks once more.
        if (!ttsContent.equals(readContent)) {
            ttsContent = readContent;
            if (tts != null) {
                tts.speak(readContent, TextToSpeech.QUEUE_FLUSH, null, "write");
            }
        } else {
            if (tts != null) {
                tts.stop();
                ttsContent = "";
            }
        }
    }

    /**
     * 弹出确认框————使用普通样式弹框
     */
    private void showNormalDialog2(String txt) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("提示");
        normalDialog.setMessage(txt);
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // choose a button. Cancel only closes it.
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(StreamAIWriteResultActivity.this, VipPayActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }
}
