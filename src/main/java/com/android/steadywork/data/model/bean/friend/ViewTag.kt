/*
 * Pairs a View with a string tag in one immutable value.
 */
package com.android.steadywork.data.model.bean.friend

import android.view.View

data class ViewTag(val view: View,val tag:String)
