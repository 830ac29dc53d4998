/*
 * Plain data for one app or wallpaper entry, made Parcelable so lists of it can travel in the
 * request service's result Bundle. The private Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them. Adding, removing or reordering a field in one without the other
 * shifts every later value.
 */
package com.xw.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * an app or wallpaper offered to the user
 */
public class AppInfoItem implements Parcelable {
	public int id;
	public String packageName;
	public int verCode;
	public String verName;
	public String name;
	public String zip_url;
	public String apk_url;
	public String previewImg;
	public String share_url;
	public String desription;
	public String md5;
	public int res_type;
	public String path;
	public String icon;

	/**
	 * Used to build items field by field; strings left unset stay null, and Parcel writes and
	 * reads them back as null.
	 */
	public AppInfoItem() {
	}

	private AppInfoItem(Parcel in) {
		id = in.readInt();
		packageName = in.readString();
		verCode = in.readInt();
		verName = in.readString();
		name = in.readString();
		zip_url = in.readString();
		apk_url = in.readString();
		previewImg = in.readString();
		share_url = in.readString();
		desription = in.readString();
		md5 = in.readString();
		res_type = in.readInt();
		path = in.readString();
		icon = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(packageName);
		dest.writeInt(verCode);
		dest.writeString(verName);
		dest.writeString(name);
		dest.writeString(zip_url);
		dest.writeString(apk_url);
		dest.writeString(previewImg);
		dest.writeString(share_url);
		dest.writeString(desription);
		dest.writeString(md5);
		dest.writeInt(res_type);
		dest.writeString(path);
		dest.writeString(icon);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this static CREATOR by name to rebuild items from a Parcel, for example in
	 * getParcelableArrayList.
	 */
	public static final Creator<AppInfoItem> CREATOR = new Creator<AppInfoItem>() {
		public AppInfoItem createFromParcel(Parcel in) {
			return new AppInfoItem(in);
		}

		public AppInfoItem[] newArray(int size) {
			return new AppInfoItem[size];
		}
	};
}
