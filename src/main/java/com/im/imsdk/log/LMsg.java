/*
 * Carries one log line from the logging call to LQueue. LQueue's writer thread prefixes the line
 * with getTime and uses logFileName, when it is set, in place of its own file name. The other
 * fields are plain setters and getters.
 */
package com.im.imsdk.log;

/**
 * One log line: tag, text, priority and, optionally, the file it goes to.
 */
public class LMsg {
    private String tag;
    private String msg;
    private int priority;
    private String logFileName;
    /**
     * Set once, when the object is created, not when the line is written. A line that waits in the
     * queue therefore keeps the moment it was logged.
     */
    private final long time = System.currentTimeMillis();

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    public long getTime() {
        return time;
    }
}
