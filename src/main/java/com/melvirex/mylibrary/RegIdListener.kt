package com.melvirex.mylibrary

/**
 * Told the registration id of a vendor push service; type says which one (4 OPPO, 5 vivo, 6 Xiaomi).
 */
interface RegIdListener {
    fun onRegId(regId: String, type: Int)
}
