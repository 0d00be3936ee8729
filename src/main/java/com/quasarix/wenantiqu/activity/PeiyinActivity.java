/*
 * Lets the user type text for speech synthesis, insert pause markers, tune voice settings and
 * submit a make request, then opens the result screen. Shared preferences carry state between
 * screens: the chosen presenter, a one-shot demo text, the four voice parameters and the login
 * token and phone. onResume pulls presenter and demo text through updateShow; the settings sheet
 * writes the voice parameters back; the make button reads them all, rewrites pause markers and
 * sends request 52. onSuccessHttp then bumps a local per-user usage count and opens the result
 * screen, or shows a membership or error message.
 */
package com.quasarix.wenantiqu.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.PreventDoubleClickUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.widgets.DialogMaker;
import com.quasarix.wenantiqu.widgets.iosdialog.ActionSheetDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as its own click listener for every tappable view and as the HTTP callback for the make
 * request, so both dispatch on an id: view id in onClick, request code in onSuccessHttp.
 */
public class PeiyinActivity extends BaseActivity implements View.OnClickListener, BaseActivity.HttpRequestListener {
    private RelativeLayout rl_left_back, rl_sound_set;
    private ImageView iv_left;
    private EditText mEditText;
    private TextView tv_base_title, tv_content_count, tv_major, tv_peiyin_app;

    private Button btn_change_zhubo, btn_make;
    private ImageView iv_head;
    private TextView tv_zhubo_name, tv_zhubo_intro;
    /**
     * Behavior and dialog are replaced each time initSheetDialog runs; they only refer to the most
     * recently built sheet.
     */
    private BottomSheetBehavior mDialogBehavior;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Working copies of the four voice settings while the sheet is open; the sheet's seek bars
     * write them live, and only the save button copies them into preferences. Defaults match the
     * preference defaults used elsewhere (50, 50, 95, 20).
     */
    private int speech_rate = 50, pitch_rate = 50, volume = 95, bgm_volume = 20;

    private LinearLayout ll_clear, ll_pause, ll_right_container;

    private DBAIHelper dbHelper;
    private SharedPreferencesSettings sps;
    /**
     * Filled from preferences and the editor only when the make button passes its checks;
     * zhubo_id, content, speed, volume, intonation, music URL and music volume become the request
     * parameters.
     */
    String zhubo_id, zhubo_voice, make_content, zhubo_from, zhubo_morale_style, make_speed, make_volume, make_intonation, make_music_url, make_music_volume;

