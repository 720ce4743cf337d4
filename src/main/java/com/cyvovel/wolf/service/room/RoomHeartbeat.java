/*
 * Switches the connection heartbeat type through ConnectService.changeHeartbeatType. Room events
 * from the event bus and the public idle and normal methods pick a type directly, while setWeakNet
 * chooses again between 3 and 2. Only weakNet is kept, so whichever call comes last decides the
 * type.
 */
package com.cyvovel.wolf.service.room;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;
import com.cyvovel.ark.service.ServiceLocator;
import com.cyvovel.wolf.service.connect.event.ConnectService;
import com.cyvovel.wolf.service.room.model.RoomModels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomHeartbeat
{
	private boolean weakNet = false;
	private ConnectService heartbeatService;

	public RoomHeartbeat()
	{
		heartbeatService = ServiceLocator.getService(ConnectService.class);
		// Registers at construction, so each instance receives the room events from then on.
		ArkUtils.registerEvent(this);
	}

	//闲置状态心跳
	public void useIdleHeartbeat()
	{
		setHeartbeatType(2);
	}

	//普通状态心跳
	public void useNormalHeartbeat()
	{
		setHeartbeatType(1);
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onGameStarted(RoomModels.CancelEvent event)
	{
		setHeartbeatType(3);
	}

	/**
	 * A rejoin into a running game (RoomService.rejoinGame) posts no CancelEvent, only this.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onGameRejoined(RoomModels.ReadyFlag event)
	{
		setHeartbeatType(3);
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onGameOver(RoomModels.LeaveEvent event)
	{
		setHeartbeatType(2);
	}

	private void chooseHeartbeatType()
	{
		ArkLog.infoFormat("RoomSvr", "chooseGameHeart weakNet:%b", isWeakNet());
		// A weak network gives 3 and otherwise 2; for example, setWeakNet(true) sends 3.
		if (isWeakNet())
			setHeartbeatType(3);
		else
			setHeartbeatType(2);
	}

	/**
	 * Synchronized because POSTING handlers run on whatever thread posted the event, so calls can
	 * arrive from several threads at once.
	 */
	private synchronized void setHeartbeatType(int type)
	{
		heartbeatService.changeHeartbeatType(type);
	}

	private boolean isWeakNet()
	{
		return weakNet;
	}

	public void setWeakNet(boolean weakNet)
	{
		this.weakNet = weakNet;
		chooseHeartbeatType();
	}

}
