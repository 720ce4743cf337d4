package com.cyvovel.wolf.service.game.action;

/**
 * Commands the local player can send. Methods taking index name a target player.
 */
public interface GameOperation {

    void ready();

    void kickPlayer(int index);

    void cancelReady();

    void requestAssist(int assist);

    void startGame();

    void designateSpeaker(int speaker);

    void endSpeech();

    void vote(int index);

    void guard(int index);

    void kill(int index);

    void skipVote();

    void check(int index);

    void runForCaptain();

    void save(int index);

    void quitCaptain();

    void poison(int index);

    void selfExplode();

    void shoot(int index);

}
