/*
 * Shows the signed-in user's saved text-extraction history from a local database and lets each
 * entry be deleted, copied, shared as a .txt file, or shown in a floating overlay through a bound
 * service. Login comes from the shared-preference keys tokenid and userPhone; if either is empty,
 * the list is replaced by the empty layout with a login hint. When ZZApplication.isShowAd is set,
 * copy and export need vipState "1", and the floating prompt gives non-VIP users two uses, counted
 * in a second database. The list reloads from page 1 whenever the fragment is shown, resumed or
 * refreshed, and after a delete. The overlay flow goes openPromptFloating, then either the
 * permission dialog or doCheckVip, then startFloatingControlService, with historyEntity carrying
 * the chosen entry across those steps.
 */
package com.quasarix.wenantiqu.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.ZZApplication;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.activity.service.FloatingControlService;
import com.quasarix.wenantiqu.adapter.multitype.MultiTypeAdapter;
import com.quasarix.wenantiqu.adapter.multitype.OnLoadMoreListener;
import com.quasarix.wenantiqu.util.FileUtils;
import com.quasarix.wenantiqu.util.ScreenUtil;
import com.quasarix.wenantiqu.util.SharedPreferencesSettings;
import com.quasarix.wenantiqu.util.StatusBarCompat;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.entity.HistoryEntityViewBinder;
import com.quasarix.wenantiqu.util.entity.LoadingBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndBean;
import com.quasarix.wenantiqu.util.entity.LoadingEndViewBinder;
import com.quasarix.wenantiqu.util.entity.LoadingViewBinder;
import com.quasarix.wenantiqu.util.local.DBAIHelper;
import com.quasarix.wenantiqu.util.local.DBHelper;
import com.quasarix.wenantiqu.widgets.MyPaddingDecoration;
import com.quasarix.wenantiqu.widgets.RecyclerViewNoBugGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseAsyncLazyFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final int SPAN_COUNT = 1;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true after getData fills the list and false in onShowNoMore.
     */
    protected boolean canLoadMore = false;
    /**
     * Set true after a refresh or a delayed page load; while it is true, doLoadDataAgain does
     * nothing.
     */
    protected boolean isLoadingData = false;
    private TextView tv_tips, tv_right;
    private RelativeLayout rl_container;
    private View layout_nodate;
    protected MultiTypeAdapter adapter;
    /**
     * Backing list handed to the adapter through setItems; getData clears it only when page is 1
     * and otherwise appends to it.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Page counter: reset to 1 by updateData and onRefresh, incremented only by the delayed
     * runnable in doLoadDataAgain.
     */
    private int page = 1;
    private HistoryEntityViewBinder localEntityViewBinder;
    /**
     * Entry currently being exported or shown in the overlay; kept in a field because doShare, the
     * service connection and onActivityResult all read it after the click has returned.
     */
    private HistoryEntity historyEntity;
    private DBHelper dbHelper;
    private DBAIHelper dbaiHelper;
    private SharedPreferencesSettings sps;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // The helpers and preferences are created here, before any click or reload, because every
        // handler below reads them.
        dbaiHelper =new DBAIHelper(getActivity());
        dbHelper=new DBHelper(getActivity());
        sps = new SharedPreferencesSettings(getActivity());
        rl_container = (RelativeLayout) findView(R.id.rl_container);
        tv_right = (TextView) findView(R.id.tv_right);
        rl_container.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_tips = (TextView) findView(R.id.tv_tips);
        layout_nodate = findView(R.id.layout_nodate);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        localEntityViewBinder = new HistoryEntityViewBinder();
        // Row callbacks from the binder; each receives the adapter position and the tapped entry.
        localEntityViewBinder.setOnclick(new HistoryEntityViewBinder.ClickInterface() {
            @Override
            public void onDeleteClick(int position, HistoryEntity entity) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage("删除这条文案记录吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by row id and then reloads; with page at 1 the list is cleared
                        // and rebuilt, or switched to the empty layout if nothing is left.
                        dbHelper.deleteWenAnHistory(entity.getId());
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
            public void onCopyClick(int position, HistoryEntity entity) {
                // With the ad flag off, copying is always allowed; with it on, only vipState "1"
                // copies, and everyone else gets the upgrade dialog.
                if(ZZApplication.isShowAd){
                    String vipState = sps.getPreferenceValue("vipState", "").trim();
                    if ("1".equals(vipState)) {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", entity.getWenanContent());
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
                    } else {
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }

                }
                else{
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", entity.getWenanContent());
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onExportClick(int position, HistoryEntity entity) {
                // Stored before the VIP check because doShare takes its text from this field, not
                // from a parameter.
                historyEntity = entity;
                if (ZZApplication.isShowAd) {
                    String vipState = sps.getPreferenceValue("vipState", "").trim();
                    if ("1".equals(vipState)) {
                        doShare();
                    } else {
                        showNormalDialog2("开通VIP会员，解锁功能");
                    }
                } else {
                    doShare();
                }

            }

            @Override
            public void onFloatingPromptClick(int position, HistoryEntity entity) {
                String tokenid = sps.getPreferenceValue("tokenid", "");
                String userPhone = sps.getPreferenceValue("userPhone", "");

                // The overlay needs a logged-in user, since doCheckVip keys the free-use count on
                // userPhone.
                if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(userPhone)) {

                    Intent mainIntent = new Intent(getActivity(), LoginMainActivity.class);
                    startActivity(mainIntent);
                } else {
                    openPromptFloating(entity);
                }

            }

        });

        adapter.register(HistoryEntity.class, localEntityViewBinder);
        adapter.register(LoadingBean.class, new LoadingViewBinder());
        adapter.register(LoadingEndBean.class, new LoadingEndViewBinder());
        GridLayoutManager gridLayoutManager = new RecyclerViewNoBugGridLayoutManager(getActivity(), SPAN_COUNT);
        // SPAN_COUNT is 1 and every branch returns 1, so each row, loading footer and end marker
        // fills the single column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object entity = items.get(position);
                if (entity instanceof LoadingBean || entity instanceof LoadingEndBean) {
                    return 1;
                } else if (entity instanceof HistoryEntity) {
                    return 1;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new MyPaddingDecoration(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        // Shows the list layout first; getData switches to the empty layout if there is no login
        // or no history.
        showNormal();
    }
    /**
     * Writes the entry's text to a new file under <app external files
     * dir>/<ZZApplication.platSign>/, named after the current millisecond time, for example
     * 123456789.txt, and passes the full path to shareFile.
     */
    public void doShare() {

        String content=historyEntity.getWenanContent();
        FileUtils fileUtils=new FileUtils();

        String ff = System.currentTimeMillis() + "";
        String fileName = ff + ".txt";
        String filePath=getActivity().getExternalFilesDir(null).getAbsolutePath()+File.separator + ZZApplication.platSign;
        // The directory is created before the file, and the file before the write; writeFile's
        // false argument is passed as shown.
        fileUtils.mkdir(filePath);
        fileUtils.createFile(filePath, fileName);
        fileUtils.writeFile(filePath, fileName, content, false);
        String fullFilePath=filePath+File.separator+fileName;

        shareFile(fullFilePath);

    }
    private void shareFile(String filePath) {
        File file=new File(filePath);
        Uri shareUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareUri = FileProvider.getUriForFile(getActivity(), "com.quasarix.wenantiqu.provider", file); // 注意这里的provider路径要和Manifest中定义的一致

        } else {
            shareUri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setType("text/plain");
        // NEW_TASK lets the chooser start in its own task; the receiving app reads the file
        // through EXTRA_STREAM as text/plain.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        getActivity().startActivity(Intent.createChooser(intent, "分享到"));
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();
    }

    /**
     * Runs when the fragment is shown or hidden by a fragment transaction; on show it recolors the
     * status bar and reloads the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
            updateData();
        }
    }

    /**
     * Covers pager-style hosts; the isResumed check keeps it from reloading before the views from
     * initView exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            setStatusBar();
            updateData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    /**
     * Besides recoloring, this reloads the data, so onViewCreated, onHiddenChanged and
     * setUserVisibleHint all end in a fresh page-1 load.
     */
    private void setStatusBar() {
        StatusBarCompat.setStatusBarColor(getActivity(),getResources().getColor(R.color.de_title_bg));
        updateData();
    }


    public void updateData() {
        page = 1;
        getData();

    }

    private static final int REQUEST_CODE_FLOATING_WINDOW = 110;
    private Dialog mDialog;
    private AlertDialog mDialogPermission;
    private ServiceConnection mConnection;
    /**
     * Static, so one service reference is shared by all instances of this fragment and outlives a
     * recreated view; startFloatingControlService reuses it instead of binding again.
     */
    public static FloatingControlService floatingControlService;
    /**
     * Set by the connection callbacks; onDestroyView unbinds only while it is true.
     */
    private boolean mBound = false;

    /**
     * The service reference is cleared only when stopIfNotShowing reports true, so an overlay that
     * is still on screen keeps its static reference for reuse. Unbinding runs whenever bound, and
     * any exception from it is swallowed so teardown still reaches super.
     */
    @Override
    public void onDestroyView() {
        if (mDialogPermission != null && mDialogPermission.isShowing()) {
            mDialogPermission.dismiss();
        }
        if (mBound) {
            try {
                if (floatingControlService != null && floatingControlService.stopIfNotShowing()) {
                    floatingControlService = null;
                }
                if (mConnection != null) {
                    getActivity().unbindService(mConnection);
                }
            } catch (Exception e) {
            }
            mBound = false;
        }
        historyEntity = null;
        super.onDestroyView();
    }

    /**
     * Posted to the view's queue, so the spinner change runs on the UI thread after pending layout
     * rather than during the current call.
     */
    public void onShowLoading() {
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

    /**
     * Pull-to-refresh always restarts at page 1; getData hides the spinner on each of its exit
     * paths.
     */
    @Override
    public void onRefresh() {
        onShowLoading();
        page = 1;
        getData();
        isLoadingData = true;
    }

    /**
     * Adds a LoadingBean footer at once, then after a 1000 ms delay advances the page and fetches
     * again.
     */
    public void doLoadDataAgain() {
        if (!isLoadingData) {
            items.add(new LoadingBean());
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            getData();
                            isLoadingData = true;
                        }
                    }, 1000);
        }
    }


    /**
     * Swaps a trailing LoadingBean for the end marker only when the list holds more than one item;
     * a list with a single item is left as is, and an empty list switches to the empty layout.
     */
    public void onShowNoMore() {
        if (items.size() > 1 && items.get(items.size() - 1) instanceof LoadingBean) {
            items.remove(items.size() - 1);
            items.add(new LoadingEndBean());
            adapter.notifyDataSetChanged();
        } else if (items.size() == 0) {
            showNoData();
        }
        canLoadMore = false;

    }


    /**
     * Reads the user's whole history in one query on each call; page only decides whether the
     * existing items are cleared first.
     */
    public void getData() {
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String useridPhone = sps.getPreferenceValue("userPhone", "");
        if (TextUtils.isEmpty(useridPhone)||TextUtils.isEmpty(tokenid)) {
            showNoData();
            tv_tips.setText("请先登录~");
            onHideLoading();
            return;
        }

        if (page == 1) {
            items.clear();
        }

        List<HistoryEntity> dataList = dbHelper.getHistory(useridPhone);
        // Returns before setItems and notifyDataSetChanged, so on page 1 the cleared list is not
        // pushed to the adapter, but the recycler is hidden by showNoData.
        if (dataList.size() == 0) {
            tv_tips.setText("您还没有文案提取记录~");
            showNoData();
            onHideLoading();
            return;
        }
        showNormal();
        for (HistoryEntity e : dataList) {
            items.add(e);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        canLoadMore = true;
        onHideLoading();
    }

    /**
     * The refresh layout and the empty layout are toggled as a pair, so exactly one of them is
     * visible after either call.
     */
    public void showNormal() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        layout_nodate.setVisibility(View.GONE);
    }

    public void showNoData() {
        swipeRefreshLayout.setVisibility(View.GONE);
        layout_nodate.setVisibility(View.VISIBLE);
    }



    /**
     * From Android 6.0 (API 23), drawing over other apps needs a user-granted permission, so
     * without it an explanation dialog is shown; older versions go straight to the VIP check.
     * Exceptions from the whole chain, including the count parse in doCheckVip, are caught and
     * printed here.
     */
    private void openPromptFloating(HistoryEntity doCreateDate) {
        historyEntity = doCreateDate;
        try {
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


    /**
     * Returns early while the dialog is already on screen, so repeated taps do not stack copies.
     */
    public void showFloatWindowProtocolDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                return;
            }
            mDialog = new Dialog(getActivity(), R.style.dialog_default_style);
            LayoutInflater inflater2 = LayoutInflater.from(getActivity());
            View v = inflater2.inflate(R.layout.customview_float_window_auth, null);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.transparent)));
            mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Window features must be requested before setContentView, or Android throws an
            // AndroidRuntimeException.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(v);
            mDialog.getWindow().getAttributes();
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Neither back nor an outside tap closes it; only the two buttons do.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            LinearLayout ll_layout = (LinearLayout) (mDialog.findViewById(R.id.ll_layout));
            ViewGroup.LayoutParams linearParams = ll_layout.getLayoutParams();
            ScreenUtil.init(getActivity());
            // ScreenUtil.init runs first because getDialogWidth relies on it; the result sets the
            // root layout's width.
            int DialogWidth = ScreenUtil.getDialogWidth();
            linearParams.width = DialogWidth;
            ll_layout.setLayoutParams(linearParams);


            mDialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system overlay-permission page for this package; returning from it
                    // lands in onActivityResult with REQUEST_CODE_FLOATING_WINDOW.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
                    startActivityForResult(intent, REQUEST_CODE_FLOATING_WINDOW);
                    mDialog.dismiss();
                }
            });

            mDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The first call builds a connection and starts or binds the service. Later calls, while the
     * static reference is set, show the prompt on the existing service directly.
     */
    public void startFloatingControlService(HistoryEntity doCreateDate) {
        if (floatingControlService == null) {
            historyEntity = doCreateDate;
            mConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    FloatingControlService.MyBinder binder = (FloatingControlService.MyBinder) service;
                    floatingControlService = binder.getService();
                    mBound = true;
                    // Shows the field historyEntity rather than the parameter, so the entry
                    // displayed is the one stored most recently before the bind completed.
                    floatingControlService.showFloatingPrompt(getActivity(), historyEntity);
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    floatingControlService = null;
                    mBound = false;
                }
            };
            FloatingControlService.startService(getActivity(), mConnection);
        } else {
            floatingControlService.showFloatingPrompt(getActivity(), doCreateDate);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks canDrawOverlays directly instead of resultCode, then restarts the flow with the
        // stored entry only if permission is now granted.
        if (requestCode == REQUEST_CODE_FLOATING_WINDOW && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(mContext)) {
            openPromptFloating( historyEntity);
        }
    }

    @Override
    public void onClick(View v) {
        // Both header views share one handler; the login values are read before the switch because
        // both cases need them.
        String tokenid = sps.getPreferenceValue("tokenid", "");
        String useridPhone = sps.getPreferenceValue("userPhone", "");
        switch (v.getId()) {
            case R.id.rl_container:
            case R.id.tv_right:
                // Delete-all requires login and asks for confirmation. The confirmed action deletes
                // every history row of the current user.
                if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(useridPhone)) {
                    Intent mainIntent = new Intent(getActivity(), LoginMainActivity.class);
                    startActivity(mainIntent);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("删除全部记录吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the bulk delete, getData finds no rows and switches to the
                            // empty layout with the no-history hint.
                            dbHelper.deletaAllWenAnHistory(useridPhone);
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

                break;
            default:
                break;


        }
    }
    /**
     * With the ad flag off, it starts the overlay unconditionally. Otherwise VIP users always
     * pass, and other users pass while the stored count is below 2, which is raised before each
     * start. For a new user the trace is: the row is created and set to 1, the next use goes 1 to
     * 2, and the third use is refused. That gives two free uses.
     */
    public void doCheckVip(HistoryEntity doCreateDate) {
        if(ZZApplication.isShowAd) {
            String userPhone = sps.getPreferenceValue("userPhone", "");

            if (dbaiHelper.isExists(userPhone)) {
                int frequency =0;
                // The count is stored as a string; a non-numeric value throws
                // NumberFormatException, which openPromptFloating catches.
                frequency = Integer.parseInt(dbaiHelper.getFloatCount(userPhone));
                String vipState = sps.getPreferenceValue("vipState", "").trim();
                if ("1".equals(vipState)) {
                    startFloatingControlService(doCreateDate);
                } else {
                    if (frequency >= 2) {
                        String str = "免费次数已经使用完，解锁会员可享受无限次数";
                        showNormalDialog2(str);
                        return;
                    }
                    frequency = frequency + 1;
                    dbaiHelper.updateFloatCount(userPhone, String.valueOf(frequency));
                    startFloatingControlService(doCreateDate);
                }
            } else {
                // First use for this phone: the row is created and the count is set to 1 before
                // starting.
                dbaiHelper.insert(userPhone);
                dbaiHelper.updateFloatCount(userPhone, "1");
                startFloatingControlService(doCreateDate);
            }
        }
        else {
            startFloatingControlService(doCreateDate);
        }
    }
    /**
     * Upgrade prompt shared by copy, export and the overlay limit; it cannot be dismissed by back,
     * and the positive button opens VipPayActivity.
     */
    private void showNormalDialog2(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(str);
        builder.setCancelable(false);
        builder.setPositiveButton("去开通", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent aa = new Intent(getActivity(), VipPayActivity.class);
                startActivity(aa);
                dialog.dismiss();

            }

        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // 显示
        builder.show();
    }
}
