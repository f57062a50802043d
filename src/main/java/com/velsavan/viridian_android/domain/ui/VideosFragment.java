/*
 * Shows the course list in a ListView and opens the video player when a row is tapped.
 * onCreateView inflates and binds the layout, adds the padding header and footer, and creates a
 * CourseListPresenter. Each onResume asks the presenter to load courses, and a successful load
 * installs a new CoursesListAdapter. mContext is set in onActivityCreated and used later for the
 * adapter and the player intent.
 */
package com.velsavan.viridian_android.domain.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.course.CourseListPresenter;
import com.velsavan.viridian_android.domain.course.CoursesListAdapter;
import com.velsavan.viridian_android.domain.course.ICourseListPresenter;
import com.velsavan.viridian_android.domain.course.ICourseListView;
import com.velsavan.viridian_android.domain.models.Course;

import java.util.List;

public class VideosFragment extends Fragment implements ICourseListView, AdapterView.OnItemClickListener {

    /**
     * The hosting activity, stored in onActivityCreated and used as the context for the adapter
     * and the intent.
     */
    private Context mContext;
    private ICourseListPresenter presenter;

    @BindView(R.id.videos_listview) ListView listView;

    public static VideosFragment newInstance(){
        return new VideosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        ButterKnife.bind(this, rootView);

        // The same layout is inflated as header and as footer, so the list shows it at both ends as
        // padding; one view cannot stand in the list twice.
        View headerView = inflater.inflate(R.layout.fragment_videos_header_footer, null, false);
        // The header and footer are added here, before onLoadCourseDataSucceeded ever calls
        // setAdapter.
        listView.addHeaderView(headerView);
        listView.addFooterView(inflater.inflate(R.layout.fragment_videos_header_footer, null, false));
        presenter = new CourseListPresenter(this);
        // A null divider removes the lines between rows.
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading again on every resume refreshes the list whenever the fragment comes back into
        // view.
        presenter.loadCourseData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLoadCourseDataSucceeded(List<Course> courses) {
        // Each successful load replaces the whole adapter instead of updating the old one.
        listView.setAdapter(new CoursesListAdapter(mContext, courses));
    }

    @Override
    public void onLoadCourseDataFailed() {

    }

    //ListView Methods
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Starts PlayVideoActivity with a fixed video address as an extra; the tapped position and
        // id do not change it.
        Intent intent = new Intent(mContext, PlayVideoActivity.class);
        intent.putExtra("com.velsavan.viridian.videoUrl", "https://media.example/uploads/library/video/file/23/sd_1430267522.mp4");
        startActivity(intent);
    }
}
