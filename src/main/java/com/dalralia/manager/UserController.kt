/*
 * Moves attendees between the big view and the small views by reordering mUserState.allUsers and
 * keeping bigUserId, bigUserPosition and roomStyle in step. setBigOneUser first sends any current
 * big attendee back to its old slot. Then, on the main looper, it flags the chosen attendee big
 * and moves it to index 0. setSmallOneUser undoes that move and clears the selection. During a
 * screen share, the sharer goes back to the first isShareScreen entry rather than to the stored
 * position.
 */
package com.dalralia.manager

import android.os.Handler
import android.os.Looper
import com.dalralia.data.enum_.RoomStyleType
import com.dalralia.state.ConferenceState
import io.agora.rtc2.RtcEngine

class UserController(roomStore: ConferenceState, engine: RtcEngine) :
    Controller(roomStore, engine) {

    companion object {
        const val TAG = "UserController"
    }

    /**
     * Clears the pushing and out-people lists and turns temporaryVolume off.
     */
    fun destroy() {
        mUserState.allPushing.clear()
        mUserState.temporaryVolume.set(false)
        mUserState.allOutPeopleList.clear()
    }

    /**
     * 选择大画面的用户
     */
    fun setBigOneUser(userId: String, position: Int) {
        // 判断大画面用户的id 用户id相同 不处理
        if (userId == mUserState.bigUserId.get()) {
            // Choosing the attendee who is already in the big view does nothing.
            return
        }

        // 切换大 小画面的 改变不需要通知画面刷新
        if (mRoomState.roomStyle.get() == RoomStyleType.big.type) {
            // Demotion happens only when the room is already in big style. A big attendee who is
            // sharing returns to the first isShareScreen entry, and any other big attendee returns
            // to bigUserPosition.
            if (mRoomState.captureScreenIng.get() && mUserState.bigUserId.get() == mRoomState.screenShareId.get()) {
                mUserState.allUsers.list.find { it.userId == mUserState.bigUserId.get() }?.apply {
                    // 恢复原来为小画面
                    isBigMode = false
                    mUserState.allUsers.change(this)

                    // 其他的切换到大屏
                    val isShareScreenIndex = mUserState.allUsers.list.indexOfFirst { it.isShareScreen }
                    if (isShareScreenIndex >= 0 && isShareScreenIndex < mUserState.allUsers.list.size) {
                        mUserState.allUsers.move(0, isShareScreenIndex)
                    } else {
                        mUserState.allUsers.move(0, mUserState.allUsers.list.size - 1)
                    }
                }
            } else {
                mUserState.allUsers.list.find { it.userId == mUserState.bigUserId.get() }
                    ?.apply {
                        // 恢复原来为小画面
                        isBigMode = false
                        mUserState.allUsers.change(this)

                        // 其他的切换到大屏
                        if (mUserState.bigUserPosition.get() < mUserState.allUsers.list.size) {
                            mUserState.allUsers.move(0, mUserState.bigUserPosition.get())
                        } else {
                            // A stored position past the end, e.g. 5 in a three-item list, is
                            // clamped to the last index, 2.
                            mUserState.allUsers.move(0, mUserState.allUsers.list.size - 1)
                        }
                    }
            }
        }

        // The promotion is posted to the main thread, so bigUserId and roomStyle still hold their
        // old values when this method returns.
        Handler(Looper.getMainLooper()).postDelayed({
            // 将选中的用户设为大画面并移到首位
            for (i in mUserState.allUsers.list.indices) {
                val attendee = mUserState.allUsers.list[i]
                if (attendee.userId == userId) {
                    attendee.isBigMode = true
                    mUserState.allUsers.change(attendee)
                    // The index is stored before the move to the front and serves as the return
                    // slot. With no screen share, choosing C in [A, B, C] stores 2 and gives [C,
                    // A, B]; setSmallOneUser(C) then moves it back to [A, B, C].
                    mUserState.bigUserPosition.set(i)
                    mUserState.bigUserId.set(userId)
                    mRoomState.roomStyle.set(RoomStyleType.big.type)
                    mUserState.allUsers.move(i, 0)
                    break
                }
            }
            if (mUserState.allUsers.list.size >= 2) {
                // Refreshes both the new front entry and the entry it displaced.
                mUserState.allUsers.rangeChanged(0, 2)
            }
        }, 1L)
    }

    /**
     * 选择小画面的用户
     */
    fun setSmallOneUser(userId: String) {
        // 切换小画面不需要通知画面刷新
        if (mRoomState.captureScreenIng.get() && userId == mRoomState.screenShareId.get()) {
            mUserState.allUsers.list.find { it.userId == userId }
                ?.apply {
                    // 恢复屏幕共享用户为小画面
                    isBigMode = false
                    mUserState.allUsers.change(this)

                    // 其他的切换到大屏
                    mRoomState.roomStyle.set(RoomStyleType.small.type)
                    val isShareScreenIndex = mUserState.allUsers.list.indexOfFirst { it.isShareScreen }
                    if (isShareScreenIndex >= 0 && isShareScreenIndex < mUserState.allUsers.list.size) {
                        mUserState.allUsers.move(0, isShareScreenIndex)
                    } else {
                        mUserState.allUsers.move(0, mUserState.allUsers.list.size - 1)
                    }
                }
        } else {
            mUserState.allUsers.list.find { it.userId == userId }
                ?.apply {
                    // 恢复原来为小画面
                    isBigMode = false
                    mUserState.allUsers.change(this)

                    // 其他的切换到大屏
                    if (mUserState.bigUserPosition.get() < mUserState.allUsers.list.size) {
                        mUserState.allUsers.move(0, mUserState.bigUserPosition.get())
                    } else {
                        mUserState.allUsers.move(0, mUserState.allUsers.list.size - 1)
                    }
                }
        }

        // 更新
        mRoomState.roomStyle.set(RoomStyleType.small.type)
        // These resets run even when no attendee matches userId.
        mUserState.bigUserPosition.set(0)
        mUserState.bigUserId.set("")
    }
}