    /**
     * Shared by the length filter and the counter label, so changing it changes both the cap and
     * the "n/3000" display.
     */
    int MAX_MESSAGE_CHAR_LENGTH = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_peiyin);

        // Registers this screen with the application object's activity list.
        ZZApplication.getInstance().addActivity(this);

        sps = new SharedPreferencesSettings(this);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));

        dbHelper = new DBAIHelper(this);
        sps = new SharedPreferencesSettings(this);

        rl_left_back = (RelativeLayout) findViewById(R.id.rl_left_back);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);

        btn_change_zhubo = (Button) findViewById(R.id.btn_change_zhubo);
        btn_change_zhubo.setOnClickListener(this);

        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_zhubo_name = (TextView) findViewById(R.id.tv_zhubo_name);
        tv_zhubo_intro = (TextView) findViewById(R.id.tv_zhubo_intro);
        iv_head.setOnClickListener(this);
        tv_zhubo_name.setOnClickListener(this);
        tv_zhubo_intro.setOnClickListener(this);

        rl_sound_set = (RelativeLayout) findViewById(R.id.rl_sound_set);
        rl_sound_set.setOnClickListener(this);

        tv_content_count = (TextView) findViewById(R.id.tv_content_count);
        mEditText = (EditText) findViewById(R.id.mEditText);
        // Must run after mEditText and tv_content_count are looked up, because it installs filters
        // and a watcher that use both.
        editTextCount();

        btn_make = (Button) findViewById(R.id.btn_make);
        btn_make.setOnClickListener(this);

        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        ll_pause = (LinearLayout) findViewById(R.id.ll_pause);
        ll_clear.setOnClickListener(this);
        ll_pause.setOnClickListener(this);
        ll_right_container = (LinearLayout) findViewById(R.id.ll_right_container);

        tv_major = (TextView) findViewById(R.id.tv_major);
        // Underlines the link-style labels by replacing the paint flags and keeping anti-aliasing
        // on; both labels open the same promo dialog.
        tv_major.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_major.getPaint().setAntiAlias(true);

        tv_peiyin_app = (TextView) findViewById(R.id.tv_peiyin_app);
        tv_peiyin_app.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_peiyin_app.getPaint().setAntiAlias(true);

        ll_right_container.setOnClickListener(this);
        tv_major.setOnClickListener(this);
        tv_peiyin_app.setOnClickListener(this);

    }

    /**
     * 禁止输入表情，并显示字数统计
     */

    @SuppressLint("SetTextI18n")
    public void editTextCount() {
        // Two surrogate-pair ranges plus one Basic Multilingual Plane range; a match anywhere in
        // inserted text marks it as containing a symbol to block.
        String emojiRegexString = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
        // 表情符号正则
        Pattern emoji = Pattern.compile(emojiRegexString, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // 表情符继承InputFilter  
        InputFilter emojiFiler = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Matches against the whole incoming source, not just source[start, end), so any
                // blocked character in the chunk triggers rejection.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    // Returning an empty string drops the entire insertion, so pasting a long text
                    // containing one blocked symbol inserts nothing at all.
                    return "";
                }
                // Null tells the framework to accept the insertion unchanged, which then goes on
                // to the length filter.
                return null;
            }
        };

        InputFilter inputFilter = new InputFilter.LengthFilter(MAX_MESSAGE_CHAR_LENGTH);
        // The symbol filter runs first, so rejected text never counts toward the length cap; the
        // length filter truncates anything past 3000 characters.
        mEditText.setFilters(new InputFilter[]{emojiFiler, inputFilter});

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the full editor length rather than the change count, so the label stays
                // correct after paste, clear or pause insertion; for example, 12 characters show
                // "12/3000".
                tv_content_count.setText(mEditText.getText().length() + "/" + MAX_MESSAGE_CHAR_LENGTH);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so choices made on the presenter screen show up as soon as
        // the user returns.
        updateShow();
    }

    public void updateShow() {
        // One-shot handoff: another screen can leave demo text here, and it replaces the editor
        // content.
        String selectedDemoText = sps.getPreferenceValue("selectedDemoText", "");
        if (!TextUtils.isEmpty(selectedDemoText)) {
            mEditText.setText(selectedDemoText);
            // Clearing the key right after use stops later resumes from overwriting whatever the
            // user typed since.
            sps.setPreferenceValue("selectedDemoText", "");
        }

        // Fallback name, intro and avatar are used until a presenter has been chosen and stored.
        String name = sps.getPreferenceValue("selectedZhuBoName", "艾达");
        String intro = sps.getPreferenceValue("selectedZhuBoIntro", "标准男声");
        String url = sps.getPreferenceValue("selectedZhuBoImageUrl", "https://cdn.example/files/default_head.png");

        tv_zhubo_name.setText(name);
        tv_zhubo_intro.setText(intro);

        // Glide loads the avatar asynchronously, bound to this activity's lifecycle.
        Glide.with(this).load(url).into(iv_head);

    }

    @Override
    public void onSuccessHttp(int method, String jsondata) {
        // The progress dialog is dismissed first so it closes on every reply, including a null
        // body or a parse failure.
        DialogMaker.dismissProgressDialog();
        if (jsondata == null) {
            return;
        }
        switch (method) {
            case 52:
                try {
                    // Any JSON or parse error below is caught at the end of this case and only
                    // printed, so the user sees no message and stays on this screen.
                    JSONObject jsonObject = new JSONObject(jsondata);
                    String code = jsonObject.getString("code");
                    // Success path: the code is compared as a string, so a numeric 200 in the JSON
                    // still matches after getString converts it.
                    if ("200".equals(code)) {
                        String userPhone = sps.getPreferenceValue("userPhone", "");
                        // Keeps a per-phone count of successful makes in the local database; a
                        // missing row is inserted first so the update has a row to change.
                        if (dbHelper.isExists(userPhone)) {
                            // The stored count is a string; for example "4" becomes 5 and is
                            // written back as "5". A non-numeric value throws here, which skips
                            // the navigation below.
                            int usedTimes = Integer.parseInt(dbHelper.getPeiYinCount(userPhone)) + 0;

                            usedTimes = usedTimes + 1;

                            dbHelper.updatePeiYinCount(userPhone, String.valueOf(usedTimes));

                        } else {
                            // First success for this phone: create the row, then write a count of
                            // 1.
                            dbHelper.insert(userPhone);

                            int usedTimes = 0;
                            usedTimes = usedTimes + 1;

                            dbHelper.updatePeiYinCount(userPhone, String.valueOf(usedTimes));
                        }

                        // The response's data field is passed to the result screen as historyId; a
                        // missing field throws before navigation.
                        String historyId = jsonObject.getString("data");

                        Intent intent = new Intent(this, PeiyinResultActivity.class);
                        intent.putExtra("historyId", historyId);
                        startActivity(intent);

                    } else if ("356".equals(code) || "359".equals(code) || "358".equals(code)) {
                        // These three codes get the membership dialog with the server's message
                        // instead of a toast.
                        String message = jsonObject.getString("message");

                        showVipDialog(message);

                    } else {
                        // Any other code shows the server's message as a short toast.
                        String message = jsonObject.getString("message");
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorHttp(int method, int errorCode) {
        DialogMaker.dismissProgressDialog();
        // Every transport failure shows the same network-unavailable text, whatever the method or
        // error code.
        Toast.makeText(this,
                getResources().getString(R.string.network_is_not_available),
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onClick(View v) {
        // Token and phone are reread on every click; login is treated as present only when both
        // are non-empty.
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String userPhone = sps.getPreferenceValue("userPhone", "");

        // Several views share one case where they should act the same, such as the back icon and
        // its container.
        switch (v.getId()) {
            case R.id.iv_left:
            case R.id.rl_left_back:
                this.finish();
                break;
            case R.id.btn_change_zhubo:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(userPhone)) {
                        // Choosing a presenter resets the four voice settings to their defaults in
                        // preferences before the list opens.
                        sps.setPreferenceValue("speech_rate", 50);
                        sps.setPreferenceValue("pitch_rate", 50);
                        sps.setPreferenceValue("volume", 95);
                        sps.setPreferenceValue("bgm_volume", 20);
                        Intent intent = new Intent(this, PeiYinZhuBoActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, LoginMainActivity.class));
                    }
                }

                break;
            case R.id.iv_head:
            case R.id.tv_zhubo_name:
            case R.id.tv_zhubo_intro:
                // Presenter views only redirect logged-out users to login; for a logged-in user
                // this case leaves the screen as is.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(userPhone)) {
                    } else {
                        startActivity(new Intent(this, LoginMainActivity.class));
                    }
                }

                break;
            case R.id.rl_sound_set:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // Builds a fresh sheet on each tap, so its seek bars always start from the
                    // saved preferences and discard unsaved changes from an earlier open.
                    initSheetDialog();
                    if (null != bottomSheetDialog) {
                        bottomSheetDialog.show();
                    }
                }

                break;
            case R.id.btn_make:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // All request values are captured here at tap time from the editor and
                    // preferences; zhubo_id and the numeric settings are turned into strings by
                    // concatenation.
                    make_content = mEditText.getText().toString().trim();
                    zhubo_from = "" + sps.getPreferenceValue("selectedZhuBoFrom", "ali");
                    zhubo_id = "" + sps.getPreferenceValue("selectedZhuBoId", 24);

                    zhubo_voice = sps.getPreferenceValue("selectedZhuBoVoice", "aida");

                    make_music_url = sps.getPreferenceValue("selectedMusicUrl", "");

                    make_speed = "" + sps.getPreferenceValue("speech_rate", 50);
                    make_intonation = "" + sps.getPreferenceValue("pitch_rate", 50);
                    make_volume = "" + sps.getPreferenceValue("volume", 95);
                    make_music_volume = "" + sps.getPreferenceValue("bgm_volume", 20);

                    // Normalises an empty editor to "" so the length check below applies
                    // uniformly.
                    if (TextUtils.isEmpty(make_content)) {
                        make_content = "";
                    }

                    // Length is measured on the trimmed text including pause markers; for example
                    // "abcd" (4) is rejected, "abcde" (5) passes.
                    if (make_content.length() < 5) {
                        Toast.makeText(this, "配音内容长度需多于5个字", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Strips every known pause marker to test whether any real text remains;
                    // "[停顿0.5秒][停顿1.0秒]" passes the length check but leaves an empty string and is
                    // rejected.
                    String tmp = make_content.replace("[停顿0.2秒]", "");
                    tmp = tmp.replace("[停顿0.5秒]", "");
                    tmp = tmp.replace("[停顿1.0秒]", "");
                    tmp = tmp.replace("[停顿2.0秒]", "");
                    tmp = tmp.replace("[停顿2.5秒]", "");
                    tmp = tmp.trim();

                    if (TextUtils.isEmpty(tmp)) {
                        Toast.makeText(this, "配音内容不能只有停顿", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Rewrites each marker into the inline pause tag sent to the server, such as
                    // "[停顿0.5秒]" to "#!500ms#"; only these five exact markers are converted.
                    make_content = make_content.replace("[停顿0.2秒]", "#!200ms#");
                    make_content = make_content.replace("[停顿0.5秒]", "#!500ms#");
                    make_content = make_content.replace("[停顿1.0秒]", "#!1000ms#");
                    make_content = make_content.replace("[停顿2.0秒]", "#!2000ms#");
                    make_content = make_content.replace("[停顿2.5秒]", "#!2500ms#");

                    // Validation runs before the login check, so logged-out users still see
                    // content errors before being sent to login.
                    if (!TextUtils.isEmpty(tokenid) && !TextUtils.isEmpty(userPhone)) {

                        DialogMaker.showProgressDialog(PeiyinActivity.this, getResources().getString(R.string.peiyin_load), false);

                        // Only these keys are sent; the style is always an empty string.
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("zhubo_id", zhubo_id);
                        params.put("make_content", make_content);
                        params.put("make_speed", make_speed);
                        params.put("make_volume", make_volume);
                        params.put("make_intonation", make_intonation);
                        params.put("make_music_volume", make_music_volume);
                        params.put("make_music_url", make_music_url);
                        params.put("zhubo_morale_style", "");

                        // Request code 52 is what onSuccessHttp switches on to handle this reply.
                        request(52,
                                params, "http://api.example:8099/peiyin/PeiYinMake");

                        setListener(this);

                    } else {
                        startActivity(new Intent(this, LoginMainActivity.class));
                    }
                }

                break;
            case R.id.ll_clear:
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    // Clearing fires the text watcher, so the counter returns to "0/3000".
                    mEditText.setText("");
                }

                break;
            case R.id.ll_pause:

                if (PreventDoubleClickUtil.noDoubleClick()) {

                    // Each sheet item inserts its marker text at the cursor; these marker strings
                    // must stay identical to the ones matched in the make handler or they will not
                    // be converted.
                    new ActionSheetDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("停顿0.2s", ActionSheetDialog.SheetItemColor.customBlack,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Inserts at the selection start without replacing a
                                            // selection; the insertion goes through the editor's
                                            // filters, including the length cap.
                                            int cursor = mEditText.getSelectionStart();
                                            String msg = "[停顿0.2秒]";
                                            Editable edit = mEditText.getText();
                                            edit.insert(cursor, msg);
                                        }
                                    })
                            .addSheetItem("停顿0.5s", ActionSheetDialog.SheetItemColor.customBlack,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            int cursor = mEditText.getSelectionStart();
                                            String msg = "[停顿0.5秒]";
                                            Editable edit = mEditText.getText();
                                            edit.insert(cursor, msg);
                                        }
                                    })
                            .addSheetItem("停顿1.0s", ActionSheetDialog.SheetItemColor.customBlack,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            int cursor = mEditText.getSelectionStart();
                                            String msg = "[停顿1.0秒]";
                                            Editable edit = mEditText.getText();
                                            edit.insert(cursor, msg);
                                        }
                                    })
                            .addSheetItem("停顿2.0s", ActionSheetDialog.SheetItemColor.customBlack,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            int cursor = mEditText.getSelectionStart();
                                            String msg = "[停顿2.0秒]";
                                            Editable edit = mEditText.getText();
                                            edit.insert(cursor, msg);
                                        }
                                    })
                            .addSheetItem("停顿2.5s", ActionSheetDialog.SheetItemColor.customBlack,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            int cursor = mEditText.getSelectionStart();
                                            String msg = "[停顿2.5秒]";
                                            Editable edit = mEditText.getText();
                                            edit.insert(cursor, msg);
                                        }
                                    }).show();
                }

                break;
            case R.id.ll_right_container:
            case R.id.tv_major:
            case R.id.tv_peiyin_app:
                // All three promo views open the same dialog for the same package name.
                showJumpPeiYinTipDialog("com.quasarix.androidpeiyin");

                break;
            default:
                break;
        }
    }


    /**
     * Builds the voice settings sheet: loads saved values into the fields and seek bars, wires
     * live updates, and offers save, reset-to-default and close.
     */
    private void initSheetDialog() {
        View sheetView = View.inflate(this, R.layout.bottomsheet_dialog, null);

        ImageView ivManager = (ImageView) sheetView
                .findViewById(R.id.dialog_bottomsheet_manger);
        // 背景音乐音量
        final SeekBar sb_music = (SeekBar) sheetView
                .findViewById(R.id.sb_music);
        final TextView tv_music_volume_value = (TextView) sheetView.findViewById(R.id.tv_music_volume_value);
        //音调控制
        final SeekBar sb_pitch = (SeekBar) sheetView.findViewById(R.id.sb_pitch);
        final TextView tv_pitch = (TextView) sheetView.findViewById(R.id.tv_pitch);
        //音量控制
        final SeekBar sb_volume = (SeekBar) sheetView.findViewById(R.id.sb_volume);
        final TextView tv_volume = (TextView) sheetView.findViewById(R.id.tv_volume);
        //语速控制
        final SeekBar sb_speed = (SeekBar) sheetView.findViewById(R.id.sb_speed);
        final TextView tv_speed = (TextView) sheetView.findViewById(R.id.tv_speed);

        Button btnSave = (Button) sheetView
                .findViewById(R.id.btn_save);

        // Reloading from preferences here discards any values left in the fields by a sheet closed
        // without saving.
        speech_rate = sps.getPreferenceValue("speech_rate", 50);
        pitch_rate = sps.getPreferenceValue("pitch_rate", 50);
        volume = sps.getPreferenceValue("volume", 95);
        bgm_volume = sps.getPreferenceValue("bgm_volume", 20);

        // Labels are set by hand because the seek bar listeners are attached later, so these
        // initial setProgress calls fire no callback.
        sb_music.setProgress(bgm_volume);
        tv_music_volume_value.setText(String.valueOf(bgm_volume));

        sb_pitch.setProgress(pitch_rate);
        // Displayed pitch is progress times 10 minus 500, so 50 shows 0 and 80 shows 300; the
        // stored and sent value stays the raw progress.
        int paramsValue = pitch_rate * 10 - 500;
        tv_pitch.setText(String.valueOf(paramsValue));

        sb_volume.setProgress(volume);
        tv_volume.setText(String.valueOf(volume));

        sb_speed.setProgress(speech_rate);
        // 进度 0~100 映射为 0.5~1.5 倍速
        float rate = (float) (speech_rate / 10 / 10.0 + 0.5);
        // Rounding to one decimal through a Locale.US string keeps a dot as the separator and
        // removes float noise before the 1.0 comparison.
        rate = Float.parseFloat(String.format(Locale.US, "%.1f", rate));
        // Exactly 1.0 shows the localized "normal" label; any other rate shows as "x" plus the
        // value, for example "x1.3".
        if (Double.parseDouble(String.valueOf(rate)) == 1.0) {
            tv_speed.setText(getResources().getString(R.string.normal));
        } else {
            tv_speed.setText("x" + rate);
        }

        // Save is the only path that persists the sheet's values; closing by the icon or a swipe
        // keeps preferences unchanged.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sps.setPreferenceValue("speech_rate", speech_rate);
                sps.setPreferenceValue("pitch_rate", pitch_rate);
                sps.setPreferenceValue("volume", volume);
                sps.setPreferenceValue("bgm_volume", bgm_volume);

                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });

        // Closing icon dismisses the sheet without saving.
        ivManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });

        Button btn_default = (Button) sheetView.findViewById(R.id.btn_default);
        btn_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Resetting the seek bars fires their listeners, which update both the labels and
                // the working fields; nothing is saved until the user taps save.
                sb_music.setProgress(20);
                sb_pitch.setProgress(50);
                sb_volume.setProgress(95);
                sb_speed.setProgress(50);


            }
        });


        // Each listener updates its label and working field on every change, whether from the user
        // or from setProgress.
        sb_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_music_volume_value.setText(String.valueOf(progress));
                bgm_volume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_pitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same pitch display formula as the initial label, so the shown value stays
                // consistent while dragging.
                int paramsValue = progress * 10 - 500;
                tv_pitch.setText(String.valueOf(paramsValue));
                pitch_rate = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_volume.setText(String.valueOf(progress));
                volume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the raw progress; the 0.5 to 1.5 rate is only for display, and the
                // request sends the raw value.
                speech_rate = progress;
                float rate = (float) (speech_rate / 10 / 10.0 + 0.5);

                rate = Float.parseFloat(String.format(Locale.US, "%.1f", rate));
                if (Double.parseDouble(String.valueOf(rate)) == 1.0) {
                    tv_speed.setText(getResources().getString(R.string.normal));
                } else {
                    tv_speed.setText("x" + rate);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // A new dialog replaces the field each time, which the save and close handlers dismiss
        // through the field.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.dialog_default_style);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // The behavior comes from the container the dialog puts the content view in, so it has to
        // be looked up after setContentView.
        mDialogBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A sheet swiped fully away is dismissed, and its behavior is put back to
                // collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

        });
    }



    /**
     * Reports membership from the cached preference; only the trimmed value "1" counts as a
     * member.
     */
    public boolean isVip() {
        String isvipState = sps.getPreferenceValue("vipState", "");
        // A missing or empty value is treated as "0", a non-member.
        if (TextUtils.isEmpty(isvipState)) {
            isvipState = "0";
        }
        isvipState = isvipState.trim();

        if ("1".equals(isvipState)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the server's message in a dialog that cannot be dismissed by back or outside tap; the
     * user must pick cancel or open the membership purchase screen.
     */
    private void showVipDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {

                    }
                });
        // Opens the purchase screen on top of this one, so this screen stays on the back stack.
        builder.setPositiveButton("充值会员",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {

                        Intent intent = new Intent(PeiyinActivity.this, VipPayActivity.class);
                        startActivity(intent);

                    }
                });
        builder.show();
    }

    /**
     * Opens an app store listing for appPkg, optionally limited to one store package, and falls
     * back to a web listing page if the store intent fails to start.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty package name opens nothing.
            if (TextUtils.isEmpty(appPkg))
                return;

            // The market scheme lets any installed store handle the details request unless a store
            // package is set below.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty store package leaves the intent open to any handler, which is how the
            // default channel is served.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK makes the store open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Reached when startActivity throws, for example when no installed app handles the
            // market intent or the named package.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri
                        .parse("https://sj.qq.com/myapp/detail.htm?apkName="
                                + appPkg));
                // Starts the browser intent only if some app resolves it, so the fallback itself
                // does not throw for want of a handler.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }


    /**
     * Shows a non-cancelable promo dialog; confirming opens the store listing for pkgName in the
     * store chosen by the app's channel value.
     */
    private void showJumpPeiYinTipDialog(final String pkgName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("配音，实现文字转语音，拥有上百种音色，满足视频解说、直播配音、广告促销、地摊叫卖多种使用场景，让文字更加生动，为短视频创作者提供帮助的应用，快来体验吧");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String appPkg = pkgName;
                // Each known channel value maps to one store package; the comparison puts the
                // literal first, so a null channel falls through to the default branch.
                if ("yingyongbao".equals(ZZApplication.qudao)) {
                    launchAppDetail(appPkg, "com.tencent.android.qqdownloader");
                } else if ("huawei".equals(ZZApplication.qudao)) {
                    launchAppDetail(appPkg, "com.huawei.appmarket");
                } else if ("honor".equals(ZZApplication.qudao)) {
                    launchAppDetail(appPkg, "com.hihonor.appmarket");
                } else if ("vivo".equals(ZZApplication.qudao)) {
                    launchAppDetail(appPkg, "com.bbk.appstore");
                } else if ("xiaomi".equals(ZZApplication.qudao)) {
                    launchAppDetail(appPkg, "com.xiaomi.market");
                } else if ("oppo".equals(ZZApplication.qudao)) {
                    launchAppDetail(appPkg, "com.heytap.market");
                } else if ("app360".equals(ZZApplication.qudao)) {
                    launchAppDetail(appPkg, "com.qihoo.appstore");
                } else {
                    // Unknown or unset channels pass an empty store package, so any store that
                    // handles the market link may open.
                    launchAppDetail(appPkg, "");
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

}
