package com.base.baselib.startactivity

import android.content.Intent

/**
 * What a launched activity returned: its result code and the Intent it set, which may be null.
 */
class Result(val resultCode: Int, val data: Intent?)
