package com.im.imsdk.v1;

import com.im.imsdk.message.ShareSchedulerElement;

import java.util.ArrayList;
import java.util.List;

/**
 * View of a shared schedule element; without the element the getters give empty values.
 */
public class V2TIMShareSchedulerElem extends V2TIMElem {

    public int getCalendarFestivalType() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return 0;
        }
        return ((ShareSchedulerElement) getElement()).getCalendarFestivalType();
    }

    public int getCalendarFestivalTypeId() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return 0;
        }
        return ((ShareSchedulerElement) getElement()).getCalendarFestivalTypeId();
    }

    public boolean getIsAllDay() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return false;
        }
        return ((ShareSchedulerElement) getElement()).isAllDay();
    }

    public String getCalendarName() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getCalendarName();
    }

    public String getCalendarColor() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getCalendarColor();
    }

    public String getTitle() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getTitle();
    }

    public String getRecordId() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getRecordId();
    }

    public String getStartDate() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getStartDate();
    }

    public String getEndDate() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getEndDate();
    }

    public String getRemark() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getRemark();
    }

    public String getLocation() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getLocation();
    }

    public String getMeetingRoom() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getMeetingRoom();
    }

    public List<String> getReceiverList() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return new ArrayList<>();
        }
        return ((ShareSchedulerElement) getElement()).getReceiverList();
    }

    public int getReceiverCount() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return 0;
        }
        return ((ShareSchedulerElement) getElement()).getReceiverCount();
    }

    public int getRepeat() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return 0;
        }
        return ((ShareSchedulerElement) getElement()).getRepeat();
    }

    public long getCalendarId() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return 0;
        }
        return ((ShareSchedulerElement) getElement()).getCalendarId();
    }

    public String getIconUrl() {
        if (!(getElement() instanceof ShareSchedulerElement)) {
            return "";
        }
        return ((ShareSchedulerElement) getElement()).getIconUrl();
    }
}
