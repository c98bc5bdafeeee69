/*
 * Base class for contact list rows: it extends the index-bar BaseIndexPinyinBean and keeps the
 * per-row flags that the ContactItem interface reads and writes. Each flag is a plain field with a
 * getter and setter. The meeting-remind flag and the show-in-bottom flag are final, so subclasses
 * cannot override them. Selected and hidden can be overridden.
 */
package com.android.steadywork.data.model.bean.contact;

import com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean.BaseIndexPinyinBean;


/**
 * 联系人数据基类
 *
 */
public abstract class BaseContactBean extends BaseIndexPinyinBean implements ContactItem {

    /**
     * 是否选中
     * 多选时选中表示联系人已经在右边部门里
     * 单选时选中表示单选选中人
     */
    private boolean isSelected;

    /**
     * 是否隐藏
     */
    private boolean isHide;

    /**
     * 是否是日程提醒选中的会议人
     */
    private boolean isMeetingRemindSelect;

    private boolean isShowInBottom = true;

    /**
     * The ContactItem accessors: the selected, hidden and meeting-remind state of the row
     * (FriendUserBean keeps its own selected and hidden flags).
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean isHide() {
        return isHide;
    }

    @Override
    public void setHide(boolean hide) {
        isHide = hide;
    }

    @Override
    public final boolean isMeetingRemindSelect() {
        return isMeetingRemindSelect;
    }

    @Override
    public final void setMeetingRemindSelect(boolean meetingRemindSelect) {
        isMeetingRemindSelect = meetingRemindSelect;
    }

    /**
     * Reads the flag that defaults to true. It stays true until setShowInBottom(false) is called.
     */
    public final boolean isShowInBottom() {
        return isShowInBottom;
    }

    public final void setShowInBottom(boolean showInBottom) {
        isShowInBottom = showInBottom;
    }
}
