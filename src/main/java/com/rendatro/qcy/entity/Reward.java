/*
 * Describes one reward record and can be passed through an Android Parcel. All five fields are
 * strings, including coinNum. Each field is written and read in the same fixed order, so the
 * Parcel round trip restores them as written.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打赏
 */
public class Reward implements Parcelable {

	/** 打赏记录 id */
	public String id;

	public String userid;
	/** 用户名 */
	public String userName;
	/** 用户ico */
	public String userIco;

	/** 购币数 */
	public String coinNum;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userid);
		dest.writeString(userName);
		dest.writeString(userIco);
		dest.writeString(coinNum);
	}

	public static final Creator<Reward> CREATOR = new Creator<Reward>() {
		@Override
		public Reward[] newArray(int size) {
			return new Reward[size];
		}

		@Override
		public Reward createFromParcel(Parcel source) {
			return new Reward(source);
		}
	};
	
	public Reward() {
		super();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
	 * mirrored in the other.
	 */
	private Reward(Parcel in) {
		this.id = in.readString();
		this.userid = in.readString();
		this.userName = in.readString();
		this.userIco = in.readString();
		this.coinNum = in.readString();
	}

}
