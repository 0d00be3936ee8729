/*
 * Drives the link caption screen from Home as a signed-in user. Pasting text without a link must
 * raise a toast, and pasting a share link must fill and show the result with a caption built from
 * that link. Copying first shows the VIP prompt. Once the user is VIP, two copies must put the
 * caption on the clipboard yet leave a single history row for the phone. The last two taps must
 * open the history detail screen and then the rewrite screen, which gets the caption as its
 * content extra.
 */
package com.quasarix.wenantiqu.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The caption of a share link (Home's "提取文案"; with switchJiami "0" it opens UrlParseGetTextOnlineAsyncActivity). */
public class UrlParse_GetTextActivityTest extends VideoScreenTest {
    /** A link's caption is shown; copying is for VIP and saves it to the history once; rewrite takes it along. */
    @Test
    public void captionShownCopiedToHistoryAndRewritten() {
        NewMainActivity main = enterApp();
        signIn();
        UrlParse_GetTextActivity screen = openFromHome(main, R.id.ll_get_text);
        assertEquals(UrlParseGetTextOnlineAsyncActivity.class, screen.getClass());
        TextView caption = screen.findViewById(R.id.tv_txt);
        // The result area stays hidden until a caption arrives.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_result).getVisibility());

        putOnClipboard("没有链接的一段话");
        tap(screen.findViewById(R.id.tv_paste));
        tap(screen.findViewById(R.id.btn_get));
        waitFor(() -> "未识别到链接，请粘贴正确的分享链接".equals(ShadowToast.getTextOfLatestToast()));

        putOnClipboard("【小明的作品】 https://v.douyin.example/video/7301abc/ 复制此链接");
        tap(screen.findViewById(R.id.tv_paste));
        tap(screen.findViewById(R.id.btn_get));
        waitFor(() -> caption.getText().length() > 0);
        assertEquals("视频「7301abc」来自 v.douyin.example", caption.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_result).getVisibility());

        tap(screen.findViewById(R.id.btn_copy));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("开通VIP会员，解锁功能"));
        becomeVip();
        tap(screen.findViewById(R.id.btn_copy));
        // The second copy checks that copying again adds no second history row.
        tap(screen.findViewById(R.id.btn_copy));
        assertEquals(caption.getText().toString(), clipboardText());
        List<HistoryEntity> history = new DBHelper(context).getHistory(phone());
        assertEquals(1, history.size());
        assertEquals(caption.getText().toString(), history.get(0).getWenanContent());

        tap(screen.findViewById(R.id.ll_go_next));
        Intent saved = shadowOf(screen).getNextStartedActivity();
        assertEquals(WenAnHistoryDetailActivity.class.getName(), saved.getComponent().getClassName());
        tap(screen.findViewById(R.id.tv_go_rewrite));
        Intent rewrite = shadowOf(screen).getNextStartedActivity();
        assertEquals(AIWriteRewriteActivity.class.getName(), rewrite.getComponent().getClassName());
        assertEquals(caption.getText().toString(), rewrite.getStringExtra("content"));
    }
}
