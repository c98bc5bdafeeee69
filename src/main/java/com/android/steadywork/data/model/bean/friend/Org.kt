/*
 * Organization id and name, made Parcelable by the Parcelize plugin so it can be put into an
 * Intent or Bundle.
 */
package com.android.steadywork.data.model.bean.friend

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Org(val orgId:Int = 0,val orgName:String = ""):Parcelable
