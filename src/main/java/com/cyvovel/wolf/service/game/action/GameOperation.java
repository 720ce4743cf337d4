/*
 * Commands a player can issue: night actions and votes aimed at a seat index, election and speech
 * steps, mic muting, the overtime card, and grabRole by role code. Every method returns void, so
 * outcomes do not come back through this interface.
 */
package com.cyvovel.wolf.service.game.action;

public interface GameOperation {

    void guardPlayer(int index);

    void verifyPlayer(int index);

    void wolfKill(int index);

    void witchSave();

    void witchPoison(int index);

    void participateElection();

    void giveUpElection();

    void captainVote(int index);

    void decideSpeechOrder(int index);

    void handOverBadge(int index);

    void eliminateVote(int index);

    void hunt(int index);

    void stopSpeech();

    void werewolfSuicide();

    void muteMic();

    void unMuteMic();

    void useOverTimeCard();

    void grabRole(int role);
}
