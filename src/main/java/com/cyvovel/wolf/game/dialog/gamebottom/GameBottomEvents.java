/*
 * Actions for the add-friend flow: the request carries the target user id, and the two result
 * actions carry nothing because their type alone gives the outcome.
 */
package com.cyvovel.wolf.game.dialog.gamebottom;

import com.cyvovel.ark.ui.Action;

public class GameBottomEvents extends Action {

    public static class AddFriendRequest extends GameBottomEvents {
        private String userId;

        public AddFriendRequest(String userId){
            this.userId = userId;
        }

        public String getUserId(){
            return userId;
        }

    }

    public static class FriendAddSucceeded extends GameBottomEvents{

    }

    public static class FriendAddFailed extends GameBottomEvents{

    }

}
