/*
 * Lists a logged-in user's saved script records, read from DBHelper by phone number, in a
 * pull-to-refresh RecyclerView, and lets the user delete a record or show it in a floating prompt
 * window. Showing a prompt passes through openPromptFloating, which on Android M and later checks
 * the overlay permission and may send the user to system settings, resuming in onActivityResult.
 * It then goes to doCheckVip, which may spend one of a user's free uses stored in DBAIHelper, and
 * finally to startFloatingControlService, which starts or binds FloatingControlService and hands
 * it the record. The chosen record is kept in the historyEntity field across the settings round
 * trip, while the bound service sits in a static field that onDestroy may stop and unbind. A user
 * counts as logged in when both the "tokenid" and "userPhone" preferences are non-empty.
 */
package com.quasarix.wenantiqu.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.service.FloatingControlService;
import com.quasarix.wenantiqu.adapter.multitype.MultiTypeAdapter;
import com.quasarix.wenantiqu.adapter.multitype.OnLoadMoreListener;
import com.quasarix.wenantiqu.util.ScreenUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.entity.HistoryEntityFloatWindowViewBinder;
import com.quasarix.wenantiqu.util.entity.LoadingBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndViewBinder;
import com.quasarix.wenantiqu.util.entity.LoadingViewBinder;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.MyPaddingDecoration;
import com.quasarix.wenantiqu.widgets.RecyclerViewNoBugGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FloatWindowsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView iv_left;
    private RelativeLayout rl_left_back;
    private TextView tv_right, tv_base_title;
    private RelativeLayout rl_container;
    private TextView tv_tips;
    private View layout_nodate;

    private DBHelper dbHelper;
    private DBAIHelper dbaiHelper;
    private SharedPreferencesSettings sps;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected MultiTypeAdapter adapter;
    /**
     * With one span the grid acts as a single-column list, and every item type gets a full-width
     * row.
     */
    private static final int SPAN_COUNT = 1;
    /**
     * doLoadDataAgain acts only while isLoadingData is false; onRefresh and the delayed load both
     * set it to true.
     */
    protected boolean canLoadMore = false;
    protected boolean isLoadingData = false;
    /**
     * Backing list shared with the adapter through setItems: HistoryEntity rows plus LoadingBean
     * or LoadingEndBean footer markers; the span lookup indexes it by adapter position, so it must
     * match what the adapter shows.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Page 1 makes getData clear items before filling; any higher page makes it append to what is
     * already there.
     */
    private int page = 1;
    private AlertDialog mDialogPermission;
    private HistoryEntityFloatWindowViewBinder localEntityViewBinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_windows);

        // Registers this screen with the application object.
        ZZApplication.getInstance().addActivity(this);
        sps = new SharedPreferencesSettings(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.de_title_bg));
        dbHelper = new DBHelper(this);
        dbaiHelper = new DBAIHelper(this);
        sps = new SharedPreferencesSettings(this);

        rl_left_back = findViewById(R.id.rl_left_back);
        tv_base_title = findViewById(R.id.tv_base_title);
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        rl_left_back.setOnClickListener(this);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(this);
        // Underlines the right-hand title text so it reads as a tappable link.
        tv_right.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_right.getPaint().setAntiAlias(true);
        rl_container = findViewById(R.id.rl_container);
        tv_right = findViewById(R.id.tv_right);
        rl_container.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_tips = findViewById(R.id.tv_tips);
        layout_nodate = findViewById(R.id.layout_nodate);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        swipeRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        localEntityViewBinder = new HistoryEntityFloatWindowViewBinder();
        // The row binder reports its delete and floating-prompt taps back here with the tapped
        // record.
        localEntityViewBinder.setOnclick(new HistoryEntityFloatWindowViewBinder.ClickInterface() {
            @Override
            public void onDeleteClick(int position, HistoryEntity bibleFavoritesEntity) {
                //删除本地保存的记录
                AlertDialog.Builder builder = new AlertDialog.Builder(FloatWindowsActivity.this);
                builder.setTitle("提示");
                builder.setMessage("删除这条台词吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Deletes by record id, then getData rebuilds the list from the database
                        // so the row disappears; items is cleared first only when page is 1.
                        dbHelper.deleteWenAnHistory(bibleFavoritesEntity.getId());

                        getData();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();

            }

            @Override
            public void onFloatingPromptClick(int position, HistoryEntity bibleFavoritesEntity) {
                // Same login test as getData: without a token or phone the user goes to
                // LoginMainActivity and no window is opened.
                String tokenid = sps.getPreferenceValue("tokenid", "");
                String userphone = sps.getPreferenceValue("userPhone", "");
                if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(userphone)) {
                    Intent intent = new Intent(FloatWindowsActivity.this, LoginMainActivity.class);
                    startActivity(intent);
                } else {
                    openPromptFloating(bibleFavoritesEntity);
                }
            }
        });
        adapter.register(HistoryEntity.class, localEntityViewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());
        GridLayoutManager manager = new RecyclerViewNoBugGridLayoutManager(FloatWindowsActivity.this, SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads items by adapter position, so items must not fall out of step with the
                // adapter's list.
                Object object = items.get(position);
                if (object instanceof LoadingBean || object instanceof LoadingEndBean) {
                    return SPAN_COUNT;
                }
                if (object instanceof HistoryEntity) {
                    return 1;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MyPaddingDecoration(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        // Starts with the list visible; the first data load happens in onResume.
        showNormal();
    }

    @Override
    public void onClick(View v) {
        // The container and the right-hand text both open FloatWindowAddActivity; the back arrow
        // and its container close this screen.
        switch (v.getId()) {
            case R.id.rl_container:
            case R.id.tv_right:
                Intent addIntent = new Intent(FloatWindowsActivity.this, FloatWindowAddActivity.class);
                startActivity(addIntent);
                break;
            case R.id.iv_left:
            case R.id.rl_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so records added in FloatWindowAddActivity appear on return.
        updateData();

    }

    public void updateData() {
        // Resetting to page 1 makes getData clear items before refilling, so rows are not listed
        // twice.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        if (mDialogPermission != null && mDialogPermission.isShowing()) {
            mDialogPermission.dismiss();
        }
        // Runs only after onServiceConnected set mBound. If stopIfNotShowing returns true the
        // static reference is cleared, so the next startFloatingControlService binds a fresh
        // service; any exception from stopping or unbinding is swallowed so super.onDestroy is
        // still reached.
        if (mBound) {
            try {
                //服务没有停止需要手动停止
                if (floatingControlService != null) {
                    if (floatingControlService.stopIfNotShowing()) {
                        floatingControlService = null;
                    }
                }
                if (mConnection != null) {
                    unbindService(mConnection);
                }
            } catch (Exception e) {
            }
            mBound = false;
        }
        // Drops the record kept for the permission round trip.
        historyEntity = null;

        super.onDestroy();
    }

    public void onShowLoading() {
        // Posting defers the spinner change to the view's message queue, so it takes effect after
        // any pending layout.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    public void onHideLoading() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // getData runs synchronously and calls onHideLoading at its end, so the spinner posted
        // here is switched off again by a later post.
        onShowLoading();
        page = 1;
        getData();

        isLoadingData = true;
    }

    /**
     * Appends a LoadingBean footer at once, then after 1000 ms bumps page and calls getData, which
     * appends rather than clears because page is now above 1.
     */
    public void doLoadDataAgain() {
        if (!isLoadingData) {
            items.add(new LoadingBean());
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            //模拟耗时
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    page++;
                    getData();
                    isLoadingData = true;

                }
            };
            handler.postDelayed(runnable, 1000);
        }
    }

    //没有更多数据的时候
    public void onShowNoMore() {

        // With more than one item, a trailing LoadingBean is swapped for LoadingEndBean, e.g. [h1,
        // h2, LoadingBean] becomes [h1, h2, LoadingEndBean]. With zero items the no-data view is
        // shown; with exactly one item the list is left as it is.
        if (items.size() > 1) {
            if (items.get(items.size() - 1) instanceof LoadingBean) {
                items.remove(items.size() - 1);
                items.add(new LoadingEndBean());
                adapter.notifyDataSetChanged();
            }
        } else {
            if (items.size() == 0) {
                showNoData();
            }
        }

        canLoadMore = false;
    }

    //获取本地数据
    public void getData() {
        // Login is judged by both preferences being non-empty; otherwise the empty view shows a
        // login prompt and items is left untouched.
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String userphone = sps.getPreferenceValue("userPhone", "");
        if (TextUtils.isEmpty(userphone) || TextUtils.isEmpty(tokenid)) {
            showNoData();
            tv_tips.setText("请先登录~");
        } else {
            if (page == 1) {
                //如果是第一页数据，需要调用items.clear()把之前的数据清除
                items.clear();
            }
            // Reads all history rows stored for this phone number.
            List<HistoryEntity> mWenanLists = dbHelper.getHistory(userphone);
            if (mWenanLists.size() == 0) {
                tv_tips.setText("您还没有台词记录~");
                showNoData();
            } else {
                showNormal();
                for (HistoryEntity bibleHistoryEntity : mWenanLists) {
                    items.add(bibleHistoryEntity);
                }
                // The same list object is handed over again and notifyDataSetChanged redraws every
                // row.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                canLoadMore = true;
            }
        }
        // Reached on every branch, so the refresh spinner always stops after a load.
        onHideLoading();
    }

    //正常显示
    public void showNormal() {
        // showNormal and showNoData swap visibility between the list and the no-data layout.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        layout_nodate.setVisibility(View.GONE);
    }

    //显示没有数据
    public void showNoData() {
        swipeRefreshLayout.setVisibility(View.GONE);
        layout_nodate.setVisibility(View.VISIBLE);
    }

    /**
     * Reused permission dialog; a new one is built only when none is showing, so taps cannot stack
     * several dialogs.
     */
    private Dialog mDialog;

    /**
     * Record waiting to be shown; it is kept so onActivityResult can resume with it after the
     * settings screen returns.
     */
    private HistoryEntity historyEntity;

    /**
     * 打开悬浮窗
     */
    private void openPromptFloating(HistoryEntity historyEntity) {
        // Stored before the permission check, because the permission path finishes later in
        // onActivityResult using this field.
        this.historyEntity = historyEntity;
        try {
            // From Android M, overlay permission is granted at runtime through settings; on older
            // versions the code goes straight to the usage check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(mContext)) {
                    showFloatWindowProtocolDialog();
                } else {
                    doCheckVip(historyEntity);
                }
            } else {
                doCheckVip(historyEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFloatWindowProtocolDialog() {
        try {
            if (null == mDialog || !mDialog.isShowing()) {
                mDialog = new Dialog(this, R.style.dialog_default_style);
                View view = LayoutInflater.from(this).inflate(R.layout.customview_float_window_auth, null);
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // requestWindowFeature must come before setContentView, or the framework throws.
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(view);
                mDialog.getWindow().getAttributes();

                mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Back and outside taps are disabled, so the user has to choose allow or cancel.
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);


                LinearLayout linearLayout = (LinearLayout) mDialog.findViewById(R.id.ll_layout);
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                ScreenUtil.init(this);
                // Sets the dialog content width to the value from ScreenUtil.
                params.width = ScreenUtil.getDialogWidth();
                linearLayout.setLayoutParams(params);

                //允许
                mDialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //允许前去设置页面
                        startActivityForResult(
                                new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName())),
                                REQUEST_CODE_FLOATING_WINDOW);
                        mDialog.dismiss();

                    }
                });
                //不允许
                mDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });

                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the settings result back to onActivityResult.
     */
    private static final int REQUEST_CODE_FLOATING_WINDOW = 110;

    /**
     * With no live service, the record is stored, a connection is created and the service is
     * started; the prompt is shown once the binding arrives. With a live service the record is
     * passed to it at once.
     */
    public void startFloatingControlService(HistoryEntity result) {
        if (floatingControlService == null) {
            this.historyEntity = result;
            mConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    floatingControlService = ((FloatingControlService.MyBinder) service).getService();
                    mBound = true;
                    // Uses the field rather than the method parameter; it holds the same record,
                    // set just before the service was started.
                    floatingControlService.showFloatingPrompt(FloatWindowsActivity.this, historyEntity);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    floatingControlService = null;
                    mBound = false;
                }
            };
            FloatingControlService.startService(this, mConnection);
        } else {
            floatingControlService.showFloatingPrompt(this, result);
        }
    }

    private boolean mBound = false;
    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them;
     * onDestroy clears it only when stopIfNotShowing returns true.
     */
    public static FloatingControlService floatingControlService;
    private ServiceConnection mConnection;

    /**
     * 授权回调
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used; the permission is read again with canDrawOverlays, and if it is
        // still denied nothing happens.
        if (requestCode == REQUEST_CODE_FLOATING_WINDOW) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(mContext)) {
                    openPromptFloating(historyEntity);
                }
            }
        }
    }

    /**
     * With ZZApplication.isShowAd false, the window opens at once. Otherwise a per-phone count in
     * DBAIHelper limits non-VIP users: no row means insert and store "1"; a stored "1" becomes "2"
     * and opens; a stored "2" shows the upgrade dialog. That gives two free opens. A non-numeric
     * count makes parseInt throw, and openPromptFloating catches it.
     */
    public void doCheckVip(HistoryEntity history) {
        if (ZZApplication.isShowAd) {
            String uphone = sps.getPreferenceValue("userPhone", "");
            if (dbaiHelper.isExists(uphone)) {
                String floatingWindowCount = dbaiHelper.getFloatCount(uphone);
                int count = Integer.parseInt(floatingWindowCount) + 0;
                String vipState = sps.getPreferenceValue("vipState", "");

                // A VIP state of "1", ignoring surrounding whitespace, skips the counter
                // completely.
                if ("1".equals(vipState.trim())) {
                    //开了vip
                    startFloatingControlService(history);
                } else {
                    if (count >= 2) {
                        //已经存在两次
                        showNormalDialog2("免费次数已经使用完，解锁会员可享受无限次数");

                    } else {
                        count = count + 1;
                        dbaiHelper.updateFloatCount(uphone, String.valueOf(count));
                        startFloatingControlService(history);
                    }
                }
            } else {
                dbaiHelper.insert(uphone);
                dbaiHelper.updateFloatCount(uphone, "1");
                startFloatingControlService(history);
            }
        } else {
            startFloatingControlService(history);
        }

    }

    /**
     * A non-cancelable prompt whose confirm button opens VipPayActivity; cancel just closes it.
     */
    private void showNormalDialog2(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FloatWindowsActivity.this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("去开通", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //跳转到开通会员页面

                Intent intent = new Intent(FloatWindowsActivity.this, VipPayActivity.class);
                startActivity(intent);

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
