/*
 * Fills in the subscriber-more binding. It maps the inflated layout's views into the base class
 * fields and keeps a bit mask of what must be refreshed. It pushes view model state into the views
 * when that mask is drained. Setting the click handler or the view model sets bits and asks for a
 * rebind, and so does a change in one of three watched BooleanObservableFields of the view model.
 * executeBindings then reads and clears the mask under the lock and updates only the views whose
 * bits were set. Seven click listeners carry source ids that _internalCallbackOnClick routes to
 * methods of the current click handler.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.subscription.SubscriberMoreFragment;
import com.android.steadywork.viewmodel.state.SubscriberMoreViewModel;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

/**
 * Implements OnClickListener.Listener so the listener objects built in the constructor call back
 * into _internalCallbackOnClick with their source id.
 */
public class FragmentSubscriberMoreBindingImpl extends FragmentSubscriberMoreBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending work. 0x1, 0x2 and 0x4 mark the visibility, star and no-disturb fields.
     * 0x8 marks the click handler, 0x10 the view model and 0x20 a full refresh. The constructor's
     * invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mSearchHistoryCallback;
    @Nullable
    private final View.OnClickListener mUnsubscribeCallback;
    @Nullable
    private final View.OnClickListener mDoDisturbCallback;
    @Nullable
    private final View.OnClickListener mSetStarCallback;
    @Nullable
    private final View.OnClickListener mProfileCallback;
    @Nullable
    private final View.OnClickListener mClickReportCallback;
    @Nullable
    private final View.OnClickListener mQrcodeCallback;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array for views that carry no binding
        // expression; slots 0 to 7 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 8);
        sViewsWithIds.put(R.id.constraintLayout2, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.tv_subscription_name, 11);
        sViewsWithIds.put(R.id.tv_subscriber_count, 12);
        sViewsWithIds.put(R.id.tv_subscription_id, 13);
        sViewsWithIds.put(R.id.split_line, 14);
        sViewsWithIds.put(R.id.img_right, 15);
        sViewsWithIds.put(R.id.tv_announcement_title, 16);
        sViewsWithIds.put(R.id.tv_description, 17);
        sViewsWithIds.put(R.id.view4, 18);
        sViewsWithIds.put(R.id.bv_qrcode, 19);
        sViewsWithIds.put(R.id.iv_qrcode, 20);
        sViewsWithIds.put(R.id.line, 21);
    }

    public FragmentSubscriberMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 22 slots, indexes 0 to 21,
        // which the private constructor casts into the base class fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22,
                sIncludes, sViewsWithIds));
    }

    private FragmentSubscriberMoreBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The local field count of 3 matches the three updateRegistration slots 0, 1 and 2; if
        // slot 8 is null, no LayoutTitleBinding is created and titleLayout is null.
        super(bindingComponent, root, 3
                , (com.android.steadywork.app.widget.button.CommonButton) bindings[7]
                , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[3]
                , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.yz.fastimage.FastImageView) bindings[15]
                , (com.yz.fastimage.FastImageView) bindings[10]
                , (com.yz.fastimage.FastImageView) bindings[20]
                , (android.view.View) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5]
                , (android.view.View) bindings[14]
                , bindings[8] != null ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[8]) : null
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[18]
                , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[6]
        );
        // These tags were used to locate the views during mapping and are cleared once the fields
        // hold them; setRootTag records this binding on the root so it can be found from the view
        // again.
        this.button.setTag(null);
        this.bvHistory.setTag(null);
        this.bvNotDisturb.setTag(null);
        this.bvShareQrcode.setTag(null);
        this.constraintLayout3.setTag(null);
        this.relativeLayout2.setTag(null);
        this.setStar.setTag(null);
        this.viewReport.setTag(null);
        setRootTag(root);
        // listeners
        mSearchHistoryCallback = new OnClickListener(this, 3);
        mUnsubscribeCallback = new OnClickListener(this, 7);
        mDoDisturbCallback = new OnClickListener(this, 4);
        mSetStarCallback = new OnClickListener(this, 5);
        mProfileCallback = new OnClickListener(this, 1);
        mClickReportCallback = new OnClickListener(this, 6);
        mQrcodeCallback = new OnClickListener(this, 2);
        // Sets the full-refresh bit so the first executeBindings attaches the listeners and reads
        // all three view model fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 alone is enough, because every mask tested in
            // executeBindings includes it, so all sections run.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x8 from setClick, which no view section
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 routes to setClick and 9 to setViewModel; any other id returns false to
        // tell the caller the variable is not part of this layout.
        if (3 == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
            setClick((com.android.steadywork.ui.fragment.subscription.SubscriberMoreFragment.ProxyClick) variable);
        } else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.SubscriberMoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable SubscriberMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x8 is in none of the masks in executeBindings, so a new handler changes no
            // view; the listeners read mClick at the moment of each click.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SubscriberMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in all three field masks, so a new view model makes executeBindings
            // re-read every field and move each registration to the new model's fields.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 visibility, 1 star, 2
        // no-disturb. A true return makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsVisMoreView((BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelIsStar((BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsNoDisturb((BooleanObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsVisMoreView(BooleanObservableField ViewModelIsVisMoreView, int fieldId) {
        // fieldId 0 is the change an observable field reports on set; any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(BooleanObservableField ViewModelIsStar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturb(BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the mask under the lock, so bits set while views are being updated
        // stay for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIsNoDisturbAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbJavaLangObjectNull = null;
        java.lang.String viewModelIsStarAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsStarJavaLangObjectNull = null;
        // Reads mViewModel once into a local so all three sections see the same model even if
        // setViewModel runs meanwhile.
        com.android.steadywork.viewmodel.state.SubscriberMoreViewModel viewModel = mViewModel;
        int viewModelIsVisMoreViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsVi = 0;

        // 0x37 joins the three field bits, the view model bit and the full-refresh bit; a pass
        // with only 0x8 set skips this block.
        if ((dirtyFlags & 0x37L) != 0) {


            // Runs when visibility changed (0x1), the view model changed (0x10) or a full refresh
            // (0x20) was asked for.
            if ((dirtyFlags & 0x31L) != 0) {
                BooleanObservableField viewModelIsVisMoreView = null;
                java.lang.Boolean viewModelIsVisMoreViewGet = null;

                    if (viewModel != null) {
                        // read viewModel.isVisMoreView()
                        viewModelIsVisMoreView = viewModel.isVisMoreView();
                    }
                    // Called even with a null field, so the listener on a previous model's field
                    // is dropped when the model is cleared or replaced.
                    updateRegistration(0, viewModelIsVisMoreView);

                    // A null field or a null value unboxes to false through safeUnbox, which
                    // leaves the three views VISIBLE; only true hides them with GONE.
                    if (viewModelIsVisMoreView != null) {
                        // read viewModel.isVisMoreView().get()
                        viewModelIsVisMoreViewGet = viewModelIsVisMoreView.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisMoreView().get())
                    boolean viewModelIsVisMoreViewSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVisMoreViewGet);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsVisMoreViewSafeUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.isVisMoreView().get() ? View.GONE : View.VISIBLE
                viewModelIsVisMoreViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsVi = viewModelIsVisMoreViewSafeUnbox ? View.GONE : View.VISIBLE;
            }
            // Same pattern for the star field in slot 1: true picks switch_on.png, while false or
            // null picks switch_off.png.
            if ((dirtyFlags & 0x32L) != 0) {
                BooleanObservableField viewModelIsStar = null;
                java.lang.Boolean viewModelIsStarGet = null;

                    if (viewModel != null) {
                        // read viewModel.isStar()
                        viewModelIsStar = viewModel.isStar();
                    }
                    updateRegistration(1, viewModelIsStar);

                    if (viewModelIsStar != null) {
                        // read viewModel.isStar().get()
                        viewModelIsStarGet = viewModelIsStar.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isStar().get())
                    boolean viewModelIsStarSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsStarGet);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsStarSafeUnbox) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.isStar().get() ? "switch_on.png" : "switch_off.png"
                viewModelIsStarAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsStarJavaLangObjectNull = ((viewModelIsStarSafeUnbox) ? ("switch_on.png") : ("switch_off.png"));
            }
            // The no-disturb field in slot 2 is mapped to the same two icon names in the same way.
            if ((dirtyFlags & 0x34L) != 0) {
                BooleanObservableField viewModelIsNoDisturb = null;
                java.lang.Boolean viewModelIsNoDisturbGet = null;

                    if (viewModel != null) {
                        // read viewModel.isNoDisturb()
                        viewModelIsNoDisturb = viewModel.isNoDisturb();
                    }
                    updateRegistration(2, viewModelIsNoDisturb);

                    if (viewModelIsNoDisturb != null) {
                        // read viewModel.isNoDisturb().get()
                        viewModelIsNoDisturbGet = viewModelIsNoDisturb.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNoDisturb().get())
                    boolean viewModelIsNoDisturbSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNoDisturbGet);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsNoDisturbSafeUnbox) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.isNoDisturb().get() ? "switch_on.png" : "switch_off.png"
                viewModelIsNoDisturbAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbJavaLangObjectNull = ((viewModelIsNoDisturbSafeUnbox) ? ("switch_on.png") : ("switch_off.png"));
            }
        }
        // Listeners are attached only on a full refresh; they are built once and read the handler
        // at each click, so a new handler needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.button, this.mUnsubscribeCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvHistory, this.mSearchHistoryCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvNotDisturb, this.mDoDisturbCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.bvShareQrcode, this.mQrcodeCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.constraintLayout3, this.mProfileCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.setStar, this.mSetStarCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.viewReport, this.mClickReportCallback);
        }
        // One visibility value drives the unsubscribe button, the history row and the no-disturb
        // row together; for example, isVisMoreView true sets all three to GONE.
        if ((dirtyFlags & 0x31L) != 0) {

            this.button.setVisibility(viewModelIsVisMoreViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsVi);
            this.bvHistory.setVisibility(viewModelIsVisMoreViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsVi);
            this.bvNotDisturb.setVisibility(viewModelIsVisMoreViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsVi);
        }
        // The no-disturb and star rows update only on their own bit, the view model bit or a full
        // refresh, so a star change leaves the no-disturb row alone.
        if ((dirtyFlags & 0x34L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.bvNotDisturb, viewModelIsNoDisturbAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsNoDisturbJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.databindRightIconName(this.setStar, viewModelIsStarAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsStarJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // With no click handler set, every case does nothing. For example, source id 7 comes from
        // the unsubscribe button and calls unsubscribe.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.searchHistory();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.unsubscribe();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.doDisturb();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.setStar();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.clickReport();
                }
                break;
            }
            // Source id 1 comes from constraintLayout3, the only ConstraintLayout that gets a
            // listener.
            case 1: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.profile();
                }
                break;
            }
            // Source id 2 belongs to the share-qrcode row; the bvQrcode layout gets no listener in
            // this class.
            case 2: {
                // localize variables for thread safety
                SubscriberMoreFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.qrcode();
                }
                break;
            }
        }
    }
}
