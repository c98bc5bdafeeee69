package com.android.steadywork.app.service

import com.android.steadywork.data.model.bean.email.EmailBean
import com.android.steadywork.data.model.bean.email.EmailConfig

/**
 * Email service interface
 *
 * Defines email data reading and processing interfaces
 */
interface EmailService: AutoCloseable {



    
    /**
     * Get latest email list
     *
     * @param folderName Folder name (e.g. "Inbox")
     * @param main_dimension Start message number
     * @param newemailseqnum Next processing message count
     * @param pageSize Number of emails per page, default is 20
     * @return List of emails
     */
    @Throws(InterruptedException::class)
    fun getLatestEmails(folderName: String, main_dimension: Long,newemailseqnum: Long, pageSize: Int = 20): List<EmailBean>
    
    /**
     * Get unread email list
     *
     * @param folderName Folder name (e.g. "Inbox")
     * @param main_dimension Start message number
     * @param newemailseqnum Next processing message count
     * @param pageSize Number of emails per page, default is 20
     * @return List of unread emails
     */
    @Throws(InterruptedException::class)
    fun getUnreadEmails(folderName: String, main_dimension: Long,newemailseqnum: Long, pageSize: Int = 20): List<EmailBean>
    /**
     * Callers should take the returned EmailBean rather than assume the argument was filled in.
     */
    fun getMessageContent(emailBean: EmailBean): EmailBean
    /**
     * Null is a separate result from an empty list, so callers must handle both.
     */
    fun getLocalEmails():List<EmailBean>?


    /**
     * Check if connected and logged in
     */
    fun isConnected(): Boolean
    
    /**
     * Initialize email service and connect
     */
    fun login(address: String, password: String, emailConfig: EmailConfig, ssl: Boolean): Boolean
    
    /**
     * Get account address
     */
    val username: String?

    /**
     * Close connection and release resources
     */
    override fun close()

    /**
     * Save an email to local storage.
     */
    fun saveEmailToLocal(emailBean: EmailBean): Long
}
