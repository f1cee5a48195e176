/*
 * Holds app-wide event dialog state in one shared object: an integer event status, a flag for
 * whether showing is allowed, the drawer state and one status-change listener. Callers reach it
 * only through getInstance. Each setter overwrites the stored value, and setCapableToShow also
 * tells the listener.
 */
package com.fenrano.navigation;

public class EventDialogHelper {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private final static EventDialogHelper instance = new EventDialogHelper();

	/** 当前事件状态 */
	private int eventStatus;
	/** 当前是否允许展示 */
	private boolean capableToShow = true;
	/** 抽屉的显示状态 */
	private boolean drawerState;
	/** 事件状态变化监听器 */
	private IEventStatusChangeCallback statusChangeCallback;

	private EventDialogHelper() {

	}

	public static EventDialogHelper getInstance() {
		return instance;
	}

	public int getEventStatus() {
		return eventStatus;
	}

	public boolean getCapableToShow() {
		return capableToShow;
	}

	public void setDrawerState(boolean drawerState) {
		this.drawerState = drawerState;
	}

	public void setCapableToShow(boolean capableToShow) {
		this.capableToShow = capableToShow;
		if (statusChangeCallback != null) {
			statusChangeCallback.onCapableToShowChanged(capableToShow);
		}
	}

	/**
	 * Only one listener is kept: a later call replaces the earlier one, and passing null clears
	 * it.
	 */
	public void setStatusChangeCallback(IEventStatusChangeCallback statusChangeCallback) {
		this.statusChangeCallback = statusChangeCallback;
	}

	public void setEventStatus(int eventStatus) {
		this.eventStatus = eventStatus;
	}
	/**
	 * 事件状态变化监听器
	 */
	public interface IEventStatusChangeCallback {
		/** 是否可显示状态切换 */
		void onCapableToShowChanged(boolean capable);

		/** 抽屉状态改变 */
		void onDrawerStateChange(boolean drawerState);
	}
}
