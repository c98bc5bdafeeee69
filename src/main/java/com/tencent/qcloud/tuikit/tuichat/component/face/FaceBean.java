/*
 * Plain data holder for a group of face entries: a group record with names, an index and an icon,
 * plus a nested list of per-item records that carry names, file and gif names, a size and an
 * animation path. Getters and setters read and write the fields directly, with no checks or
 * copying, so callers share the same list instance and any field left unset stays null or zero.
 */
package com.tencent.qcloud.tuikit.tuichat.component.face;

import java.util.List;

public class FaceBean {
    private String cnName;
    private String enName;
    /**
     * Stored as given with no range check; reads 0 until set.
     */
    private int groupIndex;
    private String icon;
    private String tcName;
    /**
     * Holds the very list passed to setGifface, so later changes to that list show through
     * getGifface; null until set.
     */
    private List<Gifface> gifface;

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public List<Gifface> getGifface() {
        return gifface;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getIcon() {
        return icon;
    }

    public String getTcName() {
        return tcName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setGifface(List<Gifface> gifface) {
        this.gifface = gifface;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    /**
     * Static nested record for one entry of the group, with no link back to its FaceBean.
     */
    public static class Gifface {
        private String cnName;
        private String enName;
        private String fileName;
        private String gifName;
        /**
         * Kept as a String, not a number, so any parsing is left to the caller.
         */
        private String gifNum;
        private int height;
        private String superAnimationPath;
        private String tcName;
        /**
         * Width and height are plain ints with no unit given here; both read 0 until set.
         */
        private int width;

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }

        public String getFileName() {
            return fileName;
        }

        public String getGifName() {
            return gifName;
        }

        public String getGifNum() {
            return gifNum;
        }

        public int getHeight() {
            return height;
        }

        public String getSuperAnimationPath() {
            return superAnimationPath;
        }

        public String getTcName() {
            return tcName;
        }

        public int getWidth() {
            return width;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setGifName(String gifName) {
            this.gifName = gifName;
        }

        public void setGifNum(String gifNum) {
            this.gifNum = gifNum;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setSuperAnimationPath(String superAnimationPath) {
            this.superAnimationPath = superAnimationPath;
        }

        public void setTcName(String tcName) {
            this.tcName = tcName;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
