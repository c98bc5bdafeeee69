/*
 * Account row for a configured mailbox, persisted by EmailAccountBeanDao. It holds the address,
 * client password, label, selection state, usage and creation times, the EmailConfig object and an
 * auth-error flag. The id stays null until the DAO inserts the row and writes the generated rowid
 * back through setId.
 */
package com.android.steadywork.data.model.bean.email;

/**
 * @Description :邮件账号entity(配置表)
 */
public class EmailAccountBean {

    /**
     * Null means the account has not been inserted yet. The DAO then leaves the key unbound so the
     * database assigns one.
     */
    private Long id;

    // 邮箱地址
    private String email;

    // 客户端密码
    private String password;

    //自定义标签
    private String emailType;

    // 邮箱选择状态
    public Boolean isChecked;

    // 邮箱上次使用时间戳
    private Long lastUsedTime;

    // 邮箱添加时间戳
    private Long createdTime;

    private EmailConfig emailConfig;

    /**
     * Primitive and false by default. It maps to the NOT NULL IS_AUTH_ERROR column, so it always
     * has a stored value.
     */
    private boolean isAuthError  = false;


    /**
     * The parameter order matches the column order the DAO reads in readEntity, from id through
     * isAuthError.
     */
    public EmailAccountBean(Long id, String email, String password, String emailType, Boolean isChecked, Long lastUsedTime,Long createdTime,EmailConfig emailConfig,boolean isAuthError) {
        this.id = id;
        this.email = email;
        this.password = password;
        this.emailType = emailType;
        this.isChecked = isChecked;
        this.lastUsedTime = lastUsedTime;
        this.createdTime = createdTime;
        this.emailConfig = emailConfig;
        this.isAuthError = isAuthError;
    }

    public EmailAccountBean() {
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public String getEmail() {
        return this.email;
    }

    public EmailConfig getEmailConfig() {
        return emailConfig;
    }

    public String getEmailType() {
        return this.emailType;
    }

    public Long getId() {
        return this.id;
    }
    public boolean getIsAuthError() {
        return this.isAuthError;
    }

    public Boolean getIsChecked() {
        return this.isChecked;
    }

    public Long getLastUsedTime() {
        return this.lastUsedTime;
    }

    public String getPassword() {
        return this.password;
    }

    /**
     * Writes the same field as setIsChecked. The two setters are interchangeable.
     */
    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailConfig(EmailConfig emailConfig) {
        this.emailConfig = emailConfig;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public void setIsAuthError(boolean isAuthError) {
        this.isAuthError = isAuthError;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setLastUsedTime(Long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
