// Stand-in for DataDroid's Request (DataDroid is not served by any registry here).
package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request for a {@link com.foxykeep.datadroid.service.RequestService}: its type and its parameters.
 */
public final class Request implements Parcelable {
    private final int mRequestType;
    private final Bundle mParams;

    public Request(int requestType) {
        this(requestType, new Bundle());
    }

    private Request(int requestType, Bundle params) {
        mRequestType = requestType;
        mParams = params;
    }

    public int getRequestType() {
        return mRequestType;
    }

    /**
     * This stub takes only int and boolean parameters; DataDroid's Request also holds other types,
     * such as strings and longs.
     */
    public void put(String name, int value) {
        mParams.putInt(name, value);
    }

    public void put(String name, boolean value) {
        mParams.putBoolean(name, value);
    }

    public int getInt(String name) {
        return mParams.getInt(name);
    }

    public boolean getBoolean(String name) {
        return mParams.getBoolean(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRequestType);
        dest.writeBundle(mParams);
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        public Request createFromParcel(Parcel in) {
            return new Request(in.readInt(), in.readBundle(Request.class.getClassLoader()));
        }

        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
