package com.im.imsdk.bean.storage;

/**
 * Storage-size entry for one chat, whose natural order puts larger sizes first.
 */
public class ChatStorageBean implements Comparable<ChatStorageBean> {
    public Long size;
    public int groupType;
    public String c2cUserId;
    public String groupId;
    public int myTenantId;

    /**
     * For sizes 5 and 3 this returns -1, so 5 sorts first. A null size on either side throws, and
     * the catch block then makes the pair count as equal.
     */
    @Override
    public int compareTo(ChatStorageBean o) {
        try {
            if (this.size > o.size) {
                return -1;
            } else if (this.size.equals(o.size)) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
