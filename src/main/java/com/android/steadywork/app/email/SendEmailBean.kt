/*
 * Describes an outgoing email: the outer bean carries account, uid, box id and a data string,
 * while the nested content bean holds sender, recipients, subject, bodies and attachments and can
 * flatten recipients into plain address lists.
 */
package com.android.steadywork.app.email

import com.android.steadywork.data.model.bean.email.SendAttachment

data class SendEmailBean(
    val accountId: Long,
    val uid: String?,
    val boxId: String?,
    val data: String
) {
    data class SendEmailContentBean(
        val from: String,
        val nickname: String,
        val to: List<SendEmailUserBean>?,
        val cc: List<SendEmailUserBean>?,
        val subject: String?,
        val text: String?,
        val html: String?,
        val attachments: List<SendAttachment>?,
    ) {
        /**
         * A null cc gives an empty list, never null; addresses keep input order, duplicates
         * included.
         */
        fun getCCAddressList(): List<String> {
            val list = mutableListOf<String>()
            cc?.forEach {
                list.add(it.emailAddress)
            }
            return list
        }

        fun getToAddressList(): List<String> {
            val list = mutableListOf<String>()
            to?.forEach {
                list.add(it.emailAddress)
            }
            return list
        }
    }

    data class SendEmailUserBean(
        val userName: String,
        val emailAddress: String
    )
}
