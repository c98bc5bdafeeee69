/*
 * Keeps a static, process-wide registry of notification application groups and answers lookups by
 * application type. addApplication fills two collections: a bean list with one entry per type and
 * group id pair, and a set of every group id added, whatever its type. Each lookup resolves the
 * type through NotificationApplicationType, by constant name or by integer. If the type does not
 * resolve it returns an empty result; otherwise it filters the bean list by integer type. clear()
 * empties both collections together.
 */
package com.im.imsdk.appExt;

import android.util.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NotificationApplicationManager {

    private static final List<NotificationApplicationBean> applicationBeanList = new ArrayList<>();
    private static final ArraySet<String> applicationGroupIdList = new ArraySet<>();

    /**
     * Returns the backing set itself, so later adds and clear() show through it, and any change a
     * caller makes alters the registry.
     */
    public static Set<String> getApplicationGroupIdList() {
        return applicationGroupIdList;
    }

    /**
     * addApplication admits no repeated type and group id pair, so these ids are distinct and
     * equal those of getGroupIdsFromName for the same name.
     */
    public static List<String> getApplicationGroupIdList(String applicationNameType) {
        NotificationApplicationType applicationType = NotificationApplicationType.fromName(applicationNameType);
        List<String> imGroupIdList = new ArrayList<>();
        if (applicationType != null) {
            for (NotificationApplicationBean item : applicationBeanList) {
                if (item.applicationType == applicationType.getType())
                    imGroupIdList.add(item.imGroupID);
            }
        }
        return imGroupIdList;
    }

    /**
     * An empty id is ignored, and a null one throws from isEmpty. The duplicate check ignores
     * tenantId: (1, 3, "g1") then (2, 3, "g1") keeps only the tenant 1 bean. The type is not
     * validated, so a code with no enum constant is stored but no lookup returns it.
     */
    public static void addApplication(int tenantId, int applicationType, String imGroupID) {
        if (imGroupID.isEmpty())
            return;

        applicationGroupIdList.add(imGroupID);
        for (NotificationApplicationBean item : applicationBeanList) {
            if (item.applicationType == applicationType && item.imGroupID.equals(imGroupID)) {
                return;
            }
        }
        applicationBeanList.add(new NotificationApplicationBean(tenantId, applicationType, imGroupID));
    }

    public static void clear() {
        applicationBeanList.clear();
        applicationGroupIdList.clear();
    }

    public static Set<String> getGroupIdsFromName(String applicationNameType) {
        NotificationApplicationType applicationType = NotificationApplicationType.fromName(applicationNameType);
        ArraySet<String> imGroupIdList = new ArraySet<>();
        if (applicationType != null) {
            int applicationTypeInt = NotificationApplicationType.fromName(applicationNameType).getType();
            for (NotificationApplicationBean item : applicationBeanList) {
                if (item.applicationType == applicationTypeInt)
                    imGroupIdList.add(item.imGroupID);
            }
        }
        return imGroupIdList;
    }

    /**
     * The enum lookup only gates the filter: 11 has no constant, so it yields an empty set.
     */
    public static Set<String> getGroupIdsFromType(int applicationTypeInt) {
        NotificationApplicationType applicationType = NotificationApplicationType.fromType(applicationTypeInt);
        ArraySet<String> imGroupIdList = new ArraySet<>();
        if (applicationType != null) {
            for (NotificationApplicationBean item : applicationBeanList) {
                if (item.applicationType == applicationTypeInt)
                    imGroupIdList.add(item.imGroupID);
            }
        }
        return imGroupIdList;
    }

    public static Set<NotificationApplicationBean> getNotificationApplicationListFromName(String applicationNameType) {
        NotificationApplicationType applicationType = NotificationApplicationType.fromName(applicationNameType);
        ArraySet<NotificationApplicationBean> applicationList = new ArraySet<>();
        if (applicationType != null) {
            int applicationTypeInt = NotificationApplicationType.fromName(applicationNameType).getType();
            for (NotificationApplicationBean item : applicationBeanList) {
                if (item.applicationType == applicationTypeInt)
                    applicationList.add(item);
            }
        }
        return applicationList;
    }

    public static Set<NotificationApplicationBean> getNotificationApplicationListFromType(int applicationTypeInt) {
        NotificationApplicationType applicationType = NotificationApplicationType.fromType(applicationTypeInt);
        ArraySet<NotificationApplicationBean> applicationList = new ArraySet<>();
        if (applicationType != null) {
            for (NotificationApplicationBean item : applicationBeanList) {
                if (item.applicationType == applicationTypeInt)
                    applicationList.add(item);
            }
        }
        return applicationList;
    }
}
