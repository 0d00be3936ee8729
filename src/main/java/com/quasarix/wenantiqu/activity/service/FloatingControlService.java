/*
 * Keeps a foreground service alive while one prompt floating window is shown. An activity calls
 * startService, which binds with BIND_AUTO_CREATE and also starts the service; on Android O and
 * later it starts it as a foreground service and sets isForeground. The bound activity gets the
 * instance through MyBinder and calls showFloatingPrompt with the text entity. onStartCommand
 * posts the ongoing notification when isForeground is set, and re-shows the window only if an
 * activity and entity were already stored. isShowing prevents a second window, and
 * removeFloatingPrompt removes the window, leaves foreground, stops the service and resets the
 * static flags.
 */
package com.quasarix.wenantiqu.activity.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.FloatWindowsActivity;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.fragment.OrderFragment;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;

public class FloatingControlService extends Service {
    private static final String CHANNEL_ID = "floating";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Static, so the value set in startService before any instance exists is still seen later by
     * onStartCommand and removeFloatingPrompt.
     */
    private static boolean isForeground;
    /**
     * startService checks this to skip a second start, and removeFloatingPrompt resets it to
     * false; volatile makes a write on one thread visible on the others.
     */
    public static volatile boolean isServiceRunning;
    /**
     * Activity and entity from the last successful showFloatingPrompt, reused by onStartCommand
     * when the service receives another start.
     */
    private Activity mActivity;
    private NotificationManager nm;
    private NotificationManager notificationManager;
    private HistoryEntity promptBean;
    private PromptFloatingWindow promptFloatingWindow;
    /**
     * True from a successful showFloatingPrompt until removeFloatingPrompt or stopService clears
     * it; while true, a second window is refused.
     */
    public boolean isShowing = false;

    public static void startService(Activity activity, ServiceConnection serviceConnection) {
        if (isServiceRunning) return;
        try {
            Intent service = new Intent(activity, FloatingControlService.class);
            // Binding delivers the instance to the caller's ServiceConnection. The explicit start
            // that follows keeps the service running apart from the binding, so unbinding alone
            // does not end it.
            activity.bindService(service, serviceConnection, BIND_AUTO_CREATE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                isForeground = true;
                // A service started this way must call startForeground soon after, which
                // onStartCommand does through setNotification because isForeground was set just
                // above.
                activity.startForegroundService(service);
            } else {
                activity.startService(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SPUtils.init(this);
        if (isForeground)
            setNotification();
        // From Android M the window is re-shown only when the overlay permission is granted;
        // earlier versions have no runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mActivity != null && Settings.canDrawOverlays(mActivity))
                if (!isShowing) {
                    showFloatingPrompt(mActivity, promptBean);
                }
        } else {
            if (mActivity != null) {
                if (!isShowing) {
                    showFloatingPrompt(mActivity, promptBean);
                }
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed, so the window does not come back on its own.
        return Service.START_NOT_STICKY;
    }


    /**
     * On O and later, creates a low-importance channel and posts an ongoing notification that
     * opens NewMainActivity, making the service foreground under id 10000. Below O it builds the
     * same notification without a channel.
     */
    private void setNotification() {
        String str = "";
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            str = CHANNEL_ID;
            Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
            NotificationChannel channel = new NotificationChannel(str, "driver", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("description");
            channel.setSound(defaultUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            nm.createNotificationChannel(channel);
            // 以下是兼容Android8.0.0的新特性：NotificationChannel，用户可以针对每个通知渠道单独设置
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setChannelId(str)
                    //设置小图标
                    .setSmallIcon(R.mipmap.ic_launcher)
                    //设置标题
                    .setContentTitle(getString(R.string.app_name))
                    //设置通知内容
                    .setContentText("提词悬浮窗正在运行")
                    //设置通知的点击行为：这里启动一个Activity
                    .setContentIntent(pendingIntent)
                    .build();
            // The assignment replaces the builder's flags; ongoing and no-clear are then added so
            // the notification cannot be swiped away while the window runs.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
            startForeground(10000, notification);
        } else {
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    //设置标题
                    .setContentTitle(getString(R.string.app_name))
                    //设置通知内容
                    .setContentText("提词悬浮窗正在运行")
                    //设置通知的点击行为：这里启动一个Activity
                    .setContentIntent(pendingIntent)
                    .build();
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
            startForeground(10000, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder wrapping this same instance, so callers can invoke
        // showFloatingPrompt or removeFloatingPrompt on it directly.
        return new MyBinder(FloatingControlService.this);
    }

    /**
     * Hands out the service object itself, which a client can use only from within the same
     * process.
     */
    public static class MyBinder extends Binder {

        private final FloatingControlService floatingControlService;

        public MyBinder(FloatingControlService floatingControlService) {
            this.floatingControlService = floatingControlService;
        }

        public FloatingControlService getService() {
            return floatingControlService;
        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "提词器悬浮窗",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Creates the default-importance channel first, then builds a silent notification whose tap
     * opens NewMainActivity through an immutable PendingIntent.
     */
    private Notification buildNotification() {
        createNotificationChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("提词器悬浮窗正在运行")
                .setContentText("点击打开" + getString(R.string.app_name))
                .setSilent(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        //点击通知栏，回到应用
        Intent intent = new Intent(this, NewMainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);

        return builder.build();
    }

    public void showFloatingPrompt(Activity activity, HistoryEntity bean) {
        // A null activity or entity returns without showing anything, so onStartCommand also does
        // nothing before the first show.
        if (activity == null || bean == null) return;
        if (isShowing) {
            // A repeated request keeps the existing window and only shows a toast.
            Toast.makeText(activity, "已经开启了一个提词悬浮窗了", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored so that a later onStartCommand can rebuild the window with the same activity and
        // entity.
        this.mActivity = activity;
        this.promptBean = bean;
        promptFloatingWindow = PromptFloatingWindow.newInstances(activity, this);
        promptFloatingWindow.createFloatingWindow(bean);
        // Set only after the window is created, so if createFloatingWindow throws, isShowing stays
        // false.
        isShowing = true;
    }

    /**
     * With isAutoClose true, removeFloatingView is skipped and only the reference is dropped; with
     * false, the view is removed here. In both cases the service then leaves foreground and stops.
     */
    public void removeFloatingPrompt(boolean isAutoClose) {
        if (promptFloatingWindow != null) {
            // 判断是否需要销毁
            if (!isAutoClose) {
                promptFloatingWindow.removeFloatingView();
            }
            promptFloatingWindow = null;
        }
        try {
            // Foreground is left only if startService entered it. STOP_FOREGROUND_REMOVE (API 24
            // and later) and stopForeground(true) both remove the notification as well.
            if (isForeground) {   // 通知消息销毁判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(STOP_FOREGROUND_REMOVE);  // api24以上使用该方式
                } else {
                    stopForeground(true);
                }
            }
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {   // 扔在finally代码块中执行，防止中间有错误导致无法走完以下逻辑关闭service
            isShowing = false;
            isServiceRunning = false;
            // Clears both screens' static references so neither calls into a stopped service.
            OrderFragment.floatingControlService = null;
            FloatWindowsActivity.floatingControlService = null;
        }
    }

    /**
     * When no window is shown, tears everything down through removeFloatingPrompt(false) and
     * returns true; while a window is up it changes nothing and returns false.
     */
    public boolean stopIfNotShowing() {
        if (!isShowing) {
            removeFloatingPrompt(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean stopService(Intent name) {
        // isShowing is cleared before Context.stopService is asked to stop the service named by
        // the intent, whatever that call returns.
        isShowing = false;
        return super.stopService(name);
    }
}
