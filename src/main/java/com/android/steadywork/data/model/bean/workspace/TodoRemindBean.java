package com.android.steadywork.data.model.bean.workspace;

public class TodoRemindBean {
    /**
     * 待办主键id
     */
    public Long toDoId;
    public String description;
    public String imUserId;
    /**
     * 发出提醒的日期
     */
    public String remindDate;

    public TodoRemindBean(Long toDoId, String description, String imUserId, String remindDate) {
        this.toDoId = toDoId;
        this.description = description;
        this.imUserId = imUserId;
        this.remindDate = remindDate;
    }

    /**
     * Sets the id to 0 rather than null, so an entity made this way is stored under key 0 instead
     * of getting a generated id.
     */
    public TodoRemindBean() {
        toDoId = 0L;
        description = "";
        imUserId = "";
        remindDate = "";
    }

    public String getDescription() {
        return description;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public Long getToDoId() {
        return toDoId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public void setToDoId(Long toDoId) {
        this.toDoId = toDoId;
    }
}
