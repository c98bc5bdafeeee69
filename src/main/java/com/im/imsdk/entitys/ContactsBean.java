/*
 * Holds one contact as a plain mutable bean: a no-argument constructor plus setters, and a full
 * constructor that takes every field in declaration order, id first and status last. Nothing is
 * validated or copied, so each getter returns exactly what was last stored.
 */
package com.im.imsdk.entitys;

/**
 * A contact row of table CONTACTS_BEAN.
 */
public class ContactsBean {
    /**
     * Boxed, so unlike status it can hold null; the no-argument constructor leaves the id and
     * every String null and status 0.
     */
    private Long id;
    private String userId;
    private String code;
    private String name;
    private String phoneNo;
    private String email;
    private String avatar;
    private String gender;
    private int status;

    public ContactsBean() {
    }

    /**
     * Arguments are positional and several are adjacent Strings, so swapping userId, code, name,
     * phoneNo or email compiles but stores values in the wrong fields.
     */
    public ContactsBean(Long id, String userId, String code, String name, String phoneNo, String email, String avatar, String gender, int status) {
        this.id = id;
        this.userId = userId;
        this.code = code;
        this.name = name;
        this.phoneNo = phoneNo;
        this.email = email;
        this.avatar = avatar;
        this.gender = gender;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
