/*
 * Logs messages by wrapping each one in an LMsg with a numeric priority and handing it to an
 * LQueue, which the constructor creates and starts through init(). The static init(Context)
 * methods keep one shared instance rooted at the app's package name, and getInstance returns it,
 * or null before any init. Each level method d, e, i, p, s, u and w first checks isDebuggable and
 * then calls its xRecord counterpart, which sets the tag, the text, the priority and an optional
 * per-message file name.
 */
package com.im.imsdk.log;

import android.content.Context;

/**
 * 日志系统，将日志消息按优先级交给LQueue记录到日志文件中
 */
public class LLog {
    private static LLog instance;
    /**
     * Only the level methods check this flag; calling dRecord or the other xRecord methods
     * directly bypasses it.
     */
    private boolean isDebuggable = true;
    private LQueue mLogQueue;
    /**
     * 根路径，即,包名
     */
    private String mRootPath;
    /**
     * 日志文件的名字
     */
    private String logFileName;

    public static LLog init(Context context) {
        // Default log file name used when only a Context is given.
        return init(context, "IM.html");
    }

    public LLog(String logRootPath) {
        // Passes a null file name, so the queue is built with no file name set.
        this(logRootPath, null);
    }

    public static LLog init(Context context, String fileName) {
        // Only the first call builds the instance; later calls return it unchanged and ignore
        // their context and fileName.
        if (instance == null) {
            instance = new LLog(context.getPackageName(), fileName);
        }
        return instance;
    }

    /**
     * The two-argument forms pass a null fileName, so no per-message file is set.
     */
    public void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public void d(String tag, String msg, String fileName) {
        if (!isDebuggable) {
            return;
        }
        dRecord(tag, msg, fileName);
    }

    public void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public void e(String tag, String msg, String fileName) {
        if (!isDebuggable) {
            return;
        }
        eRecord(tag, msg, fileName);
    }

    public void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public void i(String tag, String msg, String fileName) {
        if (!isDebuggable) {
            return;
        }
        iRecord(tag, msg, fileName);
    }

    /**
     * Public and also run by the constructor; a later call replaces mLogQueue with a newly started
     * queue.
     */
    public void init() {
        mLogQueue = new LQueue(mRootPath, logFileName);
        mLogQueue.start();
    }

    public static LLog getInstance() {
        return instance;
    }

    public void p(String tag, String msg) {
        p(tag, msg, null);
    }

    public void p(String tag, String msg, String fileName) {
        if (!isDebuggable) {
            return;
        }
        pRecord(tag, msg, fileName);
    }

    public void s(String tag, String msg) {
        s(tag, msg, null);
    }

    public void s(String tag, String msg, String fileName) {
        if (!isDebuggable) {
            return;
        }
        sRecord(tag, msg, fileName);
    }

    public void u(String tag, String msg) {
        u(tag, msg, null);
    }

    public void u(String tag, String msg, String fileName) {
        if (!isDebuggable) {
            return;
        }
        uRecord(tag, msg, fileName);
    }

    public void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public void w(String tag, String msg, String fileName) {
        if (!isDebuggable) {
            return;
        }
        wRecord(tag, msg, fileName);
    }

    public LLog(String rootPath, String logFileName) {
        this.logFileName = logFileName;
        mRootPath = rootPath;
        // init reads mRootPath and logFileName, so both are assigned before it runs.
        init();
    }

    /**
     * Debug级别的日志
     * 
     * @param tag
     *            标签
     * @param msg
     *            消息内容 filename:文件名
     */
    public void dRecord(String tag, String msg, String fileName) {
        if (mLogQueue == null) {
            throw new NullPointerException("Must call init method first!");
        }
        LMsg lMsg = new LMsg();
        lMsg.setTag(tag);
        lMsg.setMsg(msg);
        // Priorities used here: i 1, d 2, e 3, w 4, p Log.WARN (5), u 6, s Log.ASSERT (7).
        lMsg.setPriority(2);
        // A null fileName leaves the LMsg's file name unset.
        if (fileName != null) {
            lMsg.setLogFileName(fileName);
        }
        // This method writes no file itself; it only passes the LMsg to mLogQueue.add.
        mLogQueue.add(lMsg);
    }

    public void eRecord(String tag, String msg, String fileName) {
        if (mLogQueue == null) {
            throw new NullPointerException("Must call init method first!");
        }
        LMsg lMsg = new LMsg();
        lMsg.setTag(tag);
        lMsg.setMsg(msg);
        lMsg.setPriority(3);
        if (fileName != null) {
            lMsg.setLogFileName(fileName);
        }
        mLogQueue.add(lMsg);
    }

    // 获取根路径
    public String getRootPath() {
        return mRootPath;
    }

    /**
     * Info级别的日志
     * 
     * @param tag
     *            标签
     * @param msg
     *            消息内容
     */

    public void iRecord(String tag, String msg, String fileName) {
        if (mLogQueue == null) {
            throw new NullPointerException("Must call init method first!");
        }
        LMsg lMsg = new LMsg();
        lMsg.setTag(tag);
        lMsg.setMsg(msg);
        lMsg.setPriority(1);
        if (fileName != null) {
            lMsg.setLogFileName(fileName);
        }
        mLogQueue.add(lMsg);
    }

    public void pRecord(String tag, String msg, String fileName) {
        if (mLogQueue == null) {
            throw new NullPointerException("Must call init method first!");
        }
        LMsg lMsg = new LMsg();
        lMsg.setTag(tag);
        lMsg.setMsg(msg);
        // Log.WARN is 5, one above the 4 that wRecord uses.
        lMsg.setPriority(android.util.Log.WARN);
        if (fileName != null) {
            lMsg.setLogFileName(fileName);
        }
        mLogQueue.add(lMsg);
    }

    public void sRecord(String tag, String msg, String fileName) {
        if (mLogQueue == null) {
            throw new NullPointerException("Must call init method first!");
        }
        LMsg lMsg = new LMsg();
        lMsg.setTag(tag);
        lMsg.setMsg(msg);
        // Log.ASSERT is 7, the highest priority in use here.
        lMsg.setPriority(android.util.Log.ASSERT);
        if (fileName != null) {
            lMsg.setLogFileName(fileName);
        }
        mLogQueue.add(lMsg);
    }

    /**
     * false makes every level method return at once, dropping the message.
     */
    public void setIsDebuggable(boolean flag) {
        isDebuggable = flag;
    }

    // 设置文件名
    public void setLogFileName(String fileName) {
        // Forwards to the queue; unlike the per-call fileName argument, it is not tied to a single
        // message.
        if (mLogQueue != null) {
            mLogQueue.setLogFileName(fileName);
        }
    }

    public void uRecord(String tag, String msg, String fileName) {
        if (mLogQueue == null) {
            throw new NullPointerException("Must call init method first!");
        }
        LMsg lMsg = new LMsg();
        lMsg.setTag(tag);
        lMsg.setMsg(msg);
        lMsg.setPriority(6);
        if (fileName != null) {
            lMsg.setLogFileName(fileName);
        }
        mLogQueue.add(lMsg);
    }

    public void wRecord(String tag, String msg, String fileName) {
        if (mLogQueue == null) {
            throw new NullPointerException("Must call init method first!");
        }
        LMsg lMsg = new LMsg();
        lMsg.setTag(tag);
        lMsg.setMsg(msg);
        lMsg.setPriority(4);
        if (fileName != null) {
            lMsg.setLogFileName(fileName);
        }
        mLogQueue.add(lMsg);
    }

}
