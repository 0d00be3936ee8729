/*
 * Groups stateless helpers for the floating prompt. They keep the current line of a TextView near
 * the middle of its NestedScrollView, turn a speed setting and text size into a scroll step and a
 * delay, format seconds as a clock string, and convert colours, resource ids and dp. The remaining
 * helpers wrap platform calls for media scanning, launching another app and listing running
 * services, and report failure as a return value, a toast or nothing at all.
 */
package com.quasarix.wenantiqu.activity.service;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.text.Layout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.quasarix.wenantiqu.ZZApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Utils {

    public static void autoScroll(TextView textView, NestedScrollView scrollView, int start) {
        if (textView == null || scrollView == null) return;
        final Layout layout = textView.getLayout();
        if (layout == null) return;
        final int currentLineNum = layout.getLineForOffset(start);

        final int totalNum = layout.getLineCount();
        final int currentScrolledLineNum = scrollView.getScrollY() / textView.getLineHeight();
        final int currentVisibleLineNum = (scrollView.getScrollY() + scrollView.getHeight()) / textView.getLineHeight();

        final int visibleLineNum = Math.max(0, currentScrolledLineNum);
        // 可见区域的行数
        final int visibleNum = Math.min(totalNum - 1, currentVisibleLineNum) - visibleLineNum + 1;
        final int numCanVisible = visibleNum / 2;  // 可见行数的一半

        // With fewer than two visible lines numCanVisible is 0, and the clamp (-1, 1, 0) gives 0,
        // so any line below the top causes a scroll.
        final int validLineNum = getValueInRange(numCanVisible - 1, 1, numCanVisible);

        // 判断当前行是否超过了可见区域的中部，若是则要滚动
        final int aroundCurrentLineNum = currentLineNum - visibleLineNum;
        final int lineHeight = textView.getLineHeight();
        if (aroundCurrentLineNum > validLineNum) {
            scrollView.smoothScrollTo(0, (currentLineNum - validLineNum) * lineHeight);
        }

    }

    public static void scanFile(Context context, String filePath) {
        scanFile(context, filePath, null);
    }

    public static void scanFile(Context context, String filePath, MediaScannerConnection.OnScanCompletedListener onScanCompletedListener) {
        try {
            // A single path with no MIME types; any exception is dropped, so a failed scan is
            // silent and the listener may never be called.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, onScanCompletedListener);
        } catch (Exception ignored) {
        }
    }

    public static int getValueInRange(int value, int min, int max) {
        // Raises the value to min, then lowers it to max. If min > max the result is max: for
        // example (-1, 1, 0) gives 0.
        return (Math.min(Math.max(value, min), max));
    }

    public static float getValueInRange(float value, float min, float max) {
        return (Math.min(Math.max(value, min), max));
    }

    @Deprecated
    public final boolean isServiceRunning(Context context, String serviceName) {
        if (context == null || serviceName == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        // Checks at most 150 running services and requires an exact match on the full class name.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(150);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * @param packageName 包名
     */
    public static boolean openApp(Context context, String packageName) {
        try {
            // Limits ACTION_MAIN to the package. If no activity matches, it shows a toast and
            // returns false; any other exception propagates.
            Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装该应用", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * @param packageName  包名
     * @param launcherName 完整类名
     */
    public static boolean openApp(Context context, String packageName, String launcherName) {
        try {
            // Names the exact activity class, so a wrong class name is reported the same way as an
            // app that is not installed.
            Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(packageName, launcherName);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装该应用", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static int getScrollSpeed(int per, int textSize)
    {
        // Integer division truncates: size 30 gives per * 2, and any size from 11 to 19 gives per
        // * 1. Sizes 1 to 19 all give (size - 10) / 10 = 0, so any size up to 19 yields 0.
        return per * ((textSize - 10) / 10);
    }

    // 根据滚动速度和字号计算滚动延迟时间，结果限制在10到100之间
    public static int calcScrollDelayTime(int per, int textSize){
        // Example: per 10 and size 45 give speed 0.5 and 90 * 0.5 * 1 = 45. per 5 and size 30 give
        // about 120, which is capped to 100. A size above 90 makes the result negative, which is
        // raised to 10.
        float speed = 1 - (textSize / 90f);
        int scrollTime = (int) (90 * speed * (10f / per));
        if (scrollTime < 10) return 10;
        return Math.min(scrollTime, 100);
    }

    public static String getTime(int seconds) {
        // Zero or negative input shows as 00:00.
        if (seconds <= 0) {
            return "00:00";
        } else {
            // Example: 3725 gives h 1, m 2, s 5, formatted as "1:02:05". 65 has no hours and gives
            // "01:05".
            final int s = seconds % 60;
            final int m = (seconds / 60) % 60;
            final int h = seconds / 3600;
            if (h > 0) {
                return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
            } else {
                return String.format(Locale.getDefault(), "%02d:%02d", m, s);
            }
        }
    }

    public static List<Integer> getColorList() {
        // Builds a new list of ten colours in a fixed order on each call, so a caller may change
        // it without affecting others.
        List<Integer> colorList = new ArrayList<>();
        colorList.add(Color.WHITE);
        colorList.add(Color.LTGRAY);
        colorList.add(Color.GRAY);
        colorList.add(Color.BLACK);
        colorList.add(Color.RED);
        colorList.add(Color.GREEN);
        colorList.add(Color.BLUE);
        colorList.add(Color.YELLOW);
        colorList.add(Color.CYAN);
        colorList.add(Color.MAGENTA);
        return colorList;
    }

    public static int getIdentifier(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String defType) {
        // Looks up the name as an "id" resource through the application's resources, under the
        // given context's package. Resources.getIdentifier returns 0 when the name is not found.
        return ZZApplication.getInstance().getResources().getIdentifier(name, defType,
                context.getPackageName());
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
