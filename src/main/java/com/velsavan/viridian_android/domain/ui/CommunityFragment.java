/*
 * Shows the community feed as a list and opens either a post's detail screen or the new-post
 * screen. onActivityCreated builds the presenter, and onResume shows the spinner and asks the
 * presenter for posts. The presenter answers through updateCommunityPostList, which stops the
 * spinner and puts in a new adapter; pulling down on the list asks again. Returning from the
 * detail or new-post screen resumes this fragment, so the list is fetched again.
 */
package com.velsavan.viridian_android.domain.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;
import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.domain.community.CommunityPostListAdapter;
import com.velsavan.viridian_android.domain.community.CommunityPresenter;
import com.velsavan.viridian_android.domain.community.ICommunityPresenter;
import com.velsavan.viridian_android.domain.community.ICommunityView;
import com.velsavan.viridian_android.domain.models.CommunityPost;

import java.util.ArrayList;

public class CommunityFragment extends Fragment implements ICommunityView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.community_list_view)
    ListView listView;
    @BindView(R.id.community_floating_button)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.community_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onActivityCreated and used for toasts, adapters and intents, so it is null until that
     * step runs.
     */
    private Context mContext;

    ICommunityPresenter presenter;

    CommunityPostListAdapter mAdapter;

    public static CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();

        return fragment;
    }

    public CommunityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here because the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_comunity, container, false);
        ButterKnife.bind(this, view);

        // Setup listeners for swipe refresh
        swipeRefreshLayout.setOnRefreshListener(this);
        // Ties the button to the list's scrolling so it can hide and show while the list scrolls.
        floatingActionButton.attachToListView(listView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The presenter is built here, and the fragment lifecycle runs this before onResume, so
        // the fetch in onResume has a presenter.
        super.onActivityCreated(savedInstanceState);

        // We require a context
        mContext = getActivity();
        // Setup our presenter
        presenter = new CommunityPresenter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show loader to indicate data fetch
        swipeRefreshLayout.setRefreshing(true);

        // Fetch new posts
        presenter.fetchPosts();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Called by the pull-down gesture while the layout shows its own spinner;
        // updateCommunityPostList turns the spinner off.
        presenter.fetchPosts();
    }

    @Override
    public void displayMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateCommunityPostList(Object object) {
        swipeRefreshLayout.setRefreshing(false);
        // The cast checks only that the result is an ArrayList, not what its elements are. Each
        // answer replaces the old adapter with a new one.
        mAdapter = new CommunityPostListAdapter(mContext, (ArrayList<CommunityPost>)object);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setDivider(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row from the adapter that is on the list now, so the position refers to the
        // last list passed to updateCommunityPostList.
        CommunityPost post = (CommunityPost)listView.getAdapter().getItem(position);
        Intent nextActivity = new Intent(mContext, CommunityDetailActivity.class);
        // This key must match the one CommunityDetailActivity reads; with any other key that
        // screen finds no post and closes with an error toast.
        nextActivity.putExtra("com.velsavan.viridian.communityPost", post);
        startActivity(nextActivity);
    }

    @OnClick(R.id.community_floating_button)
    public void onNewPostButtonTapped(View v) {
        Intent intent = new Intent(mContext, CommunityNewPostActivity.class);
        startActivity(intent);
    }
}
