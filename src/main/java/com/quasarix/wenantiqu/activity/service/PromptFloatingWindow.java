/*
 * Builds up to three overlay windows through WindowManager: the prompter, the settings panel and
 * the bubble. attach and detach keep addedViews in step with what is on screen. Scrolling runs on
 * a main-looper Handler: play either posts countdownRunnable, which ticks once a second and then
 * posts scrollRunnable, or goes straight to scrollRunnable, and pause removes both. Every
 * look-and-feel value is read from FloatingSPSUtils at the moment of use, so the panel, the colour
 * adapter and the scrolling share their state through that store. createFloatingWindow must run
 * before play, hide or the settings, since they use promptBinding without a null check.
 */
package com.quasarix.wenantiqu.activity.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.databinding.FloatingPromptBinding;
import com.quasarix.wenantiqu.databinding.FloatingPromptSettingsBinding;
import com.quasarix.wenantiqu.databinding.FloatingShowBinding;
import com.quasarix.wenantiqu.databinding.ItemPopupColorBinding;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating prompter: a window over other apps that shows one saved text and scrolls it on
 * its own, with a settings panel and a small bubble it folds into. FloatingControlService keeps
 * one at a time; closing it from its own button calls back service.removeFloatingPrompt(true).
 */
public class PromptFloatingWindow {

    /**
     * The apps to record in, by the id name of their icon and their package.
     */
    private static final String[][] APPS = {
            {"iv_douyin", "com.ss.android.ugc.aweme"},
            {"iv_douyin_jisu", "com.ss.android.ugc.aweme.lite"},
            {"iv_kuaishou", "com.smile.gifmaker"},
            {"iv_kauishou_jisu", "com.kuaishou.nebula"},
            {"iv_jianying", "com.lemon.lv"},
            {"iv_kuaiying", "com.kwai.videoeditor"},
    };
    /**
     * The text-size range 12–80 is mapped onto seek bar progress 0–68 by subtracting this offset,
     * and back by adding it.
     */
    private static final int MIN_TEXT_SIZE = 12;
    private static final int MAX_TEXT_SIZE = 80;
    /**
     * Speeds 1–20 map onto progress 0–19 through an offset of 1.
     */
    private static final int MAX_SCROLL_SPEED = 20;
    /** Height of the text area in dp before the area adjustment is added. */
    private static final int BASE_AREA_HEIGHT = 150;
    /**
     * The adjustment 0–300 is added to BASE_AREA_HEIGHT, giving a text area of 150 to 450 dp.
     */
    private static final int MAX_AREA_ADJUST = 300;

    private final Activity activity;
    private final FloatingControlService service;
    private final WindowManager windowManager;
    /**
     * Bound to the main looper, so both runnables touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FloatingPromptBinding promptBinding;
    /**
     * Non-null only while the panel is on screen; the settings button and closeSettings use that
     * as the test.
     */
    private FloatingPromptSettingsBinding settingsBinding;
    /**
     * Non-null only while the bubble is shown in place of the prompter.
     */
    private FloatingShowBinding showBinding;
    /** The views this prompter has added to the window manager and not yet removed. */
    private final List<View> addedViews = new ArrayList<>();

