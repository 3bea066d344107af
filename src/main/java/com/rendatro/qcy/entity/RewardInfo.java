/*
 * Holds a reward summary: count and times as strings, plus the list of Reward entries. The class
 * can cross a Parcel. The only constructor is private, so this code builds instances only through
 * CREATOR.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RewardInfo implements Parcelable {

	public String count;
	public String times;
	public ArrayList<Reward> list;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(count);
		dest.writeString(times);
		// writeList records each element's class with it, so the matching readArrayList needs a
		// class loader that can find Reward.
		dest.writeList(list);
	}

	public static final Creator<RewardInfo> CREATOR = new Creator<RewardInfo>() {
		@Override
		public RewardInfo[] newArray(int size) {
			return new RewardInfo[size];
		}

		@Override
		public RewardInfo createFromParcel(Parcel source) {
			return new RewardInfo(source);
		}
	};
	
	@SuppressWarnings("unchecked")
	private RewardInfo(Parcel in) {
		this.count = in.readString();
		this.times = in.readString();
		// Uses Reward's own class loader so each element can be rebuilt through Reward.CREATOR; a
		// null list stays null.
		this.list = in.readArrayList(Reward.class.getClassLoader());
	}

}
