/*
 * Single entry point handing out the conversation, friend and pending-friend modules.
 */
package com.cyvovel.wolf.service.im.contract;

public interface IImProvider {

  IConversation getIConversation();

  IFriendShip getIFriendShip();

  IFutureFriendShip getIFutureFriendShip();

}
