package com.velsavan.viridian_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.MyFirebaseMessagingService;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.messages.MessagingPresenter;
import com.velsavan.viridian_android.domain.models.Message;
import com.velsavan.viridian_android.domain.ui.MessagingFragment;
import com.velsavan.viridian_android.domain.ui.PdfViewerActivity;
import com.velsavan.viridian_android.domain.ui.PlayVideoActivity;
import com.velsavan.viridian_android.domain.ui.TabActivity;
import com.velsavan.viridian_android.domain.ui.TimelineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** Job 14: messages. */
public class MessagesTest extends AppTest {

    /**
     * The server answers as "<status> <body>", so the JSON starts after the four characters of
     * "200 ".
     */
    private static JsonArray thread(String token) {
        String answer = server("GET", "/api/v1/messages", token, null);
        assertTrue(answer, answer.startsWith("200 "));
        return JsonParser.parseString(answer.substring(4)).getAsJsonArray();
    }

    /** Taps the thread's first message of the type and returns that message. */
    private static Message tapFirst(ListView list, String type) {
        // The loop has no bound, so the thread must hold a message of this type.
        int position = 0;
        while (!((Message) list.getAdapter().getItem(position)).getType().equals(type)) position++;
        list.performItemClick(rowAt(list, position), position, 0);
        return (Message) list.getAdapter().getItem(position);
    }

    /** Screens that earlier tests of this JVM left open stay subscribed to the app-wide bus; start without them. */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        // With the static instance cleared, the next EventBus.getDefault() builds a new bus, so
        // only screens opened here are subscribed.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void talksWithTheCoach() throws Exception {
        TabActivity tabs = signIn(COMPLETE_EMAIL, COMPLETE_PASSWORD, TabActivity.class);
        String token = ((ViridianApplication) tabs.getApplication()).getSession().getToken();
        MessagingFragment fragment = openTab(tabs, 3, MessagingFragment.class);
        View screen = fragment.getView();
        ListView list = screen.findViewById(R.id.messages_chat_list);
        waitFor(() -> list.getAdapter() != null);

        // The thread is the server's, with the coach's name above it.
        JsonArray thread = thread(token);
        // The server's last entry is the newest message.
        JsonObject latest = thread.get(thread.size() - 1).getAsJsonObject();
        // Every message in the server's thread shows as one row.
        assertEquals(thread.size(), list.getAdapter().getCount());
        assertTrue(screenText(list).contains(latest.get("body").getAsString()));
        String coach = JsonParser.parseString(server("GET", "/api/v1/profile", token, null).substring(4))
                .getAsJsonObject().getAsJsonObject("coach").get("name").getAsString();
        assertEquals(coach, ((TextView) screen.findViewById(R.id.messages_coach_name_textview)).getText().toString());

        // A push while the thread is open fetches it again, which shows what was sent from elsewhere.
        assertTrue(server("POST", "/api/v1/messages", token, "{\"body\":\"Sent from my laptop.\"}").startsWith("200 "));
        // This gives the server's post time to land. Then the main looper is idled so queued work
        // runs, and the message must still be missing. That way, its later appearance can only
        // come from the push.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screenText(list).contains("Sent from my laptop."));
        Bundle data = new Bundle();
        data.putString("from", "coach");
        data.putString("message", "Your coach wrote to you.");
        MyFirebaseMessagingService push = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        push.onMessageReceived(new RemoteMessage(data));
        waitFor(() -> screenText(list).contains("Sent from my laptop."));
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // A push that arrives with the thread open adds no notification.
        assertEquals(0, shadowOf(notifications).size());

        // While the thread is open, it is fetched again every five seconds.
        assertTrue(server("POST", "/api/v1/messages", token, "{\"body\":\"Sent from my phone.\"}").startsWith("200 "));
        // Moving the main looper's clock five seconds ahead fires the timed refetch without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> screenText(list).contains("Sent from my phone."));

        // An empty message is not sent; a written one is sent and shown.
        View submit = screen.findViewById(R.id.messages_chat_submit_button);
        // This tap has an empty field. The count below shows nothing was sent.
        tap(submit);
        EditText input = screen.findViewById(R.id.messages_chat_input_text);
        input.setText("The first week went well.");
        tap(submit);
        waitFor(() -> input.length() == 0 && screenText(list).contains("The first week went well."));
        // Three more messages: the laptop, phone and typed ones. A post from the empty tap would
        // make it four.
        assertEquals(thread.size() + 3, thread(token).size());

        // A message sent before the thread has loaded is sent, and the thread is fetched again.
        new MessagingPresenter(fragment).submitMessage("Sent before the thread loaded.");
        waitFor(() -> screenText(list).contains("Sent before the thread loaded."));
        // The early message counts as a fourth, while still appearing on screen only once.
        assertEquals(thread.size() + 4, thread(token).size());

        // A coach video opens the player with its URL.
        Message video = tapFirst(list, "Messaging::File::Video");
        assertEquals(video.getAttachUrl(), next(tabs, PlayVideoActivity.class).getIntent().getStringExtra("com.velsavan.viridian.videoUrl"));

        // A coach PDF downloads and opens in the viewer, whose button copies it to Documents.
        shadowOf(tabs.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Message pdf = tapFirst(list, "Messaging::File::Pdf");
        PdfViewerActivity viewer = next(tabs, PdfViewerActivity.class);
        File downloaded = new File(viewer.getIntent().getStringExtra("pdfName"));
        // The file name is the URL's last path segment; for example, "/files/guide.pdf" gives
        // "guide.pdf".
        String name = pdf.getAttachUrl().substring(pdf.getAttachUrl().lastIndexOf('/') + 1);
        assertEquals(name, downloaded.getName());
        // The stub server serves attachments from this folder, so the download must match it byte
        // for byte.
        byte[] original = Files.readAllBytes(new File("stubs/server/files", name).toPath());
        assertArrayEquals(original, Files.readAllBytes(downloaded.toPath()));
        View container = viewer.findViewById(R.id.download_button_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Where Documents cannot take the file, the copy says that it failed and can be tried again.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), name);
        // A directory at the copy's path keeps the file from being written, which forces the
        // failure branch.
        assertTrue(copy.mkdirs());
        tap(viewer, R.id.download_button);
        waitFor(() -> (name + " could not be saved to Documents folder.").equals(latestToast()));
        assertEquals(View.VISIBLE, container.getVisibility());
        // Removing the directory lets the retry write the file.
        assertTrue(copy.delete());
        tap(viewer, R.id.download_button);
        waitFor(() -> (name + " downloaded to Documents folder.").equals(latestToast()));
        assertArrayEquals(original, Files.readAllBytes(copy.toPath()));
        // After a successful copy, the button hides.
        assertEquals(View.GONE, container.getVisibility());
        // Before API 23 the permission comes with the install, and the button shows at once.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 22 for one rebuilt viewer. The finally block puts the real level back
        // for the rest of this JVM.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            PdfViewerActivity older = Robolectric.buildActivity(PdfViewerActivity.class, viewer.getIntent()).setup().get();
            assertEquals(View.VISIBLE, older.findViewById(R.id.download_button_container).getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // With the thread closed (another tab shown), a push posts a notification instead.
        openTab(tabs, 0, TimelineFragment.class);
        // The push must not arrive until the messaging fragment is gone, or it would count as
        // arriving with the thread open.
        waitFor(() -> tabs.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MessagingFragment));
        push.onMessageReceived(new RemoteMessage(data));
        // Exactly one notification exists: the earlier push with the thread open posted none.
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your coach wrote to you.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
