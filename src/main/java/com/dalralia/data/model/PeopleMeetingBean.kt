/*
 * Holds one meeting participant's state as a Parcelable value, which fromAttendee copies field by
 * field from an Attendee. The companion builds a one-character lowercase sort key from the first
 * character of a name. ASCII letters give themselves, other characters give the first letter of
 * their pinyin, and anything unresolved gives "~". The list extension sorts participants either by
 * that key alone, or by self, host and open microphone first with the key breaking the remaining
 * ties.
 */
package com.dalralia.data.model

import android.os.Parcelable
import com.github.promeg.pinyinhelper.Pinyin
import kotlinx.parcelize.Parcelize

@Parcelize
data class PeopleMeetingBean(
    val mUid: Int = 0,                  // 声网 Uid
    val appId: String = "",             // 声网 AppId
    var cam: Boolean = true,            // 摄像头是否开启
    var mic: Boolean = true,            // 麦克风是否开启
    var name: String = "",              // 普通成员名称
    val status: Int = 0,                // 状态
    val sub: String = "",               // 频道名称
    val unmute: Boolean = true,         // 解除静音权限
    val userId: String = "",            // IM 成员 Id
    var isHost: Boolean = false,        // 是否为主持人
    var isSpeaker: Boolean = false,     // 是否正在说话
    var avatar: String? = null,         // 头像 URL
    var isCall: Int = 0,                // IM 呼叫状态
    var isShareScreen: Boolean = false  // 是否正在共享屏幕
) : Parcelable {

    companion object {
        /**
         * 将原始 Attendee 转换为展示用的 PeopleMeetingBean
         */
        fun fromAttendee(attendee: Attendee): PeopleMeetingBean {
            return PeopleMeetingBean(
                mUid = attendee.mUid,
                appId = attendee.appId,
                cam = attendee.cam,
                mic = attendee.mic,
                name = attendee.name,
                status = attendee.status,
                sub = attendee.sub,
                unmute = attendee.unmute,
                userId = attendee.userId,
                isHost = attendee.isHost,
                isSpeaker = attendee.isSpeaker,
                avatar = attendee.avatar,
                isCall = attendee.isCall,
                isShareScreen = attendee.isShareScreen
            )
        }

        // 获取首字母或拼音首字母，用于排序
        fun getPinyinFirstLetter(name: String): String {
            try {
                // An empty name yields an empty key, which sorts ahead of every letter key.
                val firstChar = name.firstOrNull() ?: return ""
                // Only ASCII A to Z and a to z return here, so "Bob" gives "b". Other letters fall
                // through to the pinyin lookup.
                if (firstChar.isLetter()) {
                    if (isLatinLetter(firstChar)) {
                        return firstChar.lowercaseChar().toString()
                    }
                }

                // A null result throws on the assertion and is caught below, giving "~" like any
                // other failure.
                val pinyin = Pinyin.toPinyin(firstChar)!!
                if (pinyin.isNotEmpty()) {
                    return pinyin.first().lowercaseChar().toString()
                }
                // '~' (126) is above 'z' (122), so unresolved names sort after all letter keys.
                return "~"
            } catch (e: Exception) {
                return "~"
            }
        }

        private fun isLatinLetter(c: Char): Boolean {
            // Each upper bound is the letter's code plus one and is exclusive, so both ranges are
            // inclusive: 65 to 90 and 97 to 122.
            return ('A'.code <= c.code && c.code < ('Z'.code + 1)) ||
                    ('a'.code <= c.code && c.code < ('z'.code + 1))
        }

        /**
         * 排序优先级：
         * 1. 自己（如果传入了 myUserId）
         * 2. 主持人
         * 3. 麦克风开启优先
         * 4. 名字拼音升序
         */
        fun List<PeopleMeetingBean>.sortedByName(
            isSpeakersAtTop: Boolean,
            myUserId: String = ""
        ): List<PeopleMeetingBean> {
            // Only the first letter is compared and sortedWith is stable, so "Amy" and "Alan" keep
            // their input order.
            return if (isSpeakersAtTop) {
                this.sortedWith(
                    compareByDescending<PeopleMeetingBean> { it.userId == myUserId } // 自己排最前
                        .thenByDescending { it.isHost }                              // 主持人次之
                        .thenByDescending { it.mic }                                 // 麦克风开启次之
                        .thenBy { getPinyinFirstLetter(it.name) }                    // 拼音升序
                )
            } else {
                this.sortedWith(
                    compareBy { getPinyinFirstLetter(it.name) }
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
