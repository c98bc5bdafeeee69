/*
 * Pairs one changed key with its new value, both Strings that stay null until set;
 * GroupListener.onGroupInfoChanged delivers a list of these.
 */
package com.im.imsdk.group;

/**
 * One changed group property of a group tips message.
 */
public class GroupInfoChangeItem {
    private String customInfoKey;
    private String valueChanged;

    public String getCustomInfoKey() {
        return customInfoKey;
    }

    public void setCustomInfoKey(String customInfoKey) {
        this.customInfoKey = customInfoKey;
    }

    public String getValueChanged() {
        return valueChanged;
    }

    public void setValueChanged(String valueChanged) {
        this.valueChanged = valueChanged;
    }
}
