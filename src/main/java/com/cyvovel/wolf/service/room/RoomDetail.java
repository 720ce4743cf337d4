package com.cyvovel.wolf.service.room;

import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.room.model.PlayerInfo;

/**
 * One person in the room, seated or in the audience, read from a seat item (Messages.Item):
 * updatedAt is the uid, url the fakeId, description the nickname, title the avatar url, kind the
 * seat index (0 in the audience), deleted marks the room owner (master) and pinned the ready flag.
 * The ready pushes also set ready, and the video seat push sets videoOn.
 */
public class RoomDetail implements PlayerInfo
{
	private long userId = 0;
	private String fakeId = "";
	private String nickname = "";
	private String avatarUrl = "";
	private int seatIndex = 0;
	private boolean videoOn = false;
	private boolean ready = false;
	private boolean offline = false;
	private boolean playing = false;
	private boolean spectating = false;
	private boolean master = false;

	public RoomDetail()
	{
	}

	/**
	 * offline is true only from RoomService.onAudienceUpdate, for a person sent from a seat to the
	 * audience. Keep this mapping the same as in copyFrom.
	 */
	public RoomDetail(Messages.Item item, boolean offline)
	{
		this.userId = item.updatedAt;
		this.fakeId = item.url;
		this.nickname = item.description;
		this.avatarUrl = item.title;
		this.seatIndex = item.kind;
		this.master = item.deleted;
		this.ready = item.pinned;
		this.offline = offline;
	}

	@Override
	public String getFakeId()
	{
		return fakeId;
	}

	public void setFakeId(String fakeId)
	{
		this.fakeId = fakeId;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public void setSeatIndex(int seatIndex)
	{
		this.seatIndex = seatIndex;
	}

	public void setVideoOn(boolean videoOn)
	{
		this.videoOn = videoOn;
	}

	public void setReady(boolean ready)
	{
		this.ready = ready;
	}

	public void setOffline(boolean offline)
	{
		this.offline = offline;
	}

	public void setPlaying(boolean playing)
	{
		this.playing = playing;
	}

	/**
	 * A null item leaves every field unchanged. spectating and playing are never touched here.
	 */
	public void copyFrom(Messages.Item item, boolean offline)
	{
		if (item != null)
		{
			setFakeId(item.url);
			setUserId(item.updatedAt);
			setNickname(item.description);
			setAvatarUrl(item.title);
			setSeatIndex(item.kind);
			master = item.deleted;
			setReady(item.pinned);
			this.offline = offline;
		}
	}

	public void setSpectating(boolean spectating)
	{
		this.spectating = spectating;
	}

	/**
	 * True once the local user has taken a seat (setPlaying), false for a spectator.
	 */
	@Override
	public boolean isPlayer()
	{
		return playing;
	}

	@Override
	public long getUserId()
	{
		return userId;
	}

	@Override
	public String getNickname()
	{
		return nickname;
	}

	@Override
	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	@Override
	public boolean isReady()
	{
		return ready;
	}

	@Override
	public int getSeatIndex()
	{
		return seatIndex;
	}

	@Override
	public boolean isMaster()
	{
		return master;
	}

	@Override
	public boolean isOffline()
	{
		return offline;
	}

	/**
	 * True when seatIndex (item.kind) is nonzero and spectating is false; for example, kind 3 with
	 * spectating false gives true.
	 */
	@Override
	public boolean isSeated()
	{
		return seatIndex != 0 && !spectating;
	}

}
