/*
 * Declares an empty class that implements IMarker and adds no members.
 */
package com.cyvovel.wolf.service.im.friend;

import com.cyvovel.wolf.service.im.contract.IMarker;

public class FriendEventStub implements IMarker {

}
