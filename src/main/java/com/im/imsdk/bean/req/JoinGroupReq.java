/*
 * Request pairing a group id with a list of member ids; both are set only in the constructor, and
 * the class has no getters.
 */
package com.im.imsdk.bean.req;

import java.util.List;

public class JoinGroupReq {
    private String groupId;
    private List<String> memberIds;

    public JoinGroupReq(String groupId, List<String> memberIds) {
        this.groupId = groupId;
        this.memberIds = memberIds;
    }
}
