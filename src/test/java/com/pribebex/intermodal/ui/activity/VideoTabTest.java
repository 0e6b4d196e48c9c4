/*
 * Tests MainActivity's video tab: the served video list, its comment screens, player pause and
 * resume when switching tabs, and a failed load. Helpers for counting rows, reading stored
 * comments and posting replies come from CommentsTest and GameDetailTest. Started intents are only
 * recorded, so the test builds each follow-on activity itself from the intent the previous screen
 * started.
 */
package com.pribebex.intermodal.ui.activity;

import static com.pribebex.intermodal.ui.activity.CommentsTest.count;
import static com.pribebex.intermodal.ui.activity.CommentsTest.row;
import static com.pribebex.intermodal.ui.activity.CommentsTest.served;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.LONG_TEXT;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.find;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.popup;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.publish;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.shown;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.tap;
import static com.pribebex.intermodal.ui.activity.GameDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.R;
import com.pribebex.intermodal.http.HttpCom;
import com.pribebex.intermodal.ui.fragment.HomeVideoFragment;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** The video tab lists the served videos, plays them with the tab and opens their comments. */
public class VideoTabTest extends AppTest {

    /**
     * Taps the tab button on every call, so a waitFor that calls this in its condition re-taps the
     * tab each time it polls.
     */
    RecyclerView videoTab(MainActivity main) {
        click(main.findViewById(R.id.btn_video));
        return main.findViewById(R.id.rv_video);
    }

    @Test
    public void videoTabListsVideosAndRepliesToTheirCommentsLandOnThem() throws Exception {
        login();
        RecyclerView list = videoTab(launchMain());
        waitFor("the videos", () -> count(list) == 2);
        assertEquals("星际远征", text(row(list, 0), R.id.tv_name));
        assertEquals("赞 36", text(row(list, 0), R.id.tv_like_num));
        assertEquals("评论 5", text(row(list, 0), R.id.btn_comment));
        find(row(list, 0), R.id.btn_comment).performClick();
        Intent i = nextStarted();
        assertEquals(VideoCommentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("video_id"));
        // The intent was only recorded, so the comment screen is built and set up from it
        // directly.
        VideoCommentActivity comments = Robolectric.buildActivity(VideoCommentActivity.class, i).setup().get();
        RecyclerView rows = comments.findViewById(R.id.rv_video_comment);
        waitFor("video comments", () -> count(rows) == 2);
        // Tapping a comment's count opens GameCommentActivity for it, where a reply is posted and
        // the first row is liked.
        find(row(rows, 0), R.id.ll_comment_num).performClick();
        GameCommentActivity detail = Robolectric.buildActivity(GameCommentActivity.class, nextStarted()).setup().get();
        idle();
        tap(detail, R.id.btn_comment);
        publish("向Ta请教~", LONG_TEXT);
        waitFor("reply posted", () -> popup(R.id.edt_msg) == null);
        find(row((RecyclerView) detail.findViewById(R.id.recyclerView), 0), R.id.btn_layout_dz).performClick();
        idle();
        // The stored first comment of video 1 shows both the new reply count and the like.
        assertEquals("4", served("video/comments", "video_id", "1", 0).get("comment_count").getAsString());
        assertEquals(7, served("video/comments", "video_id", "1", 0).get("follow_num").getAsInt());
    }

    @Test
    public void leavingTheVideoTabPausesThePlayerAndComingBackResumesIt() throws Exception {
        // Every media source gets a 60-second duration and no preparation delay, so the player can
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = launchMain();
        waitFor("the videos", () -> count(videoTab(main)) == 2);
        TXVodPlayer player = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeVideoFragment) {
                // The player is a private field of HomeVideoFragment, read by reflection from
                // whichever fragment instance the manager holds.
                Field field = HomeVideoFragment.class.getDeclaredField("txVodPlayer");
                field.setAccessible(true);
                player = (TXVodPlayer) field.get(f);
            }
        }
        // Copied into a final local so the method reference below can use it.
        TXVodPlayer video = player;
        waitFor("the first video to play", video::isPlaying);
        // Moving to the game tab pauses the player, and coming back to the video tab resumes it.
        click(main.findViewById(R.id.btn_game));
        assertFalse(video.isPlaying());
        click(main.findViewById(R.id.btn_video));
        assertTrue(video.isPlaying());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTheEmptyText() throws Exception {
        // Pointing the list request at video/none makes the load fail, so a toast starting 获取视频失败：
        // appears and tv_video_text is shown.
        HttpCom.VIDEO_LIST = HttpCom.seconddevurl + "video/none";
        MainActivity main = launchMain();
        videoTab(main);
        waitFor("the error", () -> lastToast() != null && lastToast().startsWith("获取视频失败："));
        assertTrue(shown(main, R.id.tv_video_text));
    }
}
