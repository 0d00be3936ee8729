package com.quasarix.wenantiqu.activity.image;

import static com.quasarix.wenantiqu.Views.message;
import static com.quasarix.wenantiqu.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.LoginMainActivity;
import com.quasarix.wenantiqu.activity.NewMainActivity;
import com.quasarix.wenantiqu.activity.VipPayActivity;
import com.quasarix.wenantiqu.activity.WenAnHistoryDetailActivity;
import com.quasarix.wenantiqu.activity.aiwrite.AIWriteRewriteActivity;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

public class ImageOcrActivityTest extends AppTest {
    @Before
    public void freshTaps() {
    }

    @After
    public void gatesOn() {
        server.config.switchStatus = "1";
    }

    /** A VIP picks a picture from Home's 图片转文字; the server reads it and the text is shown and saved; an unreadable pick is answered by a toast. */
    @Test
    public void pictureToTextShowsAndSavesText() throws Exception {
        ImageOcrActivity ocr = openFromHome(true);
        assertEquals(View.GONE, ocr.findViewById(R.id.ll_go_next).getVisibility()); // nothing saved yet, nothing to open
        ShadowActivity.IntentForResult picker = openPicker(ocr, "通用文字识别");
        Uri unreadable = Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2Fgone.png");
        shadowOf(ocr).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(unreadable));
        assertEquals("图片获取失败，请重新选择", ShadowToast.getTextOfLatestToast());

        recognize(ocr, "通用文字识别", "HELLO 2024 WORLD");

        assertEquals("HELLO 2024 WORLD", ((TextView) ocr.findViewById(R.id.tv_txt)).getText().toString());
        assertEquals(View.VISIBLE, ocr.findViewById(R.id.ll_go_next).getVisibility());
        List<HistoryEntity> rows = new DBHelper(context).getHistory(phone());
        assertEquals(1, rows.size());
        assertEquals("HELLO 2024 WORLD", rows.get(0).getWenanContent());
    }

    /** The recognized text is copied, goes to the rewrite screen and opens as the saved row. */
    @Test
    public void copyRewriteAndOpenSaved() throws Exception {
        ImageOcrActivity ocr = openFromHome(true);
        recognize(ocr, "手写文字识别", "PLAN 42");

        tap(ocr.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("PLAN 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(ocr.findViewById(R.id.tv_go_rewrite));
        Intent rewrite = shadowOf(ocr).getNextStartedActivity();
        assertEquals(AIWriteRewriteActivity.class.getName(), rewrite.getComponent().getClassName());
        assertEquals("PLAN 42", rewrite.getStringExtra("content"));

        tap(ocr.findViewById(R.id.ll_go_next));
        Intent saved = shadowOf(ocr).getNextStartedActivity();
        assertEquals(WenAnHistoryDetailActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("PLAN 42", ((HistoryEntity) saved.getSerializableExtra("obj")).getWenanContent());
    }

    /** L and V: signed out the tap opens sign-in; a signed-in user who is not VIP gets the VIP dialog. */
    @Test
    public void signInThenVipGate() {
        NewMainActivity main = enterApp();
        tap(main.findViewById(R.id.ll_get_image_text));
        ImageOcrActivity ocr = follow(main);
        tap(ocr.findViewById(R.id.rl_tip_select_image));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(ocr).getNextStartedActivity().getComponent().getClassName());

        signIn();
        tap(ocr.findViewById(R.id.rl_tip_select_image));
        tap(withText(latestDialog().getWindow().getDecorView(), "手写文字识别"));
        AlertDialog vip = (AlertDialog) latestDialog();
        assertEquals("开通VIP会员，解锁功能", message(vip));
        tap(vip.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(VipPayActivity.class.getName(), shadowOf(ocr).getNextStartedActivity().getComponent().getClassName());
    }

    /** S: with the gates off the server gives a user who is not VIP two free readings, then its paywall. */
    @Test
    public void serverPaywallAfterFreeUses() throws Exception {
        server.config.switchStatus = "0";
        ImageOcrActivity ocr = openFromHome(false);
        recognize(ocr, "通用文字识别", "ONE");
        recognize(ocr, "通用文字识别", "TWO");
        recognize(ocr, "通用文字识别", "THREE");

        AlertDialog paywall = (AlertDialog) latestDialog();
        assertTrue(paywall.isShowing());
        assertEquals("免费次数已用完，开通VIP会员后可继续使用",
                message(paywall));
        assertEquals(2, new DBHelper(context).getHistory(phone()).size());
    }

    /** Enters the app, signs in (as VIP when asked: the test's own payment, then a new sign-in) and opens the screen from Home. */
    private ImageOcrActivity openFromHome(boolean vip) {
        NewMainActivity main = enterApp();
        signIn();
        if (vip) {
            server.users.markPaid(phone(), 30);
            signIn();
        }
        tap(main.findViewById(R.id.ll_get_image_text));
        return follow(main);
    }

    /** Picks a picture showing text through the sheet item, the permission dialog and the system picker, and waits for the answer. */
    private void recognize(ImageOcrActivity ocr, String sheetItem, String text) throws Exception {
        ShadowActivity.IntentForResult picker = openPicker(ocr, sheetItem);
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3APictures%2F"
                + text.replace(' ', '_') + ".png");
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(text)));
        shadowOf(ocr).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = latestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /** Opens the system picker through the sheet item and the permission dialog. */
    private ShadowActivity.IntentForResult openPicker(ImageOcrActivity ocr, String sheetItem) {
        tap(ocr.findViewById(R.id.rl_tip_select_image));
        tap(withText(latestDialog().getWindow().getDecorView(), sheetItem));
        ShadowActivity.PermissionsRequest asked = shadowOf(ocr).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(ocr.getApplication()).grantPermissions(asked.requestedPermissions);
            ocr.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        ShadowActivity.IntentForResult picker = shadowOf(ocr).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        return picker;
    }

    /** A white PNG with the text in large black letters. */
    private static byte[] png(String text) throws Exception {
        BufferedImage image = new BufferedImage(900, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 900, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString(text, 30, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

}
