package com.quasarix.wenantiqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quasarix.wenantiqu.AppTest;
import com.quasarix.wenantiqu.R;
import com.quasarix.wenantiqu.activity.aiwrite.StreamAIWriteActivity;
import com.quasarix.wenantiqu.fragment.HomeNewFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ComplaintsFeedbackActivityTest extends AppTest {

    /** The complaint of the AI writing screen is sent to the stand-in with the user's phone and confirmed. */
    @Test
    public void feedbackSentAndConfirmed() {
        NewMainActivity main = enterApp();
        signIn();
        HomeNewFragmentTest.pastGuard();
        main.findViewById(R.id.ll_ai).performClick();
        StreamAIWriteActivity write = follow(main);
        HomeNewFragmentTest.pastGuard();
        write.findViewById(R.id.tv_right).performClick();
        ComplaintsFeedbackActivity feedback = follow(write);
        assertEquals("投诉反馈", ((TextView) feedback.findViewById(R.id.tv_base_title)).getText().toString());

        // The feedback field is still empty here, so the toast asks for content.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.ed_feed)).setText("生成的文章有错别字");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Waiting on isFinishing runs the main looper until the screen closes, which follows the
        // submit's answer.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String phone = phone();
        assertTrue(server.users.feedback.contains(phone + ": 生成的文章有错别字"));
    }
}
