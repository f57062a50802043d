/*
 * Fetches the course list for the signed-in user and hands it back to a view that it reaches only
 * through a weak reference. loadCourseData reads the session token from the application of the
 * view's activity and starts an asynchronous listCourses request. Its callback forwards the
 * courses or the failure to the view if that view still exists.
 */
package com.velsavan.viridian_android.domain.course;

import com.velsavan.viridian_android.core.RestClient;
import com.velsavan.viridian_android.domain.API;
import com.velsavan.viridian_android.domain.ViridianApplication;
import com.velsavan.viridian_android.domain.models.Course;

import java.lang.ref.WeakReference;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the course list for the view, which is held weakly so a pending request does not keep a
 * closed screen alive.
 */
public class CourseListPresenter implements ICourseListPresenter {
    private final WeakReference<ICourseListView> view;

    public CourseListPresenter(ICourseListView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadCourseData() {
        // With no view there is no activity, so no application or session token can be reached,
        // and no request is made.
        if (view.get() != null) {
            ViridianApplication application = (ViridianApplication) view.get().getActivity().getApplication();
            RestClient.getInstance().getClient(API.class).listCourses(application.getSession().getToken(),
                    new Callback<List<Course>>() {
                        @Override
                        public void success(List<Course> courses, Response response) {
                            // Checked again because the screen may have gone away while the
                            // request was pending.
                            if (view.get() != null) {
                                view.get().onLoadCourseDataSucceeded(courses);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            if (view.get() != null) {
                                view.get().onLoadCourseDataFailed();
                            }
                        }
                    });
        }
    }
}
