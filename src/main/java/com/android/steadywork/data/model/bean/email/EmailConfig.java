/*
 * Holds the mail server settings for one configuration: IMAP and SMTP host, port and connection
 * type, an overall connection type, a name, a description and a key. Values are stored and
 * returned exactly as given, with no validation.
 */
package com.android.steadywork.data.model.bean.email;

public class EmailConfig {
    /**
     * The int fields default to 0 until set, so an unset port or connection type reads as 0.
     */
    private int connectionType;
    private int id;
    private int imapConnectionType;
    private String imapHost;
    private int imapPort;
    /**
     * Starts as an empty string, so getKey returns non-null unless setKey(null) is called.
     */
    private String key = "";
    private String mailDescription;
    private String mailName;
    private int smtpConnectionType;
    private String smtpHost;
    /**
     * Ports are plain ints with no range check; any value passed to setSmtpPort or setImapPort is
     * kept.
     */
    private int smtpPort;

    public int getConnectionType() {
        return this.connectionType;
    }

    public int getId() {
        return this.id;
    }

    public int getImapConnectionType() {
        return this.imapConnectionType;
    }

    public String getImapHost() {
        return this.imapHost;
    }

    public int getImapPort() {
        return this.imapPort;
    }

    public String getKey() {
        return this.key;
    }

    public String getMailDescription() {
        return this.mailDescription;
    }

    public String getMailName() {
        return this.mailName;
    }

    public int getSmtpConnectionType() {
        return this.smtpConnectionType;
    }

    public String getSmtpHost() {
        return this.smtpHost;
    }

    public int getSmtpPort() {
        return this.smtpPort;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImapConnectionType(int imapConnectionType) {
        this.imapConnectionType = imapConnectionType;
    }

    public void setImapHost(String imapHost) {
        this.imapHost = imapHost;
    }

    public void setImapPort(int imapPort) {
        this.imapPort = imapPort;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMailDescription(String mailDescription) {
        this.mailDescription = mailDescription;
    }

    public void setMailName(String mailName) {
        this.mailName = mailName;
    }

    public void setSmtpConnectionType(int smtpConnectionType) {
        this.smtpConnectionType = smtpConnectionType;
    }

    public void setSmtpHost(String smtpHost) {
        this.smtpHost = smtpHost;
    }

    public void setSmtpPort(int smtpPort) {
        this.smtpPort = smtpPort;
    }
}
