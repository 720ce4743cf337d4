/*
 * Shows the conversation list with a system message entry above it; tapping a row routes to the
 * chat screen with the peer id, display name and avatar as extras. On each onStoreChanged it takes
 * a freshly sorted list from ConversationPresenter and switches between the list and the empty
 * view. It also shows the system red dot whenever the badge service reports it.
 */
package com.cyvovel.wolf.home.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvovel.ark.ui.StoreView;
import com.cyvovel.wolf.home.R;
import com.cyvovel.wolf.home.im.systemmsg.SystemMsgActivity;
import com.cyvovel.wolf.resources.BaseReportActivity;
import com.cyvovel.wolf.service.common.WireMessages;
import com.cyvovel.wolf.service.im.contract.IConversationItem;

import java.lang.ref.WeakReference;

/**
 * Message screen (/home/conversation): the system message entry and the chats, newest first. A
 * row opens its chat.
 */
public class ConversationActivity extends BaseReportActivity<ConversationPresenter> {

    /**
     * Created in onCreate and filled only from onStoreChanged.
     */
    private ConversationAdapter adapter;
    private ListView listView;
    private View systemRed;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super, which puts the title into the action bar.
        setTitle(R.string.im_conversation_title);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_conversation_layout);
        systemRed = findViewById(R.id.conversation_system_red);
        emptyView = findViewById(R.id.conversation_empty);
        findViewById(R.id.conversation_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConversationActivity.this, SystemMsgActivity.class));
            }
        });

        adapter = new ConversationAdapter(this);
        listView = (ListView) findViewById(R.id.conversation_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter maps the tapped position to the item it currently shows.
                IConversationItem item = adapter.getItem(position);
                WireMessages.PageItem profile = item.getProfile();
                // The first path segment, home, is one of the ARouter groups RouteTable registers;
                // head_img falls back to an empty string while the peer's profile has not been
                // loaded.
                ARouter.getInstance().build("/home/chat")
                        .withString("fake_id", item.getPeerId())
                        .withString("chat_name", ConversationAdapter.nameOf(item))
                        .withString("head_img", profile != null ? profile.author : "")
                        .navigation(ConversationActivity.this);
            }
        });
    }

    @Override
    public ConversationPresenter createPresenter(WeakReference<StoreView> view) {
        // The presenter holds the view only through the weak reference, so it does not keep this
        // activity alive.
        return new ConversationPresenter(view);
    }

    @Override
    public void onStoreChanged() {
        adapter.setItems(presenter.getConversations());
        // Empty means the presenter returned no items; in that case only the empty view shows.
        boolean empty = adapter.getCount() == 0;
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Read on every store change, so the dot is updated whenever any presenter event fires.
        systemRed.setVisibility(presenter.isSystemRed() ? View.VISIBLE : View.GONE);
    }
}
