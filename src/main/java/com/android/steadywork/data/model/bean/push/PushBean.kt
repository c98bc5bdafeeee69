/*
 * Carries one push message's business data, group id and push type between Android components by
 * parcelling. writeToParcel and createFromParcel must keep the same field order: BusinessData,
 * GroupId, PushType.
 */
package com.android.steadywork.data.model.bean.push

import android.os.Parcel
import android.os.Parcelable

data class PushBean(
    var BusinessData: String,
    var GroupId: String,
    var PushType: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushBean> = Creator()
    }

    class Creator : Parcelable.Creator<PushBean> {
        override fun createFromParcel(parcel: Parcel): PushBean {
            // Reads in the order writeToParcel wrote. The !! throws if a string slot in the parcel
            // holds null.
            return PushBean(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<PushBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BusinessData)
        parcel.writeString(GroupId)
        parcel.writeInt(PushType)
    }
}
