package com.android.steadywork.data.model.bean.friend;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of external friends (GROUP_ITEM_NODE): the server's group id, its name and its place in
 * the list. Its members are the tree's children; they and the delete mark of the group manager
 * are not stored.
 */
public class GroupItemNode extends BaseExpandNode {
    private Long id;
    private int groupId;
    private String name;
    private int sort;

    private transient List<SubItemNode> members = new ArrayList<>();
    private transient boolean isDelStatus;

    public GroupItemNode(Long id, int groupId, String name, int sort) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.sort = sort;
    }

    public GroupItemNode() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<BaseNode> getChildNode() {
        return (List<BaseNode>) (List<?>) getMembers();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<SubItemNode> getMembers() {
        // Gson and the database leave the field null; an empty group has an empty list.
        if (members == null) {
            members = new ArrayList<>();
        }
        return members;
    }

    public void setMembers(List<SubItemNode> members) {
        this.members = members;
    }

    public boolean isDelStatus() {
        return isDelStatus;
    }

    public void setDelStatus(boolean delStatus) {
        isDelStatus = delStatus;
    }
}
