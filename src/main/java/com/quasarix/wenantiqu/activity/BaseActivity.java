package com.quasarix.wenantiqu.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.http.HttpThread;
import com.quasarix.wenantiqu.util.http.LSAsyncHttp;
import com.quasarix.wenantiqu.widgets.DialogMaker;

import java.util.HashMap;

/**
 * Base of the app's screens: settings, and requests to the server whose answers reach the
 * listener given by setListener on the main thread (callers set it right after request).
 */
public class BaseActivity extends AppCompatActivity {
    protected SharedPreferencesSettings sps;
    protected Context mContext;
    private HttpRequestListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final HttpThread.ApiRequestListener apiListener = new HttpThread.ApiRequestListener() {
        @Override
        public void onSuccess(int what, String result) {
            mainHandler.post(() -> {
                if (listener != null && !isDestroyed()) {
                    listener.onSuccessHttp(what, result);
                }
            });
        }

        @Override
        public void onError(int what, int errorCode) {
            mainHandler.post(() -> {
                if (listener != null && !isDestroyed()) {
                    listener.onErrorHttp(what, errorCode);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        sps = new SharedPreferencesSettings(this);
    }

    @Override
    protected void onDestroy() {
        ZZApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** Posts params to url; the signed-in user's token goes along as Authorization. */
    public void request(int requestCode, HashMap<String, String> params, String url) {
        LSAsyncHttp.post(this, apiListener, url, params, requestCode, sps.getPreferenceValue("tokenid", ""));
    }

    /** Posts params to the address of the request type. */
    public void request(int requestCode, HashMap<String, String> params) {
        request(requestCode, params, urlOf(requestCode));
    }

    private static String urlOf(int requestCode) {
        switch (requestCode) {
            case 1: //启动配置
                return "http://service.example:8099/config/getConfig?apkNo=" + ZZApplication.platSign;
            case 21: //图片识别
                return "http://ocr-server.example:8099/ocr/imageOcr";
            case 24: //注销账号
                return "http://service.example:8099/user/deleteUser";
            case 37: //语义改写
                return "http://service.example:8099/fanyi/transTextFromZh2En2Zh";
            default:
                throw new IllegalArgumentException("no address for request " + requestCode);
        }
    }

    public void setListener(HttpRequestListener listener) {
        this.listener = listener;
    }

    /** What every screen does on a failed request before its own handling. */
    public void onError(int requestCode, int errorCode) {
        DialogMaker.dismissProgressDialog();
        if (!isFinishing()) {
            Toast.makeText(this, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    //请求监听
    public interface HttpRequestListener {
        void onSuccessHttp(int requestCode, String result);

        void onErrorHttp(int requestCode, int errorCode);
    }
}
