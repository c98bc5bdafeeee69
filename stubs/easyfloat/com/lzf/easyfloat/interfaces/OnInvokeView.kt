// Stand-in for EasyFloat's OnInvokeView: sets up a float's layout once it is inflated.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
