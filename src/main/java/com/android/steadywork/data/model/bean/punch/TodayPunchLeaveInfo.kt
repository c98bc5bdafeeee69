/*
 * Carries one leave record (approval status, day count, start and end dates, times and marks)
 * across Android components as a Parcelable. writeToParcel writes the twelve fields in declaration
 * order, and the nested Creator, exposed as CREATOR, reads them back in that same order to rebuild
 * the object.
 */
package com.android.steadywork.data.model.bean.punch

import android.os.Parcel
import android.os.Parcelable

data class TodayPunchLeaveInfo(
    val approvalStatus: Int,
    val days: Float,
    val endDate: String,
    val endDateMark: Int,
    val endDateTime: String,
    val flowInstanceId: String,
    val isAllDay: Boolean,
    val leaveName: String,
    val startDate: String,
    val startDateMark: Int,
    val startDateTime: String,
    val timeType: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(approvalStatus)
        dest.writeFloat(days)
        dest.writeString(endDate)
        dest.writeInt(endDateMark)
        dest.writeString(endDateTime)
        dest.writeString(flowInstanceId)
        // isAllDay is stored as an int, 1 for true and 0 for false; createFromParcel turns any
        // nonzero value back into true.
        dest.writeInt(if (isAllDay) 1 else 0)
        dest.writeString(leaveName)
        dest.writeString(startDate)
        dest.writeInt(startDateMark)
        dest.writeString(startDateTime)
        dest.writeInt(timeType)
    }

    // Reads the fields in the same order writeToParcel writes them
    class Creator : Parcelable.Creator<TodayPunchLeaveInfo> {
        override fun createFromParcel(parcel: Parcel): TodayPunchLeaveInfo {
            // Each readString result is asserted non-null with !!, so a null string in the parcel
            // throws NullPointerException instead of producing an object.
            return TodayPunchLeaveInfo(
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TodayPunchLeaveInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayPunchLeaveInfo> = Creator()
    }
}
