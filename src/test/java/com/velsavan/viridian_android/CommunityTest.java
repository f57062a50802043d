/*
 * Drives the community tab end to end against the server: it compares the list with the posts the
 * server holds, opens a post's detail, adds a comment and a new post, reloads the list through the
 * swipe layout's listener, checks how a reused row shows its photo, and finally ends the session
 * on the server to see both writes fail. The two static helpers serve the one test method. Its
 * steps share the token, the list view and the index of the first post with comments, so they must
 * run in the order written.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.CommunityPost;
import com.velsavan.viridian_android.domain.ui.CommunityDetailActivity;
import com.velsavan.viridian_android.domain.ui.CommunityFragment;
import com.velsavan.viridian_android.domain.ui.CommunityNewPostActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: community. */
public class CommunityTest extends AppTest {

    /**
     * The server's answer starts with a three-digit status and a space, so substring(4) leaves
     * only the JSON body: "200 [...]" gives "[...]".
     */
    private static JsonArray posts(String token) {
        String answer = server("GET", "/api/v1/posts", token, null);
        assertTrue(answer, answer.startsWith("200 "));
        return JsonParser.parseString(answer.substring(4)).getAsJsonArray();
    }

    /** Calls the listener the layout calls when the list is pulled down. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // The listener is reachable only through the private field mListener; if the library
        // renames that field, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void readsCommentsAndWritesPosts() throws Exception {
        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        String token = ((ViridianApplication) tabs.getApplication()).getSession().getToken();
        CommunityFragment community = openTab(tabs, 2, CommunityFragment.class);
        ListView list = community.getView().findViewById(R.id.community_list_view);
        SwipeRefreshLayout swipe = community.getView().findViewById(R.id.community_swipe_refresh_layout);
        // The fragment loads its posts asynchronously, so the list is ready only once an adapter
        // is set and the refresh spinner has stopped.
        waitFor(() -> list.getAdapter() != null && !swipe.isRefreshing());

        // The list shows the server's posts, newest first; open one that has comments.
        JsonArray posts = posts(token);
        // Equal counts let the same index address a post both in the server's array and in the
        // list.
        assertEquals(posts.size(), list.getAdapter().getCount());
        int index = 0;
        while (posts.get(index).getAsJsonObject().getAsJsonArray("comments").size() == 0) index++;
        JsonObject post = posts.get(index).getAsJsonObject();
        JsonArray comments = post.getAsJsonArray("comments");
        View row = rowAt(list, index);
        // A row shows the content, a newline, then the count and " Comments"; a post with two
        // comments ends in "\n2 Comments".
        assertTrue(screenText(row).contains(post.get("content").getAsString() + "\n" + comments.size() + " Comments"));
        list.performItemClick(row, index, 0);

        // The detail shows the post with its comments.
        CommunityDetailActivity detail = next(tabs, CommunityDetailActivity.class);
        ListView detailList = detail.findViewById(R.id.community_detail_list_view);
        String shown = screenText(detailList);
        assertTrue(shown, shown.contains(post.get("content").getAsString() + "\n" + comments.size() + " Comments"));
        for (JsonElement comment : comments) {
            assertTrue(shown.contains(comment.getAsJsonObject().get("comment").getAsString()));
        }

        // An empty comment is ignored; a written one is sent and shown.
        tap(detail, R.id.community_detail_submit_button);
        EditText input = detail.findViewById(R.id.community_detail_comment_input_text);
        input.setText("Soup before dinner works for me.");
        tap(detail, R.id.community_detail_submit_button);
        // The input is cleared once the comment goes through, so an empty field marks that the
        // send has finished.
        waitFor(() -> input.getText().length() == 0);
        shown = screenText(detailList);
        // Jordan Steady is the name shown for the signed-in account; the server's author field
        // checked later confirms it.
        assertTrue(shown, shown.contains((comments.size() + 1) + " Comments") && shown.contains("Jordan Steady\nSoup before dinner works for me."));
        tap(detail, R.id.community_detail_back_image);
        assertTrue(detail.isFinishing());

        // A new post: empty text is ignored, written text is sent and closes the screen.
        tap(community.getView().findViewById(R.id.community_floating_button));
        CommunityNewPostActivity newPost = next(tabs, CommunityNewPostActivity.class);
        // A post with empty text is refused, so the screen must stay open.
        tap(newPost, R.id.community_post_post_button);
        assertFalse(newPost.isFinishing());
        ((EditText) newPost.findViewById(R.id.community_post_post_text)).setText("Ten thousand steps today.");
        tap(newPost, R.id.community_post_post_button);
        waitFor(newPost::isFinishing);

        // Both are on the server's next list, and pulling the list down shows them.
        JsonArray after = posts(token);
        // The new post is first in the server's list, which pushes every older post down one
        // place, so the commented post is now at index + 1.
        assertEquals(posts.size() + 1, after.size());
        assertEquals("Ten thousand steps today.", after.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals("Jordan Steady", after.get(0).getAsJsonObject().get("author").getAsString());
        JsonArray commentsAfter = after.get(index + 1).getAsJsonObject().getAsJsonArray("comments");
        assertEquals(comments.size() + 1, commentsAfter.size());
        // The new comment is appended after the existing ones, at position comments.size().
        assertEquals("Soup before dinner works for me.", commentsAfter.get(comments.size()).getAsJsonObject().get("comment").getAsString());

        rowAt(list, 0);
        pullToRefresh(swipe);
        // The list starts with the new post's author only after the reload has replaced the old
        // rows.
        waitFor(() -> screenText(list).startsWith("Jordan Steady\n"));
        assertEquals(after.size(), list.getAdapter().getCount());
        assertTrue(screenText(list).contains("Ten thousand steps today.\n0 Comments"));
        assertTrue(screenText(rowAt(list, index + 1)).contains(post.get("content").getAsString() + "\n" + (comments.size() + 1) + " Comments"));

        // A row that showed a post's photo, reused for a post without one, shows the placeholder.
        View row0 = rowAt(list, 0);
        ImageView photo = row0.findViewById(R.id.community_card_imageView);
        // Waits until the row shows a loaded photo rather than the avatar placeholder, so the next
        // step reuses a row that really held a photo.
        waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.user_avatar);
        ((CommunityPost) list.getAdapter().getItem(1)).photoUrl = null;
        list.getAdapter().getView(1, row0, list);
        // The pause gives any photo load still in flight for this row time to finish; draining the
        // main looper then lets it land before the check, where it would fail the assertion.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.user_avatar, shadowOf(photo.getDrawable()).getCreatedFromResId());

        // With the session ended elsewhere, a comment or a post fails: it says so and its progress
        // dialog closes.
        assertTrue(server("DELETE", "/api/v1/logout", token, null).startsWith("204"));
        list.performItemClick(rowAt(list, index + 1), index + 1, 0);
        detail = next(tabs, CommunityDetailActivity.class);
        ((EditText) detail.findViewById(R.id.community_detail_comment_input_text)).setText("Lost comment.");
        tap(detail, R.id.community_detail_submit_button);
        // Captured right after the tap, so the dialog checked is the one this submission opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The error toast starts with the HTTP status, here 401 for the ended session.
        waitFor(() -> latestToast() != null && latestToast().startsWith("401"));
        assertFalse(progress.isShowing());
        tap(community.getView().findViewById(R.id.community_floating_button));
        newPost = next(tabs, CommunityNewPostActivity.class);
        ((EditText) newPost.findViewById(R.id.community_post_post_text)).setText("Lost post.");
        // Clears the earlier 401 toast, so the wait below passes only on a toast raised by the new
        // post.
        ShadowToast.reset();
        tap(newPost, R.id.community_post_post_button);
        Dialog postProgress = ShadowDialog.getLatestDialog();
        waitFor(() -> latestToast() != null && latestToast().startsWith("401"));
        assertFalse(postProgress.isShowing());
    }
}
