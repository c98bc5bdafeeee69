/*
 * Holds video seat layout constants: a two-member conference count and nine members shown per
 * page.
 */
package com.dalralia.view.main.videoseat.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 主页面常量设置
 */
public final class Constants {

    /**
     * Sole instance; the private constructor blocks any other.
     */
    @NotNull
    public static final Constants INSTANCE = new Constants();

    private Constants() {

    }

    /**
     * 两人视频会议的成员人数
     */
    public static final int TWO_PERSON_VIDEO_CONFERENCE_MEMBER_COUNT = 2;

    /**
     * 一页的成员人数
     */
    public static final int ONE_PAGE_MEMBER_COUNT = 9;

}
