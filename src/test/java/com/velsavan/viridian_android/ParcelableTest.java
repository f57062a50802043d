/*
 * Round-trips each Parcelable model through a Parcel and compares the copy with the original by
 * the JSON Gson makes of each. roundTrip parses server-shaped JSON written with single quotes,
 * writes the model and then a sentinel int, rewinds, rebuilds the model with its CREATOR and reads
 * the sentinel back. Each model gets a filled-in payload and a sparse one, so populated fields,
 * nulls, nested models and lists all pass through both writer and reader.
 */
package com.velsavan.viridian_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.velsavan.viridian_android.domain.models.Activity;
import com.velsavan.viridian_android.domain.models.Attachment;
import com.velsavan.viridian_android.domain.models.CommunityPost;
import com.velsavan.viridian_android.domain.models.File;
import com.velsavan.viridian_android.domain.models.Lesson;
import com.velsavan.viridian_android.domain.models.Message;
import com.velsavan.viridian_android.domain.models.PostComment;
import com.velsavan.viridian_android.domain.models.User;
import com.velsavan.viridian_android.domain.models.Video;

import org.junit.Test;

/**
 * Every Parcelable model, filled in from server-shaped JSON, comes back through its CREATOR with
 * the same fields, nested models and lists included, and with nulls kept as nulls.
 */
public class ParcelableTest extends AppTest {

    /**
     * Underscore naming maps keys such as avatar_url onto camel-case fields. The same Gson
     * serializes both objects for the comparison, so every field it maps is compared.
     */
    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * A filled-in user, also reused as a message recipient. It covers the nested height and coach
     * objects and two string lists.
     */
    private static final String USER = "{'id':7,'name':'Jordan Reyes','email':'jordan@example.com','weight':182,"
            + "'height':{'feet':5,'inches':11},'birth_date':'1985-04-12','nickname':'Jo','avatar_url':'/files/j.png',"
            + "'married':true,'occupation':'Nurse','allergies':['nuts','dairy'],'motivation':'Energy',"
            + "'personal_and_health_goals':'Run a 10k','gender':'female','valid_information':true,"
            + "'coach':{'name':'Sam','avatar_url':'/files/sam.png'},'alerts':['Weigh In!']}";
    /**
     * Used alone and twice in a lesson's list, where the second copy differs only in its id.
     */
    private static final String ATTACHMENT = "{'attachable_id':3,'attachable_type':'Lesson','created_at':'2017-01-02T03:04:05',"
            + "'file':{'url':'/files/guide.pdf'},'id':9,'mime_type':'application/pdf','title':'Guide','updated_at':'2017-01-03T00:00:00'}";

    /**
     * Fails if the copy is the same instance, if the reader stops short of or runs past what was
     * written, or if any serialized field differs.
     */
    private static <T extends Parcelable> void roundTrip(Class<T> type, Parcelable.Creator<T> creator, String json) {
        // Swapping quote characters turns the readable literals into valid JSON, so string values
        // here must not contain an apostrophe.
        T model = GSON.fromJson(json.replace('\'', '"'), type);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // If createFromParcel reads fewer or more values than writeToParcel wrote, the readInt
        // below lands elsewhere and the assertion fails.
        parcel.writeInt(0x5EA1);
        // Rewinds so that the CREATOR reads from the first written value rather than from the end.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals(type.getSimpleName() + " read to its end", 0x5EA1, parcel.readInt());
        parcel.recycle();
        assertNotSame(model, copy);
        // Parsed JsonElements compare without regard to key order. Gson omits null fields by
        // default, so a null that came back filled in adds a key and fails.
        assertEquals(type.getSimpleName(), JsonParser.parseString(GSON.toJson(model)), JsonParser.parseString(GSON.toJson(copy)));
    }

    @Test
    public void modelsComeBackWithTheSameFields() {
        roundTrip(User.class, User.CREATOR, USER);
        // Sparse payloads leave most fields null, checking that writer and reader keep them null.
        roundTrip(User.class, User.CREATOR, "{'id':8,'married':false}");
        roundTrip(File.class, File.CREATOR, "{'url':'/files/a.pdf'}");
        roundTrip(Attachment.class, Attachment.CREATOR, ATTACHMENT);
        // An explicit null for the nested file.
        roundTrip(Attachment.class, Attachment.CREATOR, "{'id':1,'file':null}");
        roundTrip(Lesson.class, Lesson.CREATOR, "{'id':4,'title':'Portions','descriptions':'Plates','thumbnail_url':'/t.png',"
                + "'video_url':'/v.mp4','completed':true,'percent_complete':0.5,'video_duration':312.5,"
                + "'attachments':[" + ATTACHMENT + "," + ATTACHMENT.replace("'id':9", "'id':10") + "]}");
        roundTrip(Lesson.class, Lesson.CREATOR, "{'id':5,'completed':false}");
        roundTrip(Video.class, Video.CREATOR, "{'aspect_ratio':'16:9','content_type':'video/mp4','duration':95,"
                + "'file':{'url':'/files/v.mp4'},'thumbnail':{'url':'/files/v.png'},'id':2,'processed':true,"
                + "'updated_at':'2017-02-01T00:00:00','watchable_id':4,'watchable_type':'Lesson'}");
        roundTrip(Video.class, Video.CREATOR, "{'file':null,'thumbnail':null}");
        roundTrip(Activity.class, Activity.CREATOR, "{'company_id':1,'completed':true,'completed_at':'2017-02-02T00:00:00',"
                + "'course_id':2,'created_at':'2017-02-01T00:00:00','id':3,'lesson_id':4,'percent_complete':0.75,"
                + "'updated_at':'2017-02-02T00:00:00','user_id':7}");
        roundTrip(PostComment.class, PostComment.CREATOR, "{'commenter':'Alex','comment':'Nice','time':'2017-03-01T10:00:00','image':'/a.png'}");
        roundTrip(CommunityPost.class, CommunityPost.CREATOR, "{'id':11,'post_id':12,'photo_url':'/p.png','author':'Jordan',"
                + "'created_at':'2017-03-01T09:00:00','content':'First 5k!','comments':[{'commenter':'Alex','comment':'Nice'},"
                + "{'commenter':'Sam','comment':'Great','time':'2017-03-01T11:00:00'}]}");
        // An empty comment list must stay empty, while the absent list on the next line must stay
        // null.
        roundTrip(CommunityPost.class, CommunityPost.CREATOR, "{'id':13,'comments':[]}");
        roundTrip(CommunityPost.class, CommunityPost.CREATOR, "{'id':14}");
        roundTrip(Message.class, Message.CREATOR, "{'id':21,'body':'Read this','type':'Messaging::File::Pdf',"
                + "'attach_url':'/files/guide.pdf','attach_thumb':'/files/guide.png','created_at':'2017-03-02T08:00:00',"
                + "'sender':{'id':99,'name':'Sam'},'recipient':" + USER + "}");
        // A message with no sender or recipient, unlike the full one above.
        roundTrip(Message.class, Message.CREATOR, "{'id':22,'body':'Hi'}");
    }
}
