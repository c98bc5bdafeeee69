/*
 * Turns the calendar home layout into live bindings. It maps the layout's views into a 30-slot
 * array, passes them to the parent constructor and attaches eight click listeners that forward to
 * the click proxy. It also keeps the date title text and the clear button's visibility in step
 * with the view model's two string fields. Pending work is tracked as bits in mDirtyFlags. Setters
 * and field-change callbacks OR bits in and request a rebind, and executeBindings takes the bits,
 * clears them and updates only the views those bits cover. The date title is two-way: text changes
 * in tvDateTitle are written back into viewModel.dateTitle.
 */
package com.android.steadywork.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.CalendarHomeViewModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

/**
 * Implementing the Listener interface lets all eight click listeners share one dispatch method,
 * _internalCallbackOnClick. Each listener tells it apart by the number it was built with.
 */
public class FragmentCalendarHomeBindingImpl extends FragmentCalendarHomeBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 11–29 for views that carry no binding expression. Slots
        // 0–10 hold the views that do carry one, found in the layout itself rather than through
        // this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyLayout, 11);
        sViewsWithIds.put(R.id.status_bar, 12);
        sViewsWithIds.put(R.id.cl_schedule_bar, 13);
        sViewsWithIds.put(R.id.iv_add_new_schedule, 14);
        sViewsWithIds.put(R.id.cl_meeting_bar, 15);
        sViewsWithIds.put(R.id.tv_calendar_meeting_title, 16);
        sViewsWithIds.put(R.id.iv_my_reservation, 17);
        sViewsWithIds.put(R.id.todoTitleLayout, 18);
        sViewsWithIds.put(R.id.todoTitle, 19);
        sViewsWithIds.put(R.id.iv_back, 20);
        sViewsWithIds.put(R.id.tab_layout, 21);
        sViewsWithIds.put(R.id.view_pager, 22);
        sViewsWithIds.put(R.id.searchLayout, 23);
        sViewsWithIds.put(R.id.searchTitleLayout, 24);
        sViewsWithIds.put(R.id.todo_iv_search, 25);
        sViewsWithIds.put(R.id.todo_edit_text, 26);
        sViewsWithIds.put(R.id.spline, 27);
        sViewsWithIds.put(R.id.smartRefreshLayout, 28);
        sViewsWithIds.put(R.id.recycleView, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    // InverseBindingListener

    private InverseBindingListener tvDateTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.dateTitle
            String viewModelDateTitleText = TextViewBindingAdapter.getTextString(tvDateTitle);
            // Inverse of: viewModel
            CalendarHomeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.getDateTitle
                StringObservableField viewModelDateTitle = viewModel.getDateTitle();
                if (viewModelDateTitle != null) {
                    viewModelDateTitle.set(viewModelDateTitleText);
                }
            }
        }
    };
    // State variables
    private long mDirtyFlags = -1L;

    public FragmentCalendarHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 30 covers slots 0 through 29, which is the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 reserves registration slot 0 for dateTitle and slot 1 for
        // searchKey, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (bindings[11] != null) ? com.android.steadywork.databinding.LayoutEmptySelectUserBinding.bind((android.view.View) bindings[11]) : null
            , (com.yz.fastimage.FastImageView) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[20]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[28]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[21]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (android.widget.EditText) bindings[26]
            , (com.yz.fastimage.FastImageView) bindings[8]
            , (com.yz.fastimage.FastImageView) bindings[25]
            , (com.yz.fastimage.FastImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            );
        // These tagged views had their tags used to locate them during mapping. Clearing the tags
        // here returns them to plain views, and setRootTag then attaches this binding to the root
        // view.
        this.ivMore.setTag(null);
        this.ivSearch.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.meetingBack.setTag(null);
        this.rlRoot.setTag(null);
        this.scheduleBack.setTag(null);
        this.todoAdd.setTag(null);
        this.todoIvClear.setTag(null);
        this.todoSearch.setTag(null);
        this.todoSearchCancel.setTag(null);
        this.tvDateTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        // Sets the full-refresh bit, so the first binding pass also attaches the listeners and the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, but every mask tested in executeBindings includes 0x20, so a
                // full refresh recomputes both the text and the visibility.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAppViewModel((com.android.steadywork.app.event.AppViewModel) variable);
        }
        else if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.CalendarHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mAppViewModel = AppViewModel;
    }
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick Click) {
        // Click handlers read mClick at click time, so the new proxy takes effect on the next
        // click even though no view is rebound for bit 0x8.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarHomeViewModel ViewModel) {
        // Bit 0x10 is inside both 0x31 and 0x32, so a new view model makes the next pass re-read
        // dateTitle and searchKey and move both field registrations to the new fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true tells the base
        // class to schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateTitle((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelSearchKey((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDateTitle(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelDateTitle, int fieldId) {
        // fieldId 0 means the whole field object changed, which is how a set on the string field
        // is reported.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKey(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelSearchKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them under the lock means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateTitleGet = null;
        // The default value 0 is never used stale, because the branch that reads it (mask 0x32) is
        // the same condition under which it is assigned below.
        int viewModelSearchKeyIsEmptyViewGONEViewVISIBLE = 0;
        com.android.steadywork.viewmodel.state.CalendarHomeViewModel viewModel = mViewModel;
        if ((0x33L & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel != null ? viewModel.dateTitle : null
                StringObservableField viewModelDateTitle = null;
                if (viewModel != null) {
                    viewModelDateTitle = viewModel.getDateTitle();
                }
                // Re-registers the change listener on the current field object and drops the
                // previous registration. Passing null clears slot 0 when there is no view model.
                updateRegistration(0, viewModelDateTitle);
                // read viewModel.dateTitle.get()
                if (viewModelDateTitle != null) {
                    viewModelDateTitleGet = viewModelDateTitle.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel != null ? viewModel.searchKey : null
                StringObservableField viewModelSearchKey = null;
                if (viewModel != null) {
                    viewModelSearchKey = viewModel.getSearchKey();
                }
                updateRegistration(1, viewModelSearchKey);
                // read TextUtils.isEmpty(viewModel.searchKey.get())
                boolean viewModelSearchKeyIsEmpty = TextUtils.isEmpty(viewModelSearchKey != null ? viewModelSearchKey.get() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    // These bits only mark which visibility was chosen, in the local copy of the
                    // flags.
                    if (viewModelSearchKeyIsEmpty) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // hide the clear button while the search key is empty
                viewModelSearchKeyIsEmptyViewGONEViewVISIBLE = viewModelSearchKeyIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // Example: a dateTitle-only change gives 0x1 & 0x32 = 0, so visibility is skipped, while
        // setViewModel gives 0x10 & 0x32 ≠ 0, so it is recomputed.
        if ((0x32L & dirtyFlags) != 0) {

            this.todoIvClear.setVisibility(viewModelSearchKeyIsEmptyViewGONEViewVISIBLE);
        }
        // Runs only on a full refresh. The listener objects never change, so attaching them once
        // is enough. The text watcher links tvDateTitle's text changes to the inverse listener
        // above.
        if ((0x20L & dirtyFlags) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivMore, mCallback3);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.ivSearch, mCallback2);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetingBack, mCallback4);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.scheduleBack, mCallback1);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.todoAdd, mCallback6);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.todoIvClear, mCallback7);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.todoSearch, mCallback5);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.todoSearchCancel, mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvDateTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvDateTitleandroidTextAttrChanged);
        }
        // With no view model, viewModelDateTitleGet stays null and that null is what gets passed
        // to setText.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateTitle, viewModelDateTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick clickProxy = mClick;
                // clickProxy.toCalendarList()
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.toCalendarList();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick clickProxy = mClick;
                // clickProxy.clearInput()
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clearInput();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick clickProxy = mClick;
                // clickProxy.todoSearch()
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.todoSearch();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick clickProxy = mClick;
                // clickProxy.clickFinish()
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickFinish();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick clickProxy = mClick;
                // clickProxy.clickFinish()
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickFinish();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick clickProxy = mClick;
                // clickProxy.addTodo()
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.addTodo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick clickProxy = mClick;
                // clickProxy.search()
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.search();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // clickProxy
                com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment.ProxyClick clickProxy = mClick;
                // clickProxy.clickCancelSearch()
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.clickCancelSearch();
                }
                break;
            }
        }
    }
}
