/*
 * Registers an owner with ArkUtils when its lifecycle reaches a chosen level, and unregisters it
 * at the opposite level. Levels come in pairs of opposite sign: create 4 and destroy -4, view
 * created 3 and destroy view -3, start 2 and stop -2, resume 1 and pause -1. Example: a maxLevel
 * of ON_RESUME registers on onResume and unregisters on onPause.
 */
package com.cyvovel.ark.ui;

import com.cyvovel.ark.ArkUtils;
import com.cyvovel.ark.ArkLog;

public class LifeCycleManager {
	public static final int ON_CREATE = 4;
	public static final int ON_START = 2;
	public static final int ON_VIEW_CREATED = 3;
	public static final int ON_RESUME = 1;
	public static final int ON_PAUSE = -1;
	public static final int ON_STOP = -2;
	public static final int ON_DESTROY = -4;
	public static final int ON_DESTROY_VIEW = -3;

	/** 未设置的等级 **/
	private static final int LEVEL_NONE = 1000;

	/**
	 * 注册事件的生命周期等级，到达其相反等级时注销
	 * */
	private int maxLevel = LEVEL_NONE;

	/**
	 * 当前的活动生命周期等级
	 * */
	private int currentLevel = LEVEL_NONE;

	private Object owner;

	public LifeCycleManager(Object owner) {
		this.owner = owner;
	}

	private void dispatchLevel(int level) {
		this.currentLevel = level;
		updateReceiver();
	}

	private void updateReceiver() {
		int level = maxLevel;

		// Without setMaxLevel, no registration change happens at all.
		if(maxLevel == LEVEL_NONE) return;

		// Levels other than maxLevel and its negation change nothing.
		if(level == currentLevel) {
			ArkUtils.registerEvent(owner);
			ArkLog.debugFormat("LifeCycleManager", "checkMessageLifecycle, register receiver:%s", owner);
		} else if(level == -currentLevel) {
			ArkUtils.unregisterEvent(owner);
			ArkLog.debugFormat("LifeCycleManager", "checkMessageLifecycle, unregister receiver:%s", owner);
		}
	}

	public void setMaxLevel(int level) {
		this.maxLevel = level;
	}

	public void onCreate() {
		dispatchLevel(ON_CREATE);
	}

	public void onStart() {
		dispatchLevel(ON_START);
	}

	public void onResume() {
		dispatchLevel(ON_RESUME);
	}

	public void onPause() {
		dispatchLevel(ON_PAUSE);
	}

	public void onStop() {
		dispatchLevel(ON_STOP);
	}

	public void onDestroy() {
		dispatchLevel(ON_DESTROY);
	}

	public void onViewCreated() {
		dispatchLevel(ON_VIEW_CREATED);
	}

	public void onDestroyView() {
		dispatchLevel(ON_DESTROY_VIEW);
	}
}
