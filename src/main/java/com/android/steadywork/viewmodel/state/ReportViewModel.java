/*
 * Keeps report input state: a bindable length counter and a list of selected local media pictures.
 */
package com.android.steadywork.viewmodel.state;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import org.jetbrains.annotations.NotNull;

public final class ReportViewModel extends BaseViewModel {

    @NotNull
    private final IntObservableField length;
    @NotNull
    private final List<LocalMedia> selectPicList;

    @NotNull
    public final IntObservableField getLength() {
        return this.length;
    }

    @NotNull
    public final List<LocalMedia> getSelectPicList() {
        return this.selectPicList;
    }

    public ReportViewModel() {
        super();
        this.length = new IntObservableField(0);
        // length starts at 0. The picture list starts empty and is returned by reference, so
        // callers add and remove pictures on that same list.
        this.selectPicList = new ArrayList<>();
    }
}
