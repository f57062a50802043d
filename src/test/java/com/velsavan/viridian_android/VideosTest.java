/*
 * Signs in and opens the videos tab. It checks that the list shows every course's title and
 * description as the server returns them, then taps the first course and checks the video URL
 * handed to the player.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.ui.PlayVideoActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;
import com.velsavan.viridian_android.domain.ui.VideosFragment;

import org.junit.Test;

/** Job 12: videos. */
public class VideosTest extends AppTest {

    @Test
    public void listsTheCoursesAndOpensThePlayer() {
        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        ListView list = openTab(tabs, 1, VideosFragment.class).getView().findViewById(R.id.videos_listview);
        waitFor(() -> list.getAdapter() != null);

        String token = ((ViridianApplication) tabs.getApplication()).getSession().getToken();
        String courses = server("GET", "/api/v1/courses", token, null);
        StringBuilder expected = new StringBuilder();
        // The first four characters, the status code and a separator, are skipped to reach the
        // JSON.
        for (JsonElement course : JsonParser.parseString(courses.substring(4)).getAsJsonArray()) {
            // Each course adds its title line and then its description line, in the server's
            // order.
            expected.append(course.getAsJsonObject().get("title").getAsString()).append('\n')
                    .append(course.getAsJsonObject().get("descriptions").getAsString()).append('\n');
        }
        // An empty course list would leave both sides empty, so this stops the test passing when
        // nothing is shown.
        assertTrue(expected.length() > 0);
        assertEquals(expected.toString(), screenText(list));
        // The short list shows its header, every course and its footer at once, each its own view.
        assertEquals(list.getAdapter().getCount(), list.getChildCount());
        assertNotSame(list.getChildAt(0), list.getChildAt(list.getChildCount() - 1));

        // The first course row, after the list's header.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        PlayVideoActivity player = next(tabs, PlayVideoActivity.class);
        // The first course's video URL reaches the player as an intent extra.
        assertEquals("https://media.example/uploads/library/video/file/23/sd_1430267522.mp4",
                player.getIntent().getStringExtra("com.velsavan.viridian.videoUrl"));
    }
}
