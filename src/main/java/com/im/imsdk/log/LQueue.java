package com.im.imsdk.log;

import android.os.Environment;
import android.text.Html;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Writes queued log lines on its own thread, one HTML paragraph per line, to
 * external-storage/<rootPath>/<file name>. A line's own file name wins over the queue's.
 */
public class LQueue extends Thread {
    private final LinkedBlockingQueue<LMsg> queue = new LinkedBlockingQueue<>();
    private final String rootPath;
    private volatile String logFileName;

    public LQueue(String rootPath, String logFileName) {
        this.rootPath = rootPath;
        this.logFileName = logFileName;
        setDaemon(true);
    }

    public void add(LMsg msg) {
        queue.add(msg);
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    @Override
    public void run() {
        while (true) {
            try {
                LMsg msg = queue.take();
                String name = msg.getLogFileName() != null ? msg.getLogFileName() : logFileName;
                File dir = new File(Environment.getExternalStorageDirectory(), rootPath);
                dir.mkdirs();
                try (Writer writer = new FileWriter(new File(dir, name), true)) {
                    writer.write("<p>" + DateUtils.getDateToMSString(msg.getTime()) + " [" + msg.getPriority() + "] "
                            + Html.escapeHtml(msg.getTag() + ": " + msg.getMsg()) + "</p>\n");
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception ignored) {
                // a line that cannot be written is dropped
            }
        }
    }
}
