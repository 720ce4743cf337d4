package com.cyvovel.wolf.service.game.action;

/**
 * A interface representing a player in game.
 *
 */
public interface PlayerView extends PlayerStatus {

}
