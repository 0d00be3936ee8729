package com.quasarix.wenantiqu;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.quasarix.wenantiqu.util.SpeechUtil;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities, the build's channel and web addresses, and the
 * switches the start-up config sets.
 */
public class ZZApplication extends Application {
    private static final String TAG = "ZZApplication";
    private static ZZApplication instance;

    /** Whether the VIP and free-use gates are on; set by the start-up config (SplashActivity). */
    public static boolean isShowAd = false;
    /** The store channel this build is published in. */
    public static String qudao = "yingyongbao";
    /** The platform sign sent to the server and the folder name of exported files. */
    public static String platSign = "wenantiqu";

    private static final String WEB = "http://service.example:8099/web/";
    public static String YhXieYi = WEB + "user_agreement.html";
    public static String YsXieYi = WEB + "privacy_policy.html";
    public static String vipXieYi = WEB + "vip_agreement.html";
    public static String urlparseUrl = WEB + "how_to_get_link.html";
    public static String how2use = WEB + "how_to_use.html";
    public static String fileopenUrl = WEB + "file_to_text.html";
    public static String shareUrl = "推荐一个好用的文案提取工具，下载地址：";

    /** "0" shows the Chinese names of the translation languages. */
    public static String languageType = "0";
    /** Source and target of the translation: English names of CommonUtil.transferLanguages and their Baidu codes. */
    public static String leftLanguageType = "Chinese";
    public static String rightLanguageType = "English";
    public static String leftBDLanguageType = "zh";
    public static String rightBDLanguageType = "en";

    private final List<Activity> activityList = new ArrayList<>();

    public static ZZApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        PDFBoxResourceLoader.init(this);
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /** Forgets a screen that is destroyed (BaseActivity.onDestroy). */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Closes every screen opened since the start. */
    public void finishAll() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /** Starts the SDKs that need the user's consent. Ads are a plain stand-in in this build: none is started. */
    public void initSDK() {
        Log.i(TAG, "initSDK: no ad SDK in this build");
    }

    /** Prepares the dictation of SpeechUtil. */
    public void initKDXF() {
        SpeechUtil.init(this);
    }
}
