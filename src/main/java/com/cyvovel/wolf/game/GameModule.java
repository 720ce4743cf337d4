/*
 * Module hook whose initialize registers InviteMessage with the IM message factory under wrapper
 * type 1; start does nothing.
 */
package com.cyvovel.wolf.game;

import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.game.invite.InviteMessage;
import com.cyvovel.wolf.resources.ModuleLifecycle;
import com.cyvovel.wolf.service.im.contract.IImProvider;

public class GameModule implements ModuleLifecycle {

    @Override
    public void initialize() {

        ServiceLocator.getService(IImProvider.class).getIConversation().getMessageFactory().registerWrapper(1, InviteMessage.class);
    }

    @Override
    public void start() {

    }
}
