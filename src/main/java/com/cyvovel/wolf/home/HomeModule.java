/*
 * Hooks the home feature into the module lifecycle. initialize registers ChatMessage as the
 * element wrapper for both text and face IM elements, so the two element types share one class.
 * start maps the route names "joinroom" and "matchroom" to JoinRoomAction and MatchRoomAction in
 * ActionFactory.
 */
package com.cyvovel.wolf.home;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.home.im.message.ChatMessage;
import com.cyvovel.wolf.home.router.JoinRoomAction;
import com.cyvovel.wolf.home.router.MatchRoomAction;
import com.cyvovel.wolf.resources.ModuleLifecycle;
import com.cyvovel.wolf.router.ActionFactory;
import com.cyvovel.wolf.service.im.contract.IImProvider;
import com.cyvovel.wolf.service.im.contract.IMessageFactory;
import com.tencent.TIMElemType;

public class HomeModule implements ModuleLifecycle{

    @Override
    public void initialize() {
        IMessageFactory messageFactory = ServiceLocator.getService(IImProvider.class).getIConversation().getMessageFactory();
        // Text and Face both map to the same ChatMessage class.
        messageFactory.registerElementWrapper(TIMElemType.Text, ChatMessage.class);
        messageFactory.registerElementWrapper(TIMElemType.Face, ChatMessage.class);
    }

    @Override
    public void start() {
        // These exact strings are the keys under which ActionFactory stores the two actions.
        ActionFactory.registerAction("joinroom", JoinRoomAction.class);
        ActionFactory.registerAction("matchroom", MatchRoomAction.class);
    }
}
