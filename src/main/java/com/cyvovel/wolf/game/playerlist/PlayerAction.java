/*
 * Defines the user intents that the player list passes to dispatchAction. There is an empty base
 * class and nested subtypes: the subtype itself says which action was chosen, and most subtypes
 * carry only the seat number of the targeted player. The seat is set once in the constructor and
 * afterwards only read through getSeat. Nothing and Pass carry no seat.
 */
package com.cyvovel.wolf.game.playerlist;

import com.cyvovel.ark.ui.Action;

public class PlayerAction extends Action {

  static class Nothing extends PlayerAction {
  }

  static class SeatTarget extends PlayerAction {
    private int seat;

    public SeatTarget(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  static class Pass extends PlayerAction {
  }

  static class Guard extends PlayerAction {
    private int seat;

    public Guard(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  static class WitchKill extends PlayerAction {
    private int seat;

    public WitchKill(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  /**
   * Dispatched by the player list's onWolfKill callback; the seer check that comes from onCheck is
   * sent as Verify instead.
   */
  static class Check extends PlayerAction {
    private int seat;

    public Check(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  static class Verify extends PlayerAction {
    private int seat;

    public Verify(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  static class Kill extends PlayerAction {
    private int seat;

    public Kill(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  /**
   * Sent when the local player taps their own avatar while the game session reports the game
   * running.
   */
  static class Operate extends PlayerAction {
    private int seat;

    public Operate(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  static class Vote extends PlayerAction {
    private int seat;

    public Vote(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  static class Warn extends PlayerAction {
    private int seat;

    public Warn(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  /**
   * Sent when an empty seat is tapped before the game has started.
   */
  static class TakeSeat extends PlayerAction {
    private int seat;

    public TakeSeat(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  static class SheriffHandover extends PlayerAction {
    private int seat;

    public SheriffHandover(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }

  /**
   * Sent when an item's kick button is tapped, through onKickPlayer.
   */
  static class ReportPlayer extends PlayerAction {
    private int seat;

    public ReportPlayer(int seat) {
      this.seat = seat;
    }

    public int getSeat() {
      return seat;
    }
  }
}
