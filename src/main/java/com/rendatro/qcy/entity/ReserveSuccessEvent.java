/*
 * Event object that carries the id of the room whose reservation succeeded.
 */
package com.rendatro.qcy.entity;

/**
 * 预约成功事件
 */
public class ReserveSuccessEvent {

	/** 房间id */
	public String roomId;

	public ReserveSuccessEvent() {
	}

	public ReserveSuccessEvent(String pRoomId) {
		roomId = pRoomId;
	}

}
