/*
 * Builds fixed sample objects for screens to show without the backend: a course with ten lessons,
 * a twelve-message conversation, community posts with comments, a user, and canned login strings.
 * Each call creates fresh objects, so callers may change them without affecting later calls.
 * makeMessage alone reads shared state, the user held by UserManager.
 */
package com.velsavan.viridian_android.domain;

import com.velsavan.viridian_android.domain.models.Attachment;
import com.velsavan.viridian_android.domain.models.CommunityPost;
import com.velsavan.viridian_android.domain.models.Course;
import com.velsavan.viridian_android.domain.models.Lesson;
import com.velsavan.viridian_android.domain.models.Message;
import com.velsavan.viridian_android.domain.models.PostComment;
import com.velsavan.viridian_android.domain.models.TimelineObject;
import com.velsavan.viridian_android.domain.models.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MockData {

    public static final String VIDEO_URL = "https://media.example/uploads/library/video/file/23/sd_1430267522.mp4";
    public static final String IMAGE_TEMP_URL = "https://placeholdit.imgix.net/~text?txtsize=9&txt=100%C3%97100&w=100&h=100";

    /**
     * The position argument is unused; every call returns a new empty TimelineObject.
     */
    public static TimelineObject getTimeline(int position) {
        return new TimelineObject();
    }

    public static List<Course> getCourses() {
        ArrayList<Course> list = new ArrayList<>();
        // Runs once, so the list holds a single course carrying the ten lessons from getLessons.
        for(int i = 0; i < 1; i++) {
            Course course = new Course();
            course.setLessons(getLessons());
            list.add(course);
        }
        return list;
    }

    public static List<Lesson> getLessons() {
        ArrayList<Lesson> list = new ArrayList<>();
        for(int i = 0; i < 10; i++){
            Lesson lesson = new Lesson();
            lesson.setVideoUrl("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
            lesson.setThumbUrl("https://placeholdit.imgix.net/~text?txtsize=41&txt=Placeholder&w=%d&h=%d");
            lesson.setVideoDuration(60.0F);
            lesson.setTitle("Introduction");
            lesson.setDescription("This is the description for the introduction video.");
            // Even indices are completed, so lessons 0, 2, 4, 6 and 8 show as done and the other
            // five do not.
            lesson.setCompleted(i%2 == 0);
            // Each lesson gets its own new list of three attachments.
            lesson.setAttachments(getAttachments());
            list.add(lesson);
        }
        return list;
    }

    public static ArrayList<Attachment> getAttachments() {
        ArrayList<Attachment> list = new ArrayList<>();
        for(int i = 0; i < 3; i++) {
            Attachment attachment = new Attachment();
            // Writes through attachment.file, so Attachment must create that object itself or this
            // line throws NullPointerException.
            attachment.file.url = "https://www.bitcoin.org/bitcoin.pdf";
            attachment.title = "DPP Principles of Success";
            list.add(attachment);
        }
        return list;
    }

    public static List<Message> fetchMessages() {
        List<Message> list = new ArrayList<>();
        // j counts only odd-indexed messages, so types cycle text, PDF, video over i = 1, 3, 5 and
        // again over 7, 9, 11, giving two of each; even-indexed messages get no type or
        // attachment.
        for(int i = 0, j = 0; i < 12; i++) {
            Message message = new Message();
            message.setId(i);
            message.setBody("This is some sample text.");
            // Sender ids alternate 0 and 1, so getSender must return an object here rather than
            // null.
            message.getSender().setId(i % 2);
            if(i % 2 == 1) {
                switch (j%3) {
                    case 0:
                        message.setType("application/text");
                        break;
                    case 1:
                        message.setAttachUrl("https://bitcoin.org/bitcoin.pdf");
                        message.setType("application/pdf");
                        break;
                    default:
                        message.setAttachUrl(MockData.VIDEO_URL);
                        message.setType("video/mp4");
                        break;
                }
                j++;
            }
            list.add(message);
        }
        return list;
    }

    public static User fetchUser() {
        User user = new User();
        user.setId(2);
        // The birthday is the current time formatted with the default locale, not a fixed value.
        user.setBirthday((new SimpleDateFormat("EEE, d MMM yyyy, HH:mm"))
                .format(Calendar.getInstance().getTime()));
        return user;
    }

    public static Message makeMessage(String text) {
        Message message = new Message();
        message.setBody(text);
        // Requires UserManager to hold a user; with none set, getId throws NullPointerException.
        User user = UserManager.getInstance().getUser();
        message.getSender().setId(user.getId());
        // Recipient id is fixed at 1 while the sender is the current user.
        message.getRecipient().setId(1);
        message.setType("application/text");
        return message;
    }

    public static ArrayList<CommunityPost> makeCommunityPosts(int count) {
        ArrayList<CommunityPost> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CommunityPost post = new CommunityPost();
            post.author = "John Doe";
            post.createdAt = "2015-06-09T16:55:06.000-06:00";
            post.postText = "How are you changing your eating habits daily that you're seeing the most " +
                    "success? I've found 2 servings of celery does the trick. You start with one in " +
                    "the morning and then one at night!";
            // Every post gets count comments, so count = 3 yields three posts and nine comments in
            // all.
            post.comments = makeComments(count);
            list.add(post);
        }
        return list;
    }

    public static ArrayList<PostComment> makeComments(int count) {
        ArrayList<PostComment> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PostComment comment = new PostComment();
            comment.commenter = "Jane Sample";
            comment.time = "2015-06-09T16:55:06.000-06:00";
            comment.comment = "This is my cool comment about what you said";
            list.add(comment);
        }
        return list;
    }

    public static String fetchEmptyString() {
        return "";
    }
    public static String fetchEmail() {
        return "mobile@company.example";
    }

    public static String fetchPassword() {
        return "changeme";
    }
}
