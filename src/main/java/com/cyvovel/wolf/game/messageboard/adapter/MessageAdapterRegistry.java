/*
 * Registers every message-board delegate with one DelegateAdapter, which picks a delegate for each
 * GameMessage through isForViewType.
 */
package com.cyvovel.wolf.game.messageboard.adapter;

import com.cyvovel.wolf.service.game.action.GameMessage;
import com.cyvovel.wolf.widget.adapter.DelegateAdapter;

public class MessageAdapterRegistry {

    public static void registerAll(DelegateAdapter<GameMessage> adapter) {
        adapter.addDelegate(new RoomMessageAdapter());
        adapter.addDelegate(new GoldMessageAdapter());
        adapter.addDelegate(new GameTipAdapter());
        adapter.addDelegate(new VoteResultAdapter());
        adapter.addDelegate(new VoteTargetAdapter());
        // SelfChatAdapter and OtherChatAdapter share type code 13 and split it on Notice.isRead(),
        // so at most one of them matches a given notice.
        adapter.addDelegate(new SelfChatAdapter());
        adapter.addDelegate(new OtherChatAdapter());
    }
}
