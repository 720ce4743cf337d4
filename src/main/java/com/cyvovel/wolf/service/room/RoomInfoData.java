package com.cyvovel.wolf.service.room;

import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.room.model.RoomInfo;

/**
 * A room's state as the room record gives it. The game id is not in the record; it is set
 * through setGameId.
 */
public class RoomInfoData implements RoomInfo
{
	private long roomId;
	private int gameMode;
	/**
	 * The default of 12 holds only for the no-arg constructor. The record constructor replaces it
	 * with record.score.
	 */
	private int maxPlayerNum = 12;
	private long gameId = 0;
	private boolean videoOn;
	private boolean speakOn;
	private boolean ready = false;
	private boolean gameStarted = false;
	private boolean ended = false;
	private boolean muted = false;
	private boolean roleInfoHidden = false;
	private boolean voiceEnabled = false;
	private int seatCount = 0;
	private String roomCode = "";
	private String roles;
	private long ownerId;
	private boolean hasPassword;

	public RoomInfoData()
	{
	}

	public RoomInfoData(Messages.Record record)
	{
		roomId = record.created;
		gameMode = record.kind;
		maxPlayerNum = record.score;
		videoOn = record.flagA;
		speakOn = record.flagB;
		roles = record.slug;
		ownerId = record.expires;
		hasPassword = record.flagE;
		gameStarted = record.flagC;
		ready = record.flagD;
		voiceEnabled = record.flagF;
		roomCode = record.label;
		seatCount = record.rank;
	}

	/**
	 * Returns gameId, which the record constructor never sets, so it reads 0 until setGameId
	 * is called.
	 */
	@Override
	public long getGameId()
	{
		return gameId;
	}

	@Override
	public void setGameId(long gameId)
	{
		this.gameId = gameId;
	}

	@Override
	public boolean isGameStarted()
	{
		return gameStarted;
	}

	public void setEnded(boolean ended)
	{
		this.ended = ended;
	}

	public void setMuted(boolean muted)
	{
		this.muted = muted;
	}

	/**
	 * ended and roleInfoHidden start false and change only through setEnded and
	 * setRoleInfoHidden, so isStarted and isRoleInfoHidden never come from the record.
	 */
	@Override
	public boolean isStarted()
	{
		return ended;
	}

	public void setGameStarted(boolean gameStarted)
	{
		this.gameStarted = gameStarted;
	}

	@Override
	public long getRoomId()
	{
		return roomId;
	}

	@Override
	public int getGameMode()
	{
		return gameMode;
	}

	@Override
	public int getMaxPlayerNum()
	{
		return maxPlayerNum;
	}

	@Override
	public boolean isVideoOn()
	{
		return videoOn;
	}

	@Override
	public void setVideoOn(boolean videoOn)
	{
		this.videoOn = videoOn;
	}

	@Override
	public String getRoles()
	{
		return roles;
	}

	@Override
	public boolean isFull()
	{
		return ready;
	}

	@Override
	public long getOwnerId()
	{
		return ownerId;
	}

	@Override
	public boolean hasPassword()
	{
		return hasPassword;
	}

	@Override
	public boolean isRoleInfoHidden()
	{
		return roleInfoHidden;
	}

	@Override
	public boolean isVoiceEnabled()
	{
		return voiceEnabled;
	}

	public void setRoleInfoHidden(boolean roleInfoHidden)
	{
		this.roleInfoHidden = roleInfoHidden;
	}

	@Override
	public String getDescription()
	{
		return roomCode;
	}

	@Override
	public int getPlayerCount()
	{
		return seatCount;
	}

	@Override
	public boolean isMicLocked()
	{
		return muted;
	}

	@Override
	public boolean isSpeechCutInOpen()
	{
		return speakOn;
	}

	@Override
	public boolean isPreviewEnabled()
	{
		return videoOn;
	}

	/**
	 * This class's own rule: a room of twelve or more players has a captain election.
	 */
	@Override
	public boolean hasElection()
	{
		return maxPlayerNum >= 12;
	}

	/**
	 * Prints the raw fields, so RoomId here is record.created, not getGameId().
	 */
	public String toString()
	{
		return "RoomId: " + roomId + " mGameMode: " + gameMode + " mMaxPlayerNum: " + maxPlayerNum + " mIsVideoOn: " + videoOn + " mIsSpeakOn: " + speakOn
				+ " mRoles: " + roles;
	}

}
