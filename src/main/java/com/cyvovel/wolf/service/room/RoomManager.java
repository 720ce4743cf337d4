/*
 * Keeps the recent room invites that arrive as push 117 and offers them through RoomInvite.
 * register stores the Handler and subscribes to events and to that push. Each invite is added to
 * recentRooms and gets a removal Runnable, stored in timeoutTasks under its createdAt and posted
 * to the Handler. When that Runnable runs, it drops the entry and posts InviteEvent.
 * getInviteByCode sends an invitation request for the current room and reports the result as
 * events.
 */
package com.cyvovel.wolf.service.room;

import android.os.Handler;

import com.b.b.a.f;
import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.request.error.RequestException;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.core.connect.PushDispatcher;
import com.cyvovel.wolf.core.connect.PushListener;
import com.cyvovel.wolf.service.common.GameRoomService;
import com.cyvovel.wolf.service.messages.Messages;
import com.cyvovel.wolf.service.room.model.RoomInfo;
import com.cyvovel.wolf.service.room.model.RoomInvite;
import com.cyvovel.wolf.service.room.model.RoomModels;
import com.cyvovel.wolf.service.room.model.RoomService;
import com.cyvovel.wolf.service.user.api.ApiResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomManager implements PushListener, RoomInvite
{
	private Handler handler;
	/**
	 * Pending removal tasks keyed by the invite's createdAt, so a later copy of the same invite
	 * can cancel the earlier timer.
	 */
	private Map<Long, Runnable> timeoutTasks = new ConcurrentHashMap<>();
	/**
	 * Oldest first: new invites are appended, and the oldest is taken from index 0.
	 */
	private List<Messages.ContactInfo> recentRooms = new CopyOnWriteArrayList<>();


	public void register(Handler handler)
	{
		// Must run before any invite arrives, since scheduleRemoval posts to this handler.
		this.handler = handler;
		ArkUtils.registerEvent(this);
		PushDispatcher.getInstance().registerWatcher(this, 117, Messages.ContactInfo.class);
	}

	public void unregister()
	{
		ArkUtils.unregisterEvent(this);
	}


	@Override
	public void onPush(int msgCode, f message)
	{
		switch (msgCode)
		{
			case 117:
				// The watcher was registered with Messages.ContactInfo for this code, so the cast
				// matches.
				addRecentRoom((Messages.ContactInfo) message);
				break;
		}
	}

	@Override
	public GameRoomService.SendRoomInvitationCall getInviteByCode(final String code)
	{
		// Returns null and sends nothing when there is no current room. The room id sent is
		// getRoomId().
		RoomInfo roomInfo = ServiceLocator.getService(RoomService.class).getRoomInfo();
		if (roomInfo == null)
		{
			return null;
		}

		Messages.Label reqData = new Messages.Label();
		reqData.amount = roomInfo.getRoomId();
		reqData.text = code;
		GameRoomService.SendRoomInvitationCall getMusicCall = new GameRoomService.SendRoomInvitationCall(reqData)
		{
			@Override
			public void deliverResponse(Object data, boolean cacheFromTime)
			{
				// Data arrives untyped; it is cast to Messages.Enabled and passed to onResponse.
				Messages.Enabled item = (Messages.Enabled) data;
				onResponse(item, cacheFromTime);
			}


			@Override
			public void onResponse(Messages.Enabled item, boolean cacheFromTime)
			{
				// The base handling runs first, then listeners get the response as a MusicEvent.
				super.onResponse(item, cacheFromTime);
				ArkUtils.postEvent(new RoomModels.MusicEvent(item));
			}

			@Override
			public void onError(RequestException e, boolean cacheFromTime)
			{
				super.onError(e, cacheFromTime);
				// Failures reach listeners as a StartResult that carries the exception.
				ArkUtils.postEvent(new RoomModels.StartResult(e));
			}


		};
		// Starts the request and returns the call object to the caller.
		getMusicCall.execute();
		return getMusicCall;
	}

	@Override
	public List<Messages.ContactInfo> getInviteList()
	{
		// Returns the live list, not a copy, so callers see later additions and removals.
		return recentRooms;
	}

	/**
	 * Linear scan by createdAt; returns the first match or -1.
	 */
	private int indexOfRoom(long roomId)
	{
		for (int i = 0; i < recentRooms.size(); i++)
		{
			Messages.ContactInfo item = recentRooms.get(i);
			if (item.createdAt == roomId)
			{
				return i;
			}
		}
		return -1;
	}

	// Keeps at most five invites; a repeated one replaces the older entry.
	public void addRecentRoom(Messages.ContactInfo inviteInfo)
	{
		int index = indexOfRoom(inviteInfo.createdAt);
		if (index < 0)
		{
			// Only a new room can grow the list, so the cap is checked only here; with five
			// entries the oldest at index 0 goes.
			if (recentRooms.size() == 5)
			{
				recentRooms.remove(0);
			}
		}
		else
		{
			// Cancels the old timer and drops the old entry, so the repeat is appended as newest.
			// For example, with [A, B, C] a repeat of B gives [A, C, B] and a fresh timer.
			setInviteTime(inviteInfo.createdAt);
		}
		recentRooms.add(inviteInfo);
		scheduleRemoval(inviteInfo);
		ArkUtils.postEvent(new RoomModels.InviteEvent());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginSuccess(ApiResponse.CountResult data)
	{
		// After a login there are no invites and no tracked timers.
		timeoutTasks.clear();
		recentRooms.clear();
	}


	// Drops the invite again after five minutes.
	public void scheduleRemoval(Messages.ContactInfo inviteInfo)
	{
		Runnable removeTask = createRemovalTask(inviteInfo.createdAt);
		// put replaces any task already under the same createdAt; for a repeat, addRecentRoom has
		// already cancelled that task through setInviteTime.
		timeoutTasks.put(inviteInfo.createdAt, removeTask);

		handler.postDelayed(removeTask, 300000);
	}

	/**
	 * Removes an invite: cancels its pending timer if one exists and drops its list entry. Does
	 * nothing for an unknown createdAt and posts no event itself.
	 */
	@Override
	public void setInviteTime(long createdAt)
	{
		if (timeoutTasks.containsKey(createdAt))
		{
			handler.removeCallbacks(timeoutTasks.get(createdAt));
			timeoutTasks.remove(createdAt);
		}
		int index = indexOfRoom(createdAt);
		if (index >= 0)
		{
			recentRooms.remove(index);
		}
	}

	private Runnable createRemovalTask(final long createdAt)
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				// Runs on the handler after the delay. It removes the entry and its map key, then
				// tells listeners with InviteEvent.
				setInviteTime(createdAt);
				ArkUtils.postEvent(new RoomModels.InviteEvent());
			}
		};
	}


}