    /**
     * Decides whether the play button pauses or plays, and is reset by every pause.
     */
    private boolean playing;
    /** Offset of the character the scrolling has reached. */
    private int position;
    /**
     * Seconds still to show before scrolling starts; play loads it from the stored delay time.
     */
    private int countdown;

    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // With a delay of 3 this shows 3, 2 and 1 one second apart, and the fourth run hides
            // the label and starts scrolling. With a delay of 0, scrolling starts on the first
            // run.
            if (countdown > 0) {
                promptBinding.tvCountdown.setVisibility(View.VISIBLE);
                promptBinding.tvCountdown.setText(String.valueOf(countdown));
                countdown--;
                handler.postDelayed(this, 1000);
            } else {
                promptBinding.tvCountdown.setVisibility(View.GONE);
                handler.post(scrollRunnable);
            }
        }
    };

    /**
     * Moves on one character per step and keeps its line about the middle of the text area; the
     * step time follows the speed and text size, read each step so changes apply at once.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // At the end of the text: with repeat off it pauses and leaves position at the end, so
            // the next play restarts from the top with a countdown. With repeat on, it jumps back
            // to the top and keeps going.
            if (position >= promptBinding.tvText.getText().length()) {
                if (!FloatingSPSUtils.getFloatingRepeatMode()) {
                    pause();
                    return;
                }
                position = 0;
                promptBinding.scrollView.scrollTo(0, 0);
            }
            Utils.autoScroll(promptBinding.tvText, promptBinding.scrollView, position);
            position++;
            // The delay is read from the store on every step, so moving the speed or size bars
            // changes the pace at once.
            handler.postDelayed(this, Utils.calcScrollDelayTime(FloatingSPSUtils.getFloatingScrollSpeed(),
                    FloatingSPSUtils.getFloatingTextSize()));
        }
    };

    private PromptFloatingWindow(Activity activity, FloatingControlService service) {
        this.activity = activity;
        this.service = service;
        this.windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The service's connection may be called before its onStartCommand has run SPUtils.init.
        SPUtils.init(activity);
    }

    /**
     * The only way to build one; the constructor is private.
     */
    public static PromptFloatingWindow newInstances(Activity activity, FloatingControlService service) {
        return new PromptFloatingWindow(activity, service);
    }

    /**
     * Shows the entity's text in a window at the top of the screen, paused until play is tapped.
     */
    public void createFloatingWindow(HistoryEntity bean) {
        promptBinding = FloatingPromptBinding.inflate(LayoutInflater.from(activity));
        promptBinding.tvText.setText(bean.getWenanContent());
        // Applied before the view is attached, so the first frame already uses the stored size,
        // colours and height.
        applySettings();

        promptBinding.ivPlay.setOnClickListener(v -> {
            if (playing) {
                pause();
            } else {
                play();
            }
        });
        // pause clears both runnables first, so the restart never leaves two loops posting.
        // Position 0 makes play take the countdown path.
        promptBinding.ivRestart.setOnClickListener(v -> {
            pause();
            position = 0;
            play();
        });
        promptBinding.ivSettings.setOnClickListener(v -> {
            if (settingsBinding == null) {
                showSettings();
            } else {
                closeSettings();
            }
        });
        promptBinding.ivHidden.setOnClickListener(v -> hide());
        // Takes down this prompter's own windows before telling the service.
        promptBinding.ivClose.setOnClickListener(v -> {
            removeFloatingView();
            service.removeFloatingPrompt(true);
        });
        promptBinding.ivOpen.setOnClickListener(v -> promptBinding.parentApp.setVisibility(
                promptBinding.parentApp.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Every icon name in APPS must exist as a view id in the prompt layout, or findViewById
        // returns null and setOnClickListener throws.
        for (String[] app : APPS) {
            promptBinding.getRoot().findViewById(Utils.getIdentifier(activity, app[0]))
                    .setOnClickListener(v -> Utils.openApp(activity, app[1]));
        }

        // Full-width window at the top of the screen.
        attach(promptBinding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, Gravity.TOP);
    }

    /**
     * Stops the scrolling and takes away every window this prompter added.
     */
    public void removeFloatingView() {
        // pause runs first, so no runnable touches views after they are removed. detach does
        // nothing for views already gone, so this works whether the prompter is shown or folded
        // into the bubble.
        pause();
        closeSettings();
        if (showBinding != null) {
            detach(showBinding.getRoot());
            showBinding = null;
        }
        if (promptBinding != null) {
            detach(promptBinding.getRoot());
        }
    }

    /**
     * Starting from the top counts down the delay time first.
     */
    private void play() {
        playing = true;
        promptBinding.ivPlay.setImageResource(R.drawable.ic_stop_play);
        // Position 0, or position at or past the end, counts down and starts from the top; any
        // point in the middle resumes at once with no countdown.
        if (position == 0 || position >= promptBinding.tvText.getText().length()) {
            position = 0;
            promptBinding.scrollView.scrollTo(0, 0);
            countdown = FloatingSPSUtils.getFloatingDelayTime();
            handler.post(countdownRunnable);
        } else {
            handler.post(scrollRunnable);
        }
    }

    private void pause() {
        playing = false;
        handler.removeCallbacks(countdownRunnable);
        handler.removeCallbacks(scrollRunnable);
        // The null check lets removeFloatingView call this even if createFloatingWindow never ran.
        if (promptBinding != null) {
            promptBinding.tvCountdown.setVisibility(View.GONE);
            promptBinding.ivPlay.setImageResource(R.drawable.ic_start_play);
        }
    }

    /**
     * Folds the prompter into the small bubble; tapping the bubble brings it back, paused.
     */
    private void hide() {
        pause();
        closeSettings();
        // The prompter is detached but its binding is kept, so the text, position and settings
        // remain for when the bubble is tapped.
        detach(promptBinding.getRoot());
        showBinding = FloatingShowBinding.inflate(LayoutInflater.from(activity));
        showBinding.ivShow.setOnClickListener(v -> {
            detach(showBinding.getRoot());
            showBinding = null;
            // Re-adds the same root view, still paused; play has to be tapped again.
            attach(promptBinding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, Gravity.TOP);
        });
        // The bubble sits at the top right (Gravity.END) and only as wide as its content.
        attach(showBinding.getRoot(), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
    }

    /**
     * Text size and colour, background colour and alpha (a percentage) and the text area height,
     * as stored now.
     */
    private void applySettings() {
        promptBinding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FloatingSPSUtils.getFloatingTextSize());
        promptBinding.tvText.setTextColor(FloatingSPSUtils.getFloatingTextColor());
        int bgColor = FloatingSPSUtils.getFloatingBgColor();
        // The stored percentage becomes 0–255 with integer division: 50 gives 12750 / 100 = 127,
        // and 100 gives 255.
        int alpha = FloatingSPSUtils.getFloatingBgAlpha() * 255 / 100;
        promptBinding.llParent.setBackgroundColor(Color.argb(alpha, Color.red(bgColor), Color.green(bgColor),
                Color.blue(bgColor)));
        ViewGroup.LayoutParams params = promptBinding.scrollView.getLayoutParams();
        // For example, an adjustment of 100 makes the text area 250 dp tall.
        params.height = Utils.dpToPx(activity, BASE_AREA_HEIGHT + FloatingSPSUtils.getFloatingAreaAdjust());
        promptBinding.scrollView.setLayoutParams(params);
    }

    /**
     * The settings panel, at the bottom of the screen: every change is stored and applied at once.
     */
    private void showSettings() {
        // The local b is what the listeners capture, so they keep acting on this panel even after
        // closeSettings sets the field to null.
        FloatingPromptSettingsBinding b = FloatingPromptSettingsBinding.inflate(LayoutInflater.from(activity));
        settingsBinding = b;
        // The max values are set before showSettingValues, because setProgress clamps to the
        // current max (100 by default), which would cut an area adjustment above 100.
        b.sbTextSize.setMax(MAX_TEXT_SIZE - MIN_TEXT_SIZE);
        b.sbScrollSpeed.setMax(MAX_SCROLL_SPEED - 1);
        b.sbAlpha.setMax(100);
        b.sbAreaSize.setMax(MAX_AREA_ADJUST);
        showSettingValues(b);

        // One listener for all four bars; anything that is not one of the first three is treated
        // as the area bar. It also fires for setProgress calls from showSettingValues once it is
        // attached, storing the shown value back.
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == b.sbTextSize) {
                    // Progress 0 stores size 12 and progress 68 stores 80.
                    FloatingSPSUtils.setFloatingTextSize(progress + MIN_TEXT_SIZE);
                } else if (seekBar == b.sbScrollSpeed) {
                    FloatingSPSUtils.setFloatingScrollSpeed(progress + 1);
                } else if (seekBar == b.sbAlpha) {
                    FloatingSPSUtils.setFloatingBgAlpha(progress);
                } else {
                    FloatingSPSUtils.setFloatingAreaAdjust(progress);
                }
                showSettingLabels(b);
                applySettings();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        b.sbTextSize.setOnSeekBarChangeListener(seekListener);
        b.sbScrollSpeed.setOnSeekBarChangeListener(seekListener);
        b.sbAlpha.setOnSeekBarChangeListener(seekListener);
        b.sbAreaSize.setOnSeekBarChangeListener(seekListener);

        b.rvFontColor.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        b.rvFontColor.setAdapter(new ColorAdapter());
        // The repeat switch takes effect the next time scrollRunnable reaches the end of the text.
        b.swRepeatMode.setOnCheckedChangeListener((v, isChecked) -> FloatingSPSUtils.setFloatingRepeatMode(isChecked));

        // Removing the keys makes the getters fall back to their defaults, and the bars are then
        // moved to match.
        b.llResetTici.setOnClickListener(v -> {
            FloatingSPSUtils.remove(FloatingSPSUtils.FLOATING_TEXT_SIZE);
            FloatingSPSUtils.remove(FloatingSPSUtils.FLOATING_TEXT_COLOR);
            FloatingSPSUtils.remove(FloatingSPSUtils.FLOATING_SCROLL_SPEED);
            showSettingValues(b);
            applySettings();
        });
        // Resets alpha, area height and repeat mode; the background colour is left as stored.
        b.llResetOther.setOnClickListener(v -> {
            FloatingSPSUtils.remove(FloatingSPSUtils.FLOATING_BG_ALPHA);
            FloatingSPSUtils.remove(FloatingSPSUtils.FLOATING_AREA_ADJUST);
            FloatingSPSUtils.remove(FloatingSPSUtils.FLOATING_REPEAT_MODE);
            showSettingValues(b);
            applySettings();
        });
        b.ivClose.setOnClickListener(v -> closeSettings());

        // Attached at the bottom, full width, alongside the prompter at the top.
        attach(b.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    /**
     * Puts the stored values into the panel's controls and labels.
     */
    private void showSettingValues(FloatingPromptSettingsBinding b) {
        // The reverse of the listener's offsets, so the stored size 12 shows as progress 0.
        b.sbTextSize.setProgress(FloatingSPSUtils.getFloatingTextSize() - MIN_TEXT_SIZE);
        b.sbScrollSpeed.setProgress(FloatingSPSUtils.getFloatingScrollSpeed() - 1);
        b.sbAlpha.setProgress(FloatingSPSUtils.getFloatingBgAlpha());
        b.sbAreaSize.setProgress(FloatingSPSUtils.getFloatingAreaAdjust());
        b.swRepeatMode.setChecked(FloatingSPSUtils.getFloatingRepeatMode());
        // On the first call the adapter isn't set yet; on a reset it redraws the colour frames for
        // the restored text colour.
        if (b.rvFontColor.getAdapter() != null) {
            b.rvFontColor.getAdapter().notifyDataSetChanged();
        }
        showSettingLabels(b);
    }

    private void showSettingLabels(FloatingPromptSettingsBinding b) {
        b.tvTextSize.setText("文字大小：" + FloatingSPSUtils.getFloatingTextSize());
        b.tvScrollSpeed.setText("滚动速度：" + FloatingSPSUtils.getFloatingScrollSpeed());
        b.tvAlpha.setText("背景不透明度：" + FloatingSPSUtils.getFloatingBgAlpha() + "%");
        // Shows the total height, base plus adjustment, not the bar value alone.
        b.tvAreaSize.setText("显示区域高度：" + (BASE_AREA_HEIGHT + FloatingSPSUtils.getFloatingAreaAdjust()) + "dp");
    }

    private void closeSettings() {
        if (settingsBinding != null) {
            detach(settingsBinding.getRoot());
            settingsBinding = null;
        }
    }

    private void detach(View view) {
        // remove is true only for a tracked view, so each added view is removed from WindowManager
        // at most once.
        if (addedViews.remove(view)) {
            windowManager.removeView(view);
        }
    }

    /**
     * Adds the view as an overlay window that takes no key input, so the app below keeps the
     * keyboard and focus.
     */
    private void attach(View view, int width, int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY from Android O (API 26) up, TYPE_PHONE below it.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        windowManager.addView(view, params);
        addedViews.add(view);
    }

    /**
     * The text colours of Utils.getColorList; the chosen one is framed.
     */
    private class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
        /**
         * The colour list is read once, when the panel's adapter is created.
         */
        private final List<Integer> colors = Utils.getColorList();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemPopupColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            int color = colors.get(position);
            holder.binding.ivCircle.setColor(color);
            // Plain int equality with the stored colour, so if that colour is not in the list, no
            // item is framed.
            boolean selected = color == FloatingSPSUtils.getFloatingTextColor();
            holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(activity,
                    selected ? R.color.primary : R.color.main_bg));
            // Stores the colour, recolours the text, then redraws every item so the frame moves to
            // the tapped one.
            holder.itemView.setOnClickListener(v -> {
                FloatingSPSUtils.setFloatingTextColor(color);
                applySettings();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return colors.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemPopupColorBinding binding;

            Holder(ItemPopupColorBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
