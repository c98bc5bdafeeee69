/*
 * Singleton holder with nothing beyond its shared instance and private constructor.
 */
package com.dalralia.util;

import org.jetbrains.annotations.NotNull;

public final class MeetingUserManager {

    @NotNull
    public static final MeetingUserManager INSTANCE = new MeetingUserManager();

    private MeetingUserManager() {

    }
}
