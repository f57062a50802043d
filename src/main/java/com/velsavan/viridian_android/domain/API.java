/*
 * Declares the backend REST calls as a Retrofit 1 interface: each method binds an HTTP verb and
 * path, serializes any @Body argument as the request body, and delivers the result asynchronously
 * to its Callback instead of returning it. Every call except login sends the supplied token string
 * unchanged as the Authorization header. Calls typed Callback<Response> receive the raw HTTP
 * response with no body conversion, while the others get the response parsed into the named model
 * or list.
 */
package com.velsavan.viridian_android.domain;

import com.velsavan.viridian_android.domain.models.AlertBody;
import com.velsavan.viridian_android.domain.models.CommunityPost;
import com.velsavan.viridian_android.domain.models.Course;
import com.velsavan.viridian_android.domain.models.DrinkBody;
import com.velsavan.viridian_android.domain.models.ExerciseBody;
import com.velsavan.viridian_android.domain.models.Lesson;
import com.velsavan.viridian_android.domain.models.LoginBody;
import com.velsavan.viridian_android.domain.models.LoginResponse;
import com.velsavan.viridian_android.domain.models.MealBody;
import com.velsavan.viridian_android.domain.models.Message;
import com.velsavan.viridian_android.domain.models.PostComment;
import com.velsavan.viridian_android.domain.models.TimelineObject;
import com.velsavan.viridian_android.domain.models.User;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Retrofit builds a proxy from these annotations, so the paths are relative to whatever endpoint
 * the adapter was configured with.
 */
public interface API {

    @POST("/login")
    void login(@Body LoginBody loginCredentials, Callback<LoginResponse> callback);

    @DELETE("/logout")
    void logout(@Header("Authorization") String token, Callback<Response> callback);

    @POST("/alerts")
    void submitAlertData(@Header("Authorization") String token, @Body AlertBody alertBody, Callback<AlertBody> callback);

    @POST("/meals")
    void submitMeal(@Header("Authorization") String token, @Body MealBody mealBody, Callback<Response> callback);

    @POST("/drinks")
    void submitDrink(@Header("Authorization") String token, @Body DrinkBody drinkBody, Callback<Response> callback);

    @POST("/exercises")
    void submitExerciseData(@Header("Authorization") String token, @Body ExerciseBody exerciseBody, Callback<Response> callback);

    @GET("/profile")
    void getProfile(@Header("Authorization") String token, Callback<User> callback);

    @PUT("/profile")
    void submitProfile(@Header("Authorization") String token, @Body User user, Callback<Response> callback);

    @GET("/timelines")
    void listTimelines(@Header("Authorization") String token, Callback<List<TimelineObject>> callback);

    @GET("/courses")
    void listCourses(@Header("Authorization") String token, Callback<List<Course>> callback);

    /**
     * The lessonId value replaces {id} in the path, so lesson 7 is sent to /lessons/7/activity
     * while the Lesson object goes in the body.
     */
    @PUT("/lessons/{id}/activity")
    void submitLesson(@Header("Authorization") String token, @Path("id") int lessonId, @Body Lesson lesson, Callback<Response> callback);

    @GET("/messages")
    void fetchMessages(@Header("Authorization") String token, Callback<List<Message>> callback);

    @POST("/messages")
    void submitMessage(@Header("Authorization") String token, @Body Message message, Callback<Message> callback);

    @GET("/posts")
    void getPosts(@Header("Authorization") String token, Callback<ArrayList<CommunityPost>> callback);

    /**
     * Sends a whole CommunityPost as the body but expects a single PostComment back.
     */
    @POST("/posts/comments")
    void comment(@Header("Authorization") String token, @Body CommunityPost post, Callback<PostComment> callback);

    @POST("/posts")
    void post(@Header("Authorization") String token, @Body CommunityPost post, Callback<CommunityPost> callback);
}
