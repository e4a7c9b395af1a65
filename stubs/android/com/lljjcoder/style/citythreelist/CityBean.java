// Stand-in for CityPicker (com.lljjcoder): only what this app calls.
package com.lljjcoder.style.citythreelist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked province, city or area, returned by ProvinceActivity.
 */
public class CityBean implements Parcelable {

    /**
     * Only the name is kept, unlike the library's bean, which also holds an id.
     */
    private final String name;

    CityBean(String name) {
        this.name = name;
    }

    private CityBean(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };
}
