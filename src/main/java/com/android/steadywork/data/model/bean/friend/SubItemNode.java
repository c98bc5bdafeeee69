/*
 * Holds one tree row's stored ids and numbers plus two screen-only values, with a getter and
 * setter for each; nothing here checks or derives a value. The two boxed Long ids may be null,
 * while the int fields stay 0 when the no-argument constructor is used.
 */
package com.android.steadywork.data.model.bean.friend;

import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One external friend inside a friend group (a leaf of the group tree), kept in SUB_ITEM_NODE.
 * contactUserBean and isChecked are only shown on screen and are not stored.
 */
public class SubItemNode extends BaseNode {
    /**
     * Boxed like userId, so getId can return null, and unboxing that result into a long throws
     * NullPointerException.
     */
    private Long id;
    private int externalContactId;
    private Long userId;
    private int tenantId;
    private String imUserId;
    private int groupId;
    private int sort;
    private int myTenantId;

    /**
     * The transient modifier leaves these two out of Java serialization, so a deserialized node
     * comes back with a null bean and isChecked false.
     */
    private transient ContactUserBean contactUserBean;
    private transient boolean isChecked;

    /**
     * Copies the eight stored values in the order given; several neighbouring parameters are plain
     * ints, so swapping, say, tenantId and groupId still compiles.
     */
    public SubItemNode(Long id, int externalContactId, Long userId, int tenantId, String imUserId, int groupId,
                       int sort, int myTenantId) {
        this.id = id;
        this.externalContactId = externalContactId;
        this.userId = userId;
        this.tenantId = tenantId;
        this.imUserId = imUserId;
        this.groupId = groupId;
        this.sort = sort;
        this.myTenantId = myTenantId;
    }

    /**
     * Leaves every field at its Java default: null for id, userId, imUserId and contactUserBean, 0
     * for the ints, false for isChecked.
     */
    public SubItemNode() {
    }

    /**
     * A null child list marks this node as a leaf with nothing below it to expand.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getExternalContactId() {
        return this.externalContactId;
    }

    public void setExternalContactId(int externalContactId) {
        this.externalContactId = externalContactId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getImUserId() {
        return this.imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getMyTenantId() {
        return this.myTenantId;
    }

    public void setMyTenantId(int myTenantId) {
        this.myTenantId = myTenantId;
    }

    public ContactUserBean getContactUserBean() {
        return contactUserBean;
    }

    public void setContactUserBean(ContactUserBean contactUserBean) {
        this.contactUserBean = contactUserBean;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
