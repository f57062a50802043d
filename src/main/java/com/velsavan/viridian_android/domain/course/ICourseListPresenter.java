package com.velsavan.viridian_android.domain.course;

// Methods the view calls on the course list presenter
public interface ICourseListPresenter {
    /**
     * Does nothing if the view is already gone.
     */
    void loadCourseData();
}
