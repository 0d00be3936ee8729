/*
 * Base fragment that inflates a layout, caches child-view lookups and runs the subclass's initData
 * once both the view exists and the page is visible. onCreateView calls initView, marks the view
 * ready and tries the lazy load, and setUserVisibleHint marks visibility and tries again.
 * Whichever of the two comes last triggers the load. request maps a request code to an endpoint
 * and passes this fragment as the HTTP callback. onSuccess and onError wrap each outcome in a
 * Message for the handler, which forwards it to whatever HttpRequestListener is set when the
 * message is handled.
 */
package com.quasarix.wenantiqu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.http.HttpThread;
import com.quasarix.wenantiqu.util.http.LSAsyncHttp;

import java.util.HashMap;

public abstract class BaseAsyncLazyFragment extends Fragment implements HttpThread.ApiRequestListener {
    /**
     * isVisible and isInitView are two of the three gates in lazyLoadData, and all three must hold
     * before initData runs.
     */
    private boolean isVisible = false;
    private boolean isInitView = false;

    /**
     * Set back to true in onCreateView, so a recreated view loads its data again the next time it
     * becomes visible.
     */
    public boolean isFirstLoad = true;

    /**
     * Per-view cache of findViewById results keyed by id; it is rebuilt with every inflated view,
     * so views from an old layout are never returned.
     */
    private SparseArray<View> mViews;
    private View convertView;

    protected Context mContext;

    private SharedPreferencesSettings sps;

    HttpRequestListener listener;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        convertView = inflater.inflate(getLayoutId(), container,false);

        mViews = new SparseArray<View>();

        // initView runs before onInitBaseAsyncHttp, so a subclass's initView cannot rely on
        // mContext or the base preferences being set yet.
        initView();
        isInitView = true;
        isFirstLoad = true;

        onInitBaseAsyncHttp();

        // Covers the case where the visible hint arrived before the view existed, when the earlier
        // lazyLoadData call was skipped because isInitView was false.
        lazyLoadData();
        return convertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            isVisible = true;
            lazyLoadData();
        }else {
            isVisible = false;
        }
        // The superclass is told only after lazyLoadData, so code in initData still sees the
        // previous hint through getUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void lazyLoadData() {
        // For example, a hint of true that arrives before onCreateView sets isVisible but skips
        // the load; onCreateView then sets isInitView and runs initData, and isFirstLoad blocks
        // any repeat.
        if(isFirstLoad && isVisible && isInitView){
            initData();
            isFirstLoad = false;
        }
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(int id) {
        E t = null;
        if (convertView != null) {
            View view = mViews.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                mViews.put(id, view);
            }
            t = (E) view;
        }
        return t;
    }

    public void onInitBaseAsyncHttp(){
        // Called from onCreateView, when getActivity returns the host the fragment is attached to.
        mContext = getActivity();
        sps = new SharedPreferencesSettings(this.getActivity());
    }

    @Override
    public void onSuccess(int what, String result) {
        Message msg = new Message();
        // what 1 marks success and what 0 marks an error, while arg1 carries the request code back
        // to the listener.
        msg.what = 1;
        msg.obj = result;
        msg.arg1 = what;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(int what, int errorCode) {
        Message msg = new Message();
        msg.what = 0;
        // The error code is boxed to an Integer here and unboxed by the cast in handleMessage.
        msg.obj = errorCode;
        msg.arg1 = what;
        handler.sendMessage(msg);
    }

    /**
     * Messages are handled on the looper of the thread that constructed the fragment. The listener
     * is read when each message is handled, not when it was sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //本身就在主线程
            switch (msg.what) {
                case 0:
                    int arg1 = msg.arg1;
                    int error = (int) msg.obj;
                    if(listener != null){
                        listener.onErrorHttp(arg1,error);
                    }
                    break;
                case 1:
                    int what = msg.arg1;
                    String json = (String) msg.obj;
                    if(listener != null){
                        listener.onSuccessHttp(what,json);
                    }
                    break;
            }
        }
    };

    public void request(int requestCode, HashMap<String,String> params,String authorization){

        // The token is read on every call and is sent only for codes 20, 37 and 38; the banner
        // request sends an empty string instead.
        String tokenId = sps.getPreferenceValue("tokenid", "");

        // A request code without a case sends nothing, so neither listener callback ever fires for
        // it.
        switch (requestCode){
            case 19: //轮播图
                String url = "http://service.example:8099/config/getBannerList" + "?apkNo="+ZZApplication.platSign;//平台标识
                LSAsyncHttp.post(mContext,this, url, params, requestCode,"");
                break;
            case 20://获取用户信息
                LSAsyncHttp.post(mContext,this, "http://service.example:8099/user/getUserData", params, requestCode,tokenId);
                break;
            case 37: //语义改写
                LSAsyncHttp.post(mContext,this, "http://service.example:8099/fanyi/transTextFromZh2En2Zh", params, requestCode,tokenId);
                break;
            case 38: //AI改写
                LSAsyncHttp.post(mContext,this, "http://service.example:8099/chatgpt/openaiRewrite", params, requestCode,tokenId);
                break;
        }
    }

    /**
     * Same as the three-argument form with an empty authorization string.
     */
    public void request(int requestCode, HashMap<String,String> params){
        this.request(requestCode, params,"");
    }

    public HttpRequestListener getListener() {
        return listener;
    }

    public void setListener(HttpRequestListener listener) {
        this.listener = listener;
    }

    //请求监听
    public interface HttpRequestListener{
        public void onSuccessHttp(int what, String result);
        public void onErrorHttp(int what, int errorCode);
    }

}
