/*
 * Tests the Word-file scan screen against a prepared external-storage tree. The @Before method
 * writes minimal .docx zips into Documents and a subfolder, plus an empty .docx and a .txt file
 * that must not appear. The first test waits for the deep-scan message, collects the listed cards
 * by file name, and opens one as VIP. That opens a result screen with the paragraphs and a new
 * history row. The second test shows the gates that send a signed-out user to sign in and a user
 * without VIP to pay.
 */
package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.util.local.DBHelper;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileScanActivityTest extends AppTest {
    @Before
    public void documents() throws Exception {
        // The folder sits under the emulated external storage root, where the scan looks.
        File folder = new File(Environment.getExternalStorageDirectory(), "Documents");
        new File(folder, "old").mkdirs();
        docx(new File(folder, "季度计划.docx"), "季度计划", "第二段");
        docx(new File(folder, "会议纪要.docx"), "会议纪要");
        docx(new File(folder, "old/旧文档.docx"), "旧文档");
        // A zero-byte file with a Word extension, used to check that empty files are left out of
        // the list.
        new File(folder, "empty.docx").createNewFile();
        // Not a Word file, so the type "3" scan must skip it.
        new File(folder, "notes.txt").createNewFile();
    }

    /** The scan lists the Word documents that are not empty, in subfolders too; a VIP opens one and its text is shown and saved. */
    @Test
    public void scanListsWordFilesAndOpensText() {
        enterApp();
        signIn();
        becomeVip();
        // Type "3" selects the Word scan, whose title is checked below.
        FileScanActivity scan = launch(new Intent(context, FileScanActivity.class).putExtra("type", "3"));
        // Waits for the scan's final message rather than a row count, so the subfolder is known to
        // be searched.
        waitFor(() -> "深度检索完成".equals(((TextView) scan.findViewById(R.id.tv_tips)).getText().toString()));
        assertEquals("Word文件", ((TextView) scan.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = scan.findViewById(R.id.id_recyclerview);
        Map<String, View> cards = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Keyed by shown name so the test can tap a card without relying on list order;
            // cv_root is the view that takes the tap.
            cards.put(((TextView) item.findViewById(R.id.tv_name)).getText().toString(), item.findViewById(R.id.cv_root));
        }
        // Compared as a set: order is not checked, but the empty and .txt files must be absent and
        // the subfolder's file present.
        assertEquals(new HashSet<>(Arrays.asList("季度计划.docx", "会议纪要.docx", "旧文档.docx")), cards.keySet());

        tap(cards.get("季度计划.docx"));
        ResultWordActivity result = follow(scan);
        // Paragraphs come back joined by a newline: "季度计划" and "第二段" become "季度计划\n第二段".
        assertEquals("季度计划\n第二段", ((TextView) result.findViewById(R.id.tv_txt)).getText().toString());
        assertEquals("季度计划\n第二段", new DBHelper(context).getHistory(phone()).get(0).getWenanContent());
    }

    /** V: with the gates on, a file opens only for a VIP: signed out it asks to sign in, else to pay. */
    @Test
    public void notVipIsSentToSignInOrPay() {
        enterApp();
        FileScanActivity scan = launch(new Intent(context, FileScanActivity.class).putExtra("type", "3"));
        RecyclerView list = scan.findViewById(R.id.id_recyclerview);
        // Three cards means the scan has listed all non-empty Word files before any tap.
        waitFor(() -> list.getChildCount() == 3);
        tap(list.getChildAt(0).findViewById(R.id.cv_root));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // The same card is tapped again after signing in, now without VIP.
        tap(list.getChildAt(0).findViewById(R.id.cv_root));
        assertEquals(VipPayActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** A .docx whose paragraphs are the given texts. */
    private static void docx(File file, String... paragraphs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (String paragraph : paragraphs) {
            body.append("<w:p><w:r><w:t>").append(paragraph).append("</w:t></w:r></w:p>");
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + body + "</w:body></w:document>").getBytes(StandardCharsets.UTF_8));
        }
    }

}
