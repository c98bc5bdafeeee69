/*
 * Describes one mail folder of an account: its path, display name, box type, and total and unread
 * message counts. It can also carry a list of per-message entries, each holding a uid, a received
 * time and a read flag. The constructors differ only in whether the id and that list are set, and
 * every field can be changed later through its setter.
 */
package com.android.steadywork.data.model.bean.email;

import java.util.List;

public class EmailFolderBean {
    private Long id;

    private Long accountId;

    private int boxType;

    private String name;

    private String path;

    private int total;

    private int unreadCount;

    private List<UidReceivedDateBean> uidReceivedDateBeans;


    /**
     * Leaves id and uidReceivedDateBeans null, so a folder built this way has no key and no
     * per-message list until the setters supply them.
     */
    public EmailFolderBean(Long accountId, String path, int boxType, String name, int total, int unreadCount) {
        this.accountId = accountId;
        this.path = path;
        this.boxType = boxType;
        this.name = name;
        this.total = total;
        this.unreadCount = unreadCount;
    }

    /**
     * Sets every field, including the id and the per-message list. The list is stored as the same
     * reference the caller passed.
     */
    public EmailFolderBean(Long id, Long accountId, String path, int boxType, String name, int total, int unreadCount, List<UidReceivedDateBean> uidReceivedDateBeans) {
        this.id = id;
        this.accountId = accountId;
        this.path = path;
        this.boxType = boxType;
        this.name = name;
        this.total = total;
        this.unreadCount = unreadCount;
        this.uidReceivedDateBeans = uidReceivedDateBeans;
    }

    /**
     * Leaves object fields null and int counts at 0.
     */
    public EmailFolderBean() {
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public int getBoxType() {
        return this.boxType;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Total and unread counts are separate ints that no code here keeps consistent with each other
     * or with the per-message list.
     */
    public int getTotal() {
        return this.total;
    }

    public List<UidReceivedDateBean> getUidReceivedDateBeans() {
        return this.uidReceivedDateBeans;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Assigns the caller's list directly, so later changes to that list show through this folder.
     */
    public void setUidReceivedDateBeans(List<UidReceivedDateBean> uidReceivedDateBeans) {
        this.uidReceivedDateBeans = uidReceivedDateBeans;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * A plain holder with public mutable fields, one per message in the folder's list.
     */
    public static class UidReceivedDateBean {
        public boolean isRead;
        public long receivedDate;
        public long uid;

        /**
         * The parameter order is uid, receivedDate, isRead, which differs from the field
         * declaration order, so the two long arguments are easy to swap by mistake.
         */
        public UidReceivedDateBean(long uid, long receivedDate, boolean isRead) {
            this.uid = uid;
            this.receivedDate = receivedDate;
            this.isRead = isRead;
        }
    }
}
