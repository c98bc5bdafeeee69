/*
 * Plain holder for one row of the delete-notification application table: a nullable row id, an
 * application type and a nullable message time, with a no-argument constructor for creating empty
 * beans.
 */
package com.im.imsdk.entitys;

public class DeleteNotificationApplicationBean {
    private Long id;
    /**
     * Because this is a primitive, it reads 0 when it was never set.
     */
    private int applicationType;
    private Long messageTime;

    public DeleteNotificationApplicationBean(Long id, int applicationType,
            Long messageTime) {
        this.id = id;
        this.applicationType = applicationType;
        this.messageTime = messageTime;
    }

    public DeleteNotificationApplicationBean() {
    }

    public int getApplicationType() {
        return applicationType;
    }

    public Long getId() {
        return id;
    }

    public Long getMessageTime() {
        return messageTime;
    }

    public void setApplicationType(int applicationType) {
        this.applicationType = applicationType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageTime(Long messageTime) {
        this.messageTime = messageTime;
    }

}
