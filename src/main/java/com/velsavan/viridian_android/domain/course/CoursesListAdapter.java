/*
 * Adapts a list of courses to a list view. A row is inflated from the course row layout only when
 * no recycled row is offered; its holder binds the title and description views and is stored in
 * the row's tag. Recycled rows reuse that holder, and the current course's text is then set on it.
 */
package com.velsavan.viridian_android.domain.course;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.models.Course;

import java.util.List;

/**
 * Lists courses by title and description.
 */
public class CoursesListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept as given and not copied, so count, items and ids read the caller's list on every call.
     */
    private final List<Course> courses;

    public CoursesListAdapter(Context context, List<Course> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return courses.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Recycled rows already carry their holder in the tag.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The context is cast to Activity to reach its inflater, so the adapter must be built
            // with an Activity. Passing the parent with attachToRoot false gives the row the
            // parent's layout params without adding it to the parent.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.partial_course_row, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Course course = courses.get(position);
        holder.title.setText(course.getTitle());
        holder.description.setText(course.getDescription());

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.course_row_title) TextView title;
        @BindView(R.id.course_row_description) TextView description;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
