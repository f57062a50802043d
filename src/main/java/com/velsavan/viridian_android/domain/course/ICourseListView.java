package com.velsavan.viridian_android.domain.course;

import android.app.Activity;

import com.velsavan.viridian_android.domain.models.Course;

import java.util.List;

// Methods the presenter calls on the course list view
public interface ICourseListView {
    void onLoadCourseDataSucceeded(List<Course> courses);
    void onLoadCourseDataFailed();
    /**
     * The presenter takes the application from this activity, so it must not return null while
     * loading.
     */
    Activity getActivity();
}
