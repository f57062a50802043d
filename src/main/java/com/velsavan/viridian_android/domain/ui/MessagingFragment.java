/*
 * Shows the chat with the user's coach and keeps it current. A MessagingPresenter pulls messages
 * and pushes lists back through refreshMessageList. Fetches happen on resume, every 5000 ms while
 * resumed, and whenever a PushReceivedEvent arrives between onStart and onStop. Tapping a message
 * with an attachment either downloads a PDF behind a cancelable progress dialog or opens a video
 * player. When the download succeeds, navigateToPath opens PdfViewerActivity. The dialog field is
 * shared by the tap handler, showError and navigateToPath, and the latter two dismiss it.
 */
package com.velsavan.viridian_android.domain.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsavan.viridian_android.R;
import com.velsavan.viridian_android.core.Events.PushReceivedEvent;
import com.velsavan.viridian_android.domain.UserManager;
import com.velsavan.viridian_android.domain.messages.IMessagesPresenter;
import com.velsavan.viridian_android.domain.messages.IMessagesView;
import com.velsavan.viridian_android.domain.messages.MessagingListAdapter;
import com.velsavan.viridian_android.domain.messages.MessagingPresenter;
import com.velsavan.viridian_android.domain.models.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessagingFragment extends Fragment implements IMessagesView, AdapterView.OnItemClickListener{
    /**
     * Created in onCreateView, so calls that reach it before the view exists would find it null.
     */
    private IMessagesPresenter presenter;
    /**
     * Set only when a PDF attachment is tapped. It stays null until then, hence the null checks
     * before dismissing.
     */
    private ProgressDialog dialog;

    @BindView(R.id.messages_chat_list) ListView chatListView;
    @BindView(R.id.messages_chat_input_text) EditText inputTextView;
    @BindView(R.id.messages_coach_name_textview) TextView coachNameTextView;
    @BindView(R.id.messages_chat_submit_button) ImageView submitButton;

    private Context mContext;
    /**
     * Created on the fragment's thread, the main thread here, so scheduled fetches run there too.
     * onPause clears every pending post on this handler.
     */
    private final Handler handler = new Handler();

    public MessagingFragment() {
        // Required empty public constructor
    }

    public static MessagingFragment newInstance() {
        MessagingFragment fragment = new MessagingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_messaging, container, false);
        // Binds the annotated fields and the submit button's click handler against the inflated
        // view.
        ButterKnife.bind(this, view);

        presenter = new MessagingPresenter(this);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept as the context for the adapter, toasts and intents built later.
        mContext = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is set only when it is non-empty, so a blank name leaves the layout's existing
        // text.
        String coachName = UserManager.getInstance().getUser().getCoach().getName();
        if(coachName != null && !coachName.isEmpty()){
            coachNameTextView.setText(coachName);
        }

        presenter.fetchMessages();

        // Each resume starts one chain of fetches; onPause stops it.
        scheduleFetching();
    }

    /**
     * Posts a runnable that fetches and then reposts itself, so one chain repeats until onPause
     * removes it.
     */
    private void scheduleFetching(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fetches every 5000 ms until the screen pauses.
                presenter.fetchMessages();
                scheduleFetching();

            }
        }, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, which ends the
        // fetch chain.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void refreshMessageList(List<Message> messageList) {
        Collections.sort(messageList, Message.MessageComparator);

        MessagingListAdapter adapter = (MessagingListAdapter) chatListView.getAdapter();
        if(adapter == null){
            chatListView.setAdapter(new MessagingListAdapter(mContext, messageList));
            chatListView.setOnItemClickListener(this);
        }else{
            List<Integer> messageListIdList = new ArrayList<>();

            for (Message message : adapter.getMessages()) {
                messageListIdList.add(message.getId());
            }

            // Walks backwards so a removal does not shift items not yet visited. For example, if
            // the adapter holds ids 1 and 2 and the new list holds 1, 2 and 3, indexes 1 and 0 are
            // removed and only message 3 is appended.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                if(messageListIdList.contains(messageList.get(i).getId())){
                    messageList.remove(i);
                }
            }
            // The filtered list is still in comparator order, but it is appended after the
            // existing messages.
            adapter.addMessages(messageList);
        }

    }

    @Override
    public void showError(String errorText) {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        Toast.makeText(mContext, errorText, Toast.LENGTH_LONG).show();
    }

    @Override
    public void clearInput() {
        inputTextView.setText("");
    }

    @Override
    public void navigateToPath(String path) {
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        Intent pdfIntent = new Intent(mContext, PdfViewerActivity.class);
        pdfIntent.putExtra("pdfName", path);
       startActivity(pdfIntent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Message message = (Message) chatListView.getAdapter().getItem(position);
        // Only messages with a non-empty attachment URL react to a tap. The type string chooses
        // between PDF download and video playback, and other types do nothing.
        if(!message.getAttachUrl().isEmpty()){
            if(message.getType().equals("Messaging::File::Pdf")){
                dialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_DARK);
                dialog.setMessage(getString(R.string.dialog_downloading));
                dialog.setCancelable(false); // disable dismiss by tapping outside of the dialog
                // Cancel closes the dialog and asks the presenter to stop the download, so the
                // dialog cannot be dismissed any other way.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        presenter.cancelDownload();
                    }
                });
                // Show it
                dialog.show();

                presenter.downloadMessage(message);
            }else if(message.getType().equals("Messaging::File::Video")){
               // Hands the attachment URL to PlayVideoActivity under its extra key. No download is
               // made for video.
               Intent intent = new Intent(mContext, PlayVideoActivity.class);
                intent.putExtra("com.velsavan.viridian.videoUrl", message.getAttachUrl());
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.messages_chat_submit_button)
    public void onClick(View view) {
        // Empty input is ignored, so no blank message is submitted.
        if(inputTextView.getText().toString().length() > 0){
            presenter.submitMessage(inputTextView.getText().toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so push events arrive only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPushReceivedEvent(PushReceivedEvent event){
        presenter.fetchMessages();
    }
}
