/*
 * Checks two pieces under Robolectric: which screen the banner image adapter opens when a slide is
 * tapped, and what four page transformers do to a view's scale, pivot, alpha and rotation. The
 * adapter test binds three slides parsed from JSON to separate holders, taps each one and reads
 * the intent it started, if any. The transformer test reuses one view, so each assertion reads the
 * property that the transformer just before it set.
 */
package com.pribebex.intermodal.adapter.pager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pribebex.intermodal.AppTest;
import com.pribebex.intermodal.bean.HomeDataBean;
import com.pribebex.intermodal.ui.activity.GameDetActivity;
import com.pribebex.intermodal.transformer.AlphaPageTransformer;
import com.pribebex.intermodal.transformer.RotateUpPageTransformer;
import com.pribebex.intermodal.transformer.RotateYTransformer;
import com.pribebex.intermodal.transformer.ScaleInTransformer;
import com.pribebex.intermodal.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class LibraryPiecesTest extends AppTest {

    @Test
    public void imageAdapterOpensWebSlidesAndGames() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Slide 0 is type 0 with a url and a title, slide 1 is type 1 with a game id, and slide 2
        // is type 0 with an empty url; the test expects a web page, a game detail screen and
        // nothing, in that order.
        List<HomeDataBean.AdvBean.SlideBean> slides = new Gson().fromJson(
                "[{\"data\":\"a.png\",\"type\":0,\"url\":\"http://127.0.0.1/e\",\"title\":\"活动\"},"
                        + "{\"data\":\"b.png\",\"type\":1,\"game_id\":\"42\"},{\"data\":\"c.png\",\"type\":0,\"url\":\"\"}]",
                new TypeToken<List<HomeDataBean.AdvBean.SlideBean>>() { }.getType());
        ImageAdapter adapter = new ImageAdapter(slides, host);
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            // Each slide gets its own holder, so each row's click listener is bound to one slide
            // only.
            ImageAdapter.BannerViewHolder holder = adapter.onCreateHolder(new FrameLayout(host), 0);
            adapter.onBindView(holder, slides.get(i), i, 3);
            rows[i] = holder.itemView;
        }
        rows[0].performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("活动", web.getStringExtra("title"));
        rows[1].performClick();
        Intent game = nextStarted();
        assertEquals(GameDetActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("42", game.getStringExtra("game_id"));
        rows[2].performClick();
        // A type 0 slide whose url is empty starts no activity, so nextStarted returns null here.
        assertEquals(null, nextStarted());
    }

    @Test
    public void transformersFollowThePagePosition() {
        View page = new View(app);
        // Laying the page out 300 pixels wide gives the pivot assertions a real width; the
        // expected pivot of 90 is 30% of it.
        page.layout(0, 0, 300, 200);
        new ScaleInTransformer().transformPage(page, -0.4f);
        assertEquals(0.94f, page.getScaleX(), 1e-4);
        new ScaleInTransformer().transformPage(page, 0.4f);
        assertEquals(90f, page.getPivotX(), 1e-4);
        new AlphaPageTransformer().transformPage(page, 0.5f);
        assertEquals(0.75f, page.getAlpha(), 1e-4);
        // The test expects position 2, which lies beyond a single page, to leave alpha at 0.5.
        new AlphaPageTransformer().transformPage(page, 2f);
        assertEquals(0.5f, page.getAlpha(), 1e-4);
        new RotateUpPageTransformer().transformPage(page, -0.5f);
        assertEquals(7.5f, page.getRotation(), 1e-4);
        new RotateUpPageTransformer().transformPage(page, 3f);
        assertEquals(-15f, page.getRotation(), 1e-4);
        new RotateYTransformer().transformPage(page, 0.5f);
        assertEquals(17.5f, page.getRotationY(), 1e-4);
        // RotateYTransformer at 0.5 sets pivot X to 0, replacing the 90 that ScaleInTransformer
        // left on this shared view.
        assertEquals(0f, page.getPivotX(), 1e-4);
    }
}
