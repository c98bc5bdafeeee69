/*
 * Holds contact-screen state: a thread-safe map of users keyed by string, an initialized flag that
 * starts false, and a tenant id.
 */
package com.android.steadywork.viewmodel.state;

import com.android.steadywork.data.model.bean.contact.ContactUserBean;

import java.util.concurrent.ConcurrentHashMap;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import org.jetbrains.annotations.NotNull;

//联系人界面管理 viewmodel
public final class ContactHomeViewModel extends BaseViewModel {

    /**
     * ConcurrentHashMap rejects null keys and values, so callers must check before putting;
     * several threads can change it without extra locking.
     */
    @NotNull
    private final ConcurrentHashMap<String, ContactUserBean> requestCreateFriendGroupUserMap = new ConcurrentHashMap<>();

    @NotNull
    private final BooleanObservableField isInited = new BooleanObservableField(false);


    @NotNull
    private final IntObservableField myTenantId = new IntObservableField();

    @NotNull
    public final IntObservableField getMyTenantId() {
        return myTenantId;
    }

    @NotNull
    public final BooleanObservableField isInited() {
        return isInited;
    }


    @NotNull
    public final ConcurrentHashMap<String, ContactUserBean> getRequestCreateFriendGroupUserMap() {
        return requestCreateFriendGroupUserMap;
    }




}
