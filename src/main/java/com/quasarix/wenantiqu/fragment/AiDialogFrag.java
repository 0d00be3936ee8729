/*
 * Shows a bottom dialog that runs one of three AI text tasks (summary, error correction or
 * rewrite) on a stored history entry and shows the result. initView reads the entry and task type
 * from the arguments. It then either shows a result already cached in the local database or builds
 * a prompt and streams a reply over a WebSocket. doConnectSocket appends each streamed chunk to
 * result, and on the stop chunk saves the full text back to the database. The isCreate flag blocks
 * copy, export and read-aloud while chunks arrive. When ZZApplication.isShowAd is set, copy,
 * export and comparison also require the vipState preference to be "1".
 */
package com.quasarix.wenantiqu.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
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
import com.quasarix.wenantiqu.activity.TextBeyondComparerActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.util.FileUtils;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.util.scoket.ChatWebSocketListener;
import com.quasarix.wenantiqu.util.scoket.WebSocketManager;
import com.quasarix.wenantiqu.widgets.BaseBindingBottomDialog;

import java.io.File;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextToSpeech.OnInitListener because initView passes this fragment as the init
 * callback, and onInit then sets the speech language and rate.
 */
public class AiDialogFrag extends BaseBindingBottomDialog implements TextToSpeech.OnInitListener {
    /**
     * 存储AI返回的内容
     */
    private StringBuilder result = new StringBuilder();
    private WebSocketManager webSocketManager;
    /**
     * Becomes true on the first chunk without a stop reason and goes back to false on the stop
     * chunk or an error. It is still false while the dialog waits for the first chunk.
     */
    private boolean isCreate = false;


    private FrameLayout flContainer;
    private TextView tvCompare;
    private HistoryEntity bean;
    private TextView tvTitle;
    private ImageView ivClose;
    private NestedScrollView scrollContent;
    private TextView tvContent;
    private ProgressBar progressBar;
    private LinearLayout llButtonsContain;
    private RelativeLayout rlRes;
    private LinearLayout llRead;
    private TextToSpeech tts;
    /**
     * The text last passed to speak. speakText compares against it to decide whether a tap starts
     * or stops speech.
     */
    private String ttsContent = "";
    private FrameLayout flExport;
    private FrameLayout flCopy;
    private String type;
    private DBHelper dbHelper;
    private SharedPreferencesSettings sps;


    /**
     * Stores the entry and the task type under "bean" and "type". initView dismisses the dialog if
     * either is missing, and only "summary", "error" and "rewrite" lead to any content being
     * loaded.
     */
    public static AiDialogFrag newInstance(HistoryEntity bean, String type) {
        AiDialogFrag frag = new AiDialogFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putString("type", type);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_center_find_error;
    }

