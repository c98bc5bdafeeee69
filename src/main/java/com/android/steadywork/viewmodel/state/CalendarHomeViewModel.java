/*
 * Shared state for a calendar home screen: the title of the selected date, separate tenant ids for
 * to-do and meeting views, the selected day, and search mode with its key.
 */
package com.android.steadywork.viewmodel.state;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.Calendar;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;
import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import org.jetbrains.annotations.NotNull;

public final class CalendarHomeViewModel extends BaseViewModel {
    //当前选择的日历标题
    @NotNull
    private final StringObservableField dateTitle = new StringObservableField();

    /**
     * To-do and meeting tenant ids are kept apart, so changing one view's tenant does not move the
     * other.
     */
    @NotNull
    private final IntObservableField todoTenantId = new IntObservableField();


    @NotNull
    private final IntObservableField meetTenantId = new IntObservableField();

    /**
     * UnPeekLiveData keeps an already-delivered Calendar from being replayed to observers that
     * subscribe later.
     */
    @NotNull
    private final UnPeekLiveData<Calendar> selectCalendar = new UnPeekLiveData<>();

    /**
     * Search starts off with an empty key, so a screen that has not searched reads "" rather than
     * null.
     */
    @NotNull
    private final BooleanObservableField isSearching = new BooleanObservableField(false);


    @NotNull
    private final StringObservableField searchKey = new StringObservableField("");

    @NotNull
    public final StringObservableField getDateTitle() {
        return dateTitle;
    }

    @NotNull
    public final IntObservableField getMeetTenantId() {
        return meetTenantId;
    }

    @NotNull
    public final StringObservableField getSearchKey() {
        return searchKey;
    }

    @NotNull
    public final UnPeekLiveData<Calendar> getSelectCalendar() {
        return selectCalendar;
    }

    @NotNull
    public final IntObservableField getTodoTenantId() {
        return todoTenantId;
    }

    @NotNull
    public final BooleanObservableField isSearching() {
        return isSearching;
    }

}
