/*
 * Holds state for managing friend groups: a name for a group to create, a sort-mode flag that
 * starts false, and a list of ForwardUserBean in LiveData.
 */
package com.android.steadywork.viewmodel.state;

import androidx.lifecycle.MutableLiveData;

import com.android.steadywork.data.model.bean.chat.ForwardUserBean;

import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class ExternalFriendGroupManagerViewModel extends BaseViewModel {

    @NotNull
    private final StringObservableField createGroupName = new StringObservableField();

    @NotNull
    private final BooleanObservableField sortMode = new BooleanObservableField(false);

    /**
     * Holds no list until one is set, so observers and getValue see null first; set a whole new
     * list to notify observers, since editing it in place does not.
     */
    @NotNull
    private final MutableLiveData<List<ForwardUserBean>> forwardUserList = new MutableLiveData<>();

    @NotNull
    public final StringObservableField getCreateGroupName() {
        return createGroupName;
    }
    @NotNull
    public final MutableLiveData<List<ForwardUserBean>> getForwardUserList() {
        return forwardUserList;
    }

    @NotNull
    public final BooleanObservableField getSortMode() {
        return sortMode;
    }


}
