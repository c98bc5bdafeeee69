/*
 * Holds the context of a message read-detail view: tab titles, the group and message ids, the
 * current tenant and IM user id, and a read count.
 */
package com.android.steadywork.viewmodel.state;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class ChatReadDetailViewModel extends BaseViewModel {
    /**
     * A plain list returned by reference, so titles added to it raise no change notification.
     */
    @NotNull
    private final List<String> tabArrays = new ArrayList<>();

    @NotNull
    private final StringObservableField groupId = new StringObservableField();

    @NotNull
    private final IntObservableField myTenantId = new IntObservableField();

    @NotNull
    private final StringObservableField myImUserId = new StringObservableField();

    @NotNull
    private final StringObservableField messageId = new StringObservableField();

    /**
     * Ids and the count start unset; each field is handed out by reference through its getter, and
     * callers write into it there.
     */
    @NotNull
    private final IntObservableField readCount = new IntObservableField();



    @NotNull
    public final StringObservableField getGroupId() {
        return groupId;
    }

    @NotNull
    public final StringObservableField getMessageId() {
        return messageId;
    }

    @NotNull
    public final StringObservableField getMyImUserId() {
        return myImUserId;
    }

    @NotNull
    public final IntObservableField getMyTenantId() {
        return myTenantId;
    }

    @NotNull
    public final IntObservableField getReadCount() {
        return readCount;
    }

    @NotNull
    public final List<String> getTabArrays() {
        return tabArrays;
    }



}