    @Override
    public void initView(View view) {


        flContainer = view.findViewById(R.id.fl_container);
        tvCompare = view.findViewById(R.id.tv_compare);
        tvCompare.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the comparison screen with the original entry text as "src" and the shown
                // AI result as "dst". bean and sps are read only when the link is clicked, so the
                // values assigned later in initView are the ones used.
                if (PreventDoubleClickUtil.noDoubleClick()) {

                    // With isShowAd set, only a trimmed vipState of "1" opens the comparison and
                    // any other value shows the upgrade prompt. Without the flag, the comparison
                    // opens directly.
                    if (ZZApplication.isShowAd) {
                        if ("1".equals(sps.getPreferenceValue("vipState", "").trim())){
                            Intent intent = new Intent(getActivity(), TextBeyondComparerActivity.class);
                            intent.putExtra("src", bean.getWenanContent());

                            intent.putExtra("dst", tvContent.getText().toString().trim());
                            startActivity(intent);
                        }else{
                            showNormalDialog2("开通VIP会员，解锁功能");

                        }
                    }else{
                        Intent intent = new Intent(getActivity(), TextBeyondComparerActivity.class);
                        intent.putExtra("src", bean.getWenanContent());

                        intent.putExtra("dst", tvContent.getText().toString().trim());
                        startActivity(intent);
                    }


                }
            }
        });

        tvTitle = view.findViewById(R.id.tv_title);
        ivClose = view.findViewById(R.id.iv_close);
        scrollContent = view.findViewById(R.id.scroll_content);
        tvContent = view.findViewById(R.id.tv_content);
        progressBar = view.findViewById(R.id.progressBar);
        llButtonsContain = view.findViewById(R.id.ll_buttons_contain);
        rlRes = view.findViewById(R.id.rl_res);
        llRead = view.findViewById(R.id.ll_read);
        flExport = view.findViewById(R.id.fl_export);
        flCopy = view.findViewById(R.id.fl_copy);


        Bundle arguments = getArguments();
        if (arguments != null) {
            bean = (HistoryEntity) arguments.getSerializable("bean");
            type = arguments.getString("type");
        }
        // Returns before dbHelper, sps and tts are created and before the button listeners below
        // are attached, so a dialog missing its arguments never reaches them.
        if (bean == null || TextUtils.isEmpty(type)) {
            dismiss();
            return;
        }

        dbHelper = new DBHelper(mContext);
        sps = new SharedPreferencesSettings(mContext);
        tts = new TextToSpeech(mContext, this);

        // Each case looks up a cached result by the entry id, which must parse as an int or
        // parseInt throws. An empty cached result starts a new request; otherwise the cached text
        // is shown at once and the progress bar is hidden.
        switch (type) {
            //总结
            case "summary":
                // The summary task never shows the compare link. The error and rewrite tasks show
                // it only once a result is available, either from the cache or on the stop chunk.
                tvCompare.setVisibility(View.GONE);
                tvTitle.setText("AI总结");
                String summaryContent = dbHelper.findAiSummaryContent(Integer.parseInt(bean.getId()));
                if (TextUtils.isEmpty(summaryContent)) {


                    // The prompt is "文本： ", then the original text, then a newline and the task
                    // instruction; doConnectSocket adds a tag in front before sending.
                    String content = "文本： " + bean.getWenanContent() + "\n" + "请帮我对上述文本进行总结解读，要细致一些 ，理解内容，细分为每一句话的意思及上下关系、转变等 ，输出总结后的结果。";
                    doConnectSocket(content);
                } else {
                    progressBar.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(summaryContent);

                }
                break;
            //纠错
            case "error":
                tvTitle.setText("AI纠错");

                String errorContent = dbHelper.findAiErrorContent(Integer.parseInt(bean.getId()));
                if (TextUtils.isEmpty(errorContent)) {
                    String content = "文本： " + bean.getWenanContent() + "\n" + "请帮我对上述文本进行纠错修改(可以从语法，用词，符号等方面)，直接输出纠错后的结果，不需要输出注解分析和注释说明。";
                    doConnectSocket(content);
                } else {
                    progressBar.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(errorContent);
                    tvCompare.setVisibility(View.VISIBLE);
                }

                break;
            //改写
            case "rewrite":
                tvTitle.setText("AI改写");

                String rewriteContent = dbHelper.findAiRewriteContent(Integer.parseInt(bean.getId()));
                if (TextUtils.isEmpty(rewriteContent)) {
                    String content = "文本： " + bean.getWenanContent() + "\n" + "请帮我对上述文本进行润色改写，改写后与原内容表达意思一致，直接输出改写后的结果，不需要输出注解分析和注释说明。";
                    doConnectSocket(content);
                } else {

                    progressBar.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(rewriteContent);
                    tvCompare.setVisibility(View.VISIBLE);
                }


                break;
        }
        flCopy.setOnClickListener(view1 -> {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                // Copying is refused while a reply is still streaming, so a partial result cannot
                // be copied.
                if (isCreate) {
                    Toast.makeText(mContext, "正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                } else {

                    if (ZZApplication.isShowAd) {
                        if ("1".equals(sps.getPreferenceValue("vipState", "").trim())){
                            String copyStr = tvContent.getText().toString().trim();
                            if (TextUtils.isEmpty(copyStr)) {
                                copyStr = "";
                            }
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", copyStr);
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
                        }else{
                            showNormalDialog2("开通VIP会员，解锁功能");

                        }
                    }else{

                        String copyStr = tvContent.getText().toString().trim();
                        if (TextUtils.isEmpty(copyStr)) {
                            copyStr = "";
                        }
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", copyStr);
                        clipboard.setPrimaryClip(clip);

                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
                    }



                }
            }
        });
        flExport.setOnClickListener(view12 -> {
            if (PreventDoubleClickUtil.noDoubleClick()) {
                if (isCreate) {
                    Toast.makeText(mContext, "正在生成中，请稍候", Toast.LENGTH_SHORT).show();
                } else {

                    // Unlike copy, export uses the untrimmed text and refuses empty content with
                    // its own message instead of exporting an empty file.
                    String input = tvContent.getText().toString();
                    if (TextUtils.isEmpty(input)) {
                        Toast.makeText(mContext, "没有可导出的内容", Toast.LENGTH_SHORT).show();
                    } else {

                        if (ZZApplication.isShowAd) {
                            if ("1".equals(sps.getPreferenceValue("vipState", "").trim())){
                                doShare(input);
                            }else{
                                showNormalDialog2("开通VIP会员，解锁功能");

                            }
                        }else{

                            doShare(input);
                        }


                    }
                }
            }
        });
        // Read-aloud has no double-click guard and no VIP check; each tap toggles speech through
        // speakText.
        llRead.setOnClickListener(view13 -> {
            if (isCreate) {
                Toast.makeText(mContext, "正在生成中，请稍候", Toast.LENGTH_SHORT).show();
            } else {


                speakText(tvContent.getText().toString());

            }
        });
        ivClose.setOnClickListener(view14 -> dismiss());
        // Lets the user dismiss by tapping or by dragging down. The listener records the raw Y
        // position on down, moves the container as the finger moves, and decides on release.
        flContainer.setOnTouchListener(new View.OnTouchListener() {

            int downY;
            int movedY;
            long downTime;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downY = (int) motionEvent.getRawY();
                        downTime = System.currentTimeMillis();

                        break;
                    }


                    case MotionEvent.ACTION_MOVE: {
                        // Only downward movement translates the container; dragging upward leaves
                        // it where it is.
                        movedY = (int) motionEvent.getRawY() - downY;
                        if (movedY > 0) {
                            flContainer.setTranslationY(movedY);
                        }

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        movedY = (int) motionEvent.getRawY() - downY;


                        // A release within 1000 ms and less than 10 px from the start counts as a
                        // tap and dismisses the dialog. Otherwise the dialog closes only if the
                        // drag exceeds 20% of the container height: with a height of 1000 px, a
                        // 250 px drag dismisses it and a 150 px drag does not.
                        if(System.currentTimeMillis() - downTime < 1000 && Math.abs(movedY) < 10){
                            dismiss();
                        }else{
                            if (Math.abs(movedY) <= flContainer.getHeight() * 0.2) {

                            } else {

                                //关闭弹窗
                                dismiss();


                            }
                        }


                        // Only ACTION_UP reports the event as consumed; down and move events
                        // return false.
                        return true;
                    }
                }
                return false;
            }
        });


    }

    /**
     * Writes the text to a new file named after the current time in milliseconds with a .txt
     * suffix. The file goes in the app's external files directory under the ZZApplication.platSign
     * subfolder, and is then handed to shareFile.
     */
    public void doShare(String input) {
        FileUtils utils = new FileUtils();
        String fileName = System.currentTimeMillis() + ".txt";
        String filePath = getActivity().getExternalFilesDir(null).getAbsolutePath() + File.separator + ZZApplication.platSign;
        utils.mkdir(filePath);
        utils.createFile(filePath, fileName);
        utils.writeFile(filePath, fileName, input, false);

        shareFile(filePath + File.separator + fileName);
    }

    /**
     * 调第三方分享
     */
    private void shareFile(String path) {
        Uri replyuri = null;
        File map = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            replyuri = FileProvider.getUriForFile(getActivity(), "com.quasarix.wenantiqu.provider", map);
        } else {
            replyuri = Uri.fromFile(map);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, replyuri);
        //设置文件的type类型
        intent.setType("text/plain");
        // setFlags replaces all existing intent flags with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent shareIntent = Intent.createChooser(intent, "分享到");
        getActivity().startActivity(shareIntent);
    }


    private void doConnectSocket(String content) {
        // The socket path ends with the stored userCode preference, or with nothing if no userCode
        // is stored.
        String url = "ws://chat.example:8099/websocket/" + sps.getPreferenceValue("userCode", "");
        String regTag = "INeedTecentAiCmd";
        // The tag is put directly in front of the prompt with no separator, and the combined
        // string is what ChatWebSocketListener is given.
        String finalContent = regTag + content;
        ChatWebSocketListener webSocketListener = new ChatWebSocketListener(finalContent);
        webSocketManager = new WebSocketManager();

        webSocketListener.setResListener(new ChatWebSocketListener.ResListener() {
            @Override
            public void onNext(String temp) {

                // Each chunk arrives with a "data: " prefix. Once stripped, the rest is parsed as
                // JSON, and choices[0].delta.content plus finish_reason are read.
                String content = temp.replace("data: ", "");
                // Chunks that arrive after the fragment is detached are dropped, because
                // requireActivity would throw IllegalStateException at that point.
                if (isAdded()) {
                    requireActivity().runOnUiThread(() -> {

                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(content);

                            JSONArray choices = jsonObject.getJSONArray("choices");
                            JSONObject object = choices.getJSONObject(0);

                            JSONObject delta = object.getJSONObject("delta");
                            // content is read before finish_reason is checked. A chunk with no
                            // delta content, including a stop chunk, throws JSONException, is only
                            // logged, and changes nothing.
                            String content1 = delta.getString("content");

                            // The stop chunk's own content is not appended. For example, chunks
                            // "你" and "好" followed by a stop chunk give result "你好", which is
                            // shown and saved under the entry id for the current task.
                            if ("stop".equals(object.getString("finish_reason"))) {

                                isCreate = false;
                                tvContent.setText(result.toString());

                                switch (type) {
                                    case "summary":
                                        dbHelper.updateAiSummary(Integer.parseInt(bean.getId()), result.toString());
                                        break;
                                    case "error":
                                        tvCompare.setVisibility(View.VISIBLE);

                                        dbHelper.updateAiFindError(Integer.parseInt(bean.getId()), result.toString());
                                        break;
                                    case "rewrite":
                                        tvCompare.setVisibility(View.VISIBLE);

                                        dbHelper.updateAiRewrite(Integer.parseInt(bean.getId()), result.toString());
                                        break;
                                }


                                // The socket is closed only after the result is saved. The scroll
                                // to the end is delayed 500 ms so the final text is laid out
                                // before scrolling.
                                webSocketManager.close();
                                scrollContent.postDelayed(()-> scrollContent.fullScroll(View.FOCUS_DOWN),500);
                            } else {
                                isCreate = true;
                                result.append(content1);
                                tvContent.setText(result.toString());
                                // Each new chunk redraws the whole accumulated text and then
                                // scrolls as far as the current measured height allows.
                                smoothToBottom();
                            }


                        } catch (JSONException e) {
                            Log.e("xxx", e.getLocalizedMessage());
                        }


                    });
                }
            }

            @Override
            public void onError(String msg) {

                if (isAdded()) {

                    requireActivity().runOnUiThread(() -> {
                        try {

                            // A partial result received before the error is kept on screen. The
                            // error text is shown only if nothing arrived.
                            if (TextUtils.isEmpty(result.toString())) {
                                tvContent.setText("出错了，请稍后再试...");
                            } else {
                                tvContent.setText(result.toString());
                            }
                            scrollContent.postDelayed(()-> scrollContent.fullScroll(View.FOCUS_DOWN),500);
                        } catch (Exception e) {

                            Log.e("xxx", e.getLocalizedMessage());
                        } finally {

                            // The finally block clears isCreate and closes the socket even if
                            // updating the views throws, so the buttons are unlocked again after
                            // any error.
                            isCreate = false;
                            webSocketManager.close();
                        }
                    });

                }

            }
        });
        // The text view is shown before connecting, while the progress bar stays visible until the
        // first chunk hides it.
        tvContent.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected()) {
            webSocketManager.connect(url, webSocketListener);
        } else {
            // With no network, no socket is opened, so isCreate stays false and nothing is saved
            // to the database.
            progressBar.setVisibility(View.GONE);
            tvContent.setText(R.string.network_is_not_available);
            Toast.makeText(mContext, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        }


    }


    private void smoothToBottom() {
        // The scroll target is the child's measured height minus the visible height. For example,
        // 1500 − 600 gives 900, so the view scrolls to y = 900; a result of zero or less means the
        // content fits and no scroll happens.
        int offset = scrollContent.getChildAt(0).getMeasuredHeight() - scrollContent.getHeight();// 计算出还能滑动的距离
        if (offset > 0) {

            scrollContent.smoothScrollTo(0, offset);
        }
    }

    /**
     * The socket is closed here as well as in onDestroyView, and the speech engine is stopped and
     * shut down so it releases its resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webSocketManager) {
            webSocketManager.close();
        }

        if (null != tts) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    protected boolean canceled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the socket when the view is destroyed stops further chunks from touching views
        // that no longer exist.
        if (null != webSocketManager) {
            webSocketManager.close();
        }

    }


    @Override
    public void onInit(int status) {
        //判断初始化是否成功
        if (status == TextToSpeech.SUCCESS) {
            // Tries US English first and switches to Chinese (China) when that language is not
            // available. The rate of 1.8 is 1.8 times the normal rate of 1.0, and nothing is set
            // up if initialization fails.
            int result = tts.setLanguage(Locale.US);
            //美式英语不可用时改用中文
            if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                tts.setLanguage(Locale.CHINA);
            }
            tts.setSpeechRate(1.8f);

        }
    }

    /**
     * Toggles speech. Passing the same text as last time stops playback and clears ttsContent, so
     * the next tap speaks again; different text flushes the queue and speaks it. ttsContent is not
     * cleared when speech ends on its own, so the first tap after that only stops and the second
     * tap speaks.
     */
    public void speakText(String ttsContent1) {

        if (!ttsContent.equals(ttsContent1)) {

            ttsContent = ttsContent1;
            if (null != tts) {

                // QUEUE_FLUSH drops anything still queued; "write" is the utterance ID.
                tts.speak(ttsContent1, TextToSpeech.QUEUE_FLUSH, null, "write");

            }


        } else {
            if (null != tts) {
                tts.stop();
                ttsContent = "";
            }


        }
    }

    /**
     * Shows a non-cancelable prompt whose positive button opens VipPayActivity. The negative
     * button's listener does nothing itself, and AlertDialog closes the dialog on any button
     * click.
     */
    private void showNormalDialog2(String str) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("提示");
        normalDialog.setMessage(str);
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("去开通",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(getActivity(), VipPayActivity.class);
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
