package com.android.steadywork.ui.adapter.me

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The list divider of the settings and attachment lists: a DividerItemDecoration in the given
 * orientation, built from the screen's (nullable) fragment context.
 */
class CommonDivider(context: Context?, orientation: Int) : DividerItemDecoration(context!!, orientation)
