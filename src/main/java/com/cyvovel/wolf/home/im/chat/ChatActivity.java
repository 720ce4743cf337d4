/*
 * Shows a chat with a peer whose name, avatar and fake id come from the intent, and drives a
 * ChatStore presenter. onCreate wires the input panel, list, scroll and touch listeners, then asks
 * the store to start the conversation and load the peer's status. The store reports back through
 * onStoreChanged, which checks each change flag and routes history, drafts, new messages, errors
 * and online status to the matching method. The messages list is shared with ChatAdapter, and each
 * change to it is followed by notifyDataSetChanged. Typed text is sent through the store and saved
 * as a draft on pause.
 */
package com.cyvovel.wolf.home.im.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.ark.ui.BaseActivity;
import com.cyvovel.ark.ui.Store;
import com.cyvovel.ark.ui.Toast2;
import com.cyvovel.ark.util.StringChecks;
import com.cyvovel.wolf.home.HomeResources;
import com.cyvovel.wolf.home.im.message.ChatMessage;
import com.cyvovel.wolf.message.BaseMessageItem;
import com.cyvovel.wolf.service.user.api.UserService;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {

    private ChatAdapter adapter;

    private ListView listView;
    private TextView nameView;
    private TextView navView;
    private ChatInput inputPanel;

    /**
     * The peer's avatar, written into the custom string of each message not sent by this user.
     */
    private String headImage;
    /**
     * The peer's fake id, used to start the conversation, load online status and open the peer's
     * profile.
     */
    private String fakeId;

    /**
     * Ordered oldest first: onNewMessage appends, addHistory prepends, and the context menu
     * indexes it by adapter position, so list and adapter positions must stay the same.
     */
    private List<BaseMessageItem> messages = new ArrayList<>();
    private String chatName = "";


    /**
     * Delegates to createChatStore so a subclass can supply its own ChatStore. Every presenter
     * cast in this class relies on the store being a ChatStore.
     */
    @Override
    public Store createStore(WeakReference reference) {
        return createChatStore(reference);
    }

    public ChatStore createChatStore(WeakReference reference) {
        return new ChatStore(reference);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(HomeResources.Layouts.activity_chat);
        ButterKnife.bind(this);
        chatName = getIntent().getStringExtra("chat_name");
        headImage = getIntent().getStringExtra("head_img");
        fakeId = getIntent().getStringExtra("fake_id");
        inputPanel = (ChatInput)findViewById(HomeResources.IdRes2.input_panel);
        // A send click goes to emitStoreChange, which rejects blank input before anything reaches
        // the store.
        inputPanel.setInputListener(new ChatInput.InputListener() {
            @Override
            public void onSendClick() {
                ChatActivity.this.emitStoreChange();
            }

            @Override
            public void onInputClick() {
            }
        });

        adapter = new ChatAdapter(this, HomeResources.Layouts.item_message, messages);
        adapter.setActionListener(new ChatAdapter.ActionListener() {
            @Override
            public void onPeerAvatarClick() {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/profile/main")
                                .withString("fakeId", fakeId)
                        .navigation(ChatActivity.this.getContext());
            }

            @Override
            public void onMyAvatarClick() {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/profile/main")
                        .withString("fakeId", ServiceLocator.getService(UserService.class).getMyProfile().getFakeId())
                        .navigation(ChatActivity.this.getContext());
            }

            @Override
            public void onResendClick(BaseMessageItem item) {
                ((ChatStore)presenter).resendMessage(item.getMessage());
            }
        });
        listView = (ListView) findViewById(HomeResources.IdRes2.list);
        listView.setAdapter(adapter);
        // In normal transcript mode the list follows new rows to the bottom only when its last row
        // is already visible.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch down on the list sets the input panel mode to NONE. Returning false lets
                // the list still handle the same touch for scrolling and long press.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        inputPanel.setInputMode(ChatInput.InputMode.NONE);
                        break;
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every scroll callback and read once scrolling settles, so the idle check
            // sees the final first row.
            private int firstVisible;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Load older messages once scrolling stops at the top of the list.
                if(AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState){
                    // The oldest loaded message at index 0 is passed as the anchor, or null when
                    // nothing is loaded yet.
                    if(firstVisible == 0){
                        ((ChatStore)presenter)
                                .loadMoreMessages(messages.size() > 0 ? messages.get(0).getMessage() : null);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisible = firstVisibleItem;
            }
        });
        // Enables the long-press menu built in onCreateContextMenu and handled in
        // onContextItemSelected.
        registerForContextMenu(listView);
        this.nameView = (TextView)findViewById(HomeResources.IdRes2.tv_name);
        nameView.setText(chatName);

        navView = (TextView)findViewById(HomeResources.IdRes2.tv_nav);
        navView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.finish();
            }
        });
        ((ChatStore)presenter).startConversation(fakeId);
        ((ChatStore)presenter).loadPeerStatus(fakeId);

    }
    @Override
    public void onPause(){
        super.onPause();
        // Non-empty input is turned into message elements and stored as the draft; empty input
        // passes a null draft instead. The draft is saved before onViewPaused is called.
        if(this.inputPanel.getText().length() > 0){
            ChatMessage message = new ChatMessage(this.inputPanel.getText());
            ((ChatStore)presenter).saveDraft(message.getMessage());
        }else{
            ((ChatStore)presenter).saveDraft((TIMMessage) null);
        }
        ((ChatStore)presenter).onViewPaused();
    }

    /**
     * A null message only refreshes the list. Otherwise the factory wrapper is used; a null
     * wrapper drops the message.
     */
    public void onNewMessage(TIMMessage message) {
        if(message == null){
            adapter.notifyDataSetChanged();
        }else {
            BaseMessageItem item = (BaseMessageItem) ((ChatStore)presenter).getMessageFactory().createWrapper(message);
            if (item != null) {
                // The first message has no predecessor, so it gets null; later ones compare their
                // time with the current last message.
                if(messages.size() == 0){
                    item.updateShowTime(null);
                }else {
                    item.updateShowTime(messages.get(messages.size() - 1).getMessage());
                }
                // Own messages carry the store's head image, and all others carry the peer avatar
                // from the intent.
                if (message.isSelf()) {
                    message.setCustomStr(((ChatStore)presenter).getMyHeadImage());
                } else {
                    message.setCustomStr(headImage);
                }
                messages.add(item);

                adapter.notifyDataSetChanged();
                // Jumps to the newly appended last row.
                listView.setSelection(adapter.getCount() - 1);
            }
        }
    }

    // History arrives newest first; each shown item is prepended and compared with the next older one.
    public void addHistory(final List<TIMMessage> history){
        // Counts only the rows actually prepended. After setSelection(added), the row that was on
        // top before the load stays in view: with 3 new rows it moved to position 3.
        int added = 0;
        // For history [m3, m2, m1], m3 is prepended first, then m2 in front of it, then m1, giving
        // messages [m1, m2, m3, ...].
        for (int i = 0; i < history.size(); ++i) {
            BaseMessageItem item = (BaseMessageItem) ((ChatStore)presenter).getMessageFactory().createWrapper(history.get(i));
            if(item != null) {
                // Deleted or element-less messages are skipped after wrapping and are not counted
                // in added.
                if (history.get(i).status() == TIMMessageStatus.HasDeleted || history.get(i).getElementCount() == 0) {
                    continue;
                }
                added++;

                if(item.isSelf()){
                    history.get(i).setCustomStr(((ChatStore)presenter).getMyHeadImage());
                }else{
                    history.get(i).setCustomStr(headImage);
                }
                // The last entry is the oldest in the batch and has nothing older to compare with,
                // so it gets null.
                if(i != history.size() - 1) {
                    item.updateShowTime(history.get(i + 1));
                    messages.add(0, item);
                }else{
                    item.updateShowTime(null);
                    messages.add(0, item);
                }
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(added);
    }

    @Override
    public void onStoreChanged() {
        // Each flag is checked on its own, so one notification can run several handlers, always in
        // this order: history, draft, new message, error, online status.
        if(((ChatStore)presenter).historyChanged()){
            this.addHistory(((ChatStore)presenter).getHistory());
        }

        if(((ChatStore)presenter).draftChanged()){
            this.insertDraft(((ChatStore)presenter).getDraft());
        }

        if(((ChatStore)presenter).newMessageChanged()){
            this.onNewMessage(((ChatStore)presenter).getNewMessage());
        }

        if(((ChatStore)presenter).errorChanged()){
            // The failed message is the one the store currently holds as its new message.
            this.onMessageError(((ChatStore)presenter).getErrorCode(),((ChatStore)presenter).getErrorDesc(), ((ChatStore)presenter).getNewMessage());
        }

        if(((ChatStore)presenter).onlineStatusChanged()){
            this.updateOnlineStatus();
        }
    }

    private void updateOnlineStatus() {
        // setCompoundDrawables draws a drawable within its bounds, so the online or offline dot is
        // given its minimum size first.
        if(((ChatStore)presenter).isPeerOnline()){
            final Drawable img = getResources().getDrawable(HomeResources.Drawables.online_point_bg);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight()); //设置边界
            nameView.setCompoundDrawables(null, null, img, null);
        }else{
            final Drawable img = getResources().getDrawable(HomeResources.Drawables.offline_point_bg);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight()); //设置边界
            nameView.setCompoundDrawables(null, null, img, null);
        }
    }

    public void onMessageError(int code, String desc, TIMMessage message){
        // Matches the failed message by unique id. Only code 80001 sets a tip text and refreshes;
        // any other code leaves the list as it is.
        long id = message.getMsgUniqueId();
        for(BaseMessageItem item : messages){
            if(item.getMessage().getMsgUniqueId() == id){
                switch (code){
                    case 80001:
                        item.setTipText(getString(HomeResources.Strings.chat_content_bad));
                        adapter.notifyDataSetChanged();
                    default:
                }
            }
        }
    }

    public void emitStoreChange(){
        // Whitespace-only input shows a toast and sends nothing.
        if(StringChecks.isEmpty(inputPanel.getText().toString().trim())){
            Toast2.show("输入不能为空");
        }else {
            ChatMessage item = new ChatMessage(this.inputPanel.getText());
            ((ChatStore)presenter).sendMessage(item.getMessage());
            // Clearing happens only after ChatMessage has copied the text into its own elements,
            // so the sent message keeps its content.
            inputPanel.setText("");
        }
    }

    private Handler handler5 = new Handler();

    public void insertDraft(final TIMMessageDraft draft){
        // The draft's elements are rebuilt as spannable text, with faces as image spans, and
        // appended to whatever is already typed rather than replacing it.
        inputPanel.getText().append(ChatMessage.buildSpannable(draft.getElems(), ChatActivity.this));
    }

    /**
     * A long press on a message: delete (item 1), and resend (item 2) for a message that failed.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The long-pressed row's position indexes messages directly. Item 2 is added only when
        // that message's status is SendFail.
        BaseMessageItem select = messages.get(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        menu.add(0, 1, 0, "删除");
        if (select.getMessage().status() == TIMMessageStatus.SendFail) {
            menu.add(0, 2, 0, "重发");
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        BaseMessageItem select = messages.get(menuInfo.position);
        switch (item.getItemId()) {
            case 1:
                // The item is removed through removeMessage first, then dropped from the list at
                // the same position.
                select.removeMessage();
                messages.remove(menuInfo.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // The failed item is taken out of the list before its message is sent again, so
                // the failed copy is no longer shown.
                messages.remove(select);
                adapter.notifyDataSetChanged();
                ((ChatStore)presenter).sendMessage(select.getMessage());
                break;
            case 3:
                select.release();
                break;
            default:
                break;
        }
        // The parent handler runs for every item id, including ones not matched here.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler5.removeCallbacks(updater);
    }

    private Runnable updater = new Runnable() {
        @Override
        public void run() {
            nameView.setText(chatName);
        }
    };


}
