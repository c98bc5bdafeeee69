/*
 * Encodes six employment states as codes 0 to 5, with TrialPeriod as 0 and NoContractRenewal as 5;
 * getEntries returns them in that order, so each code equals its list index.
 */
package com.android.steadywork.data.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkStatusEnum {

    //  试用期	 转正	 离职	离职	实习	无续约

    TrialPeriod(0),
    RegularEmployee(1),
    Resignation(2),
    LeaveOffice(3),
    Internship(4),
    NoContractRenewal(5);

    private static final EnumEntries<WorkStatusEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    WorkStatusEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<WorkStatusEnum> getEntries() {
        return ENTRIES;
    }

    public int getType() {
        return type;
    }
}
