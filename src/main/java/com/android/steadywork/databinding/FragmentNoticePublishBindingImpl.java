/*
 * Keeps the notice-publish form and a NoticePublishViewModel in step in both directions.
 * executeBindings copies the view model's content, author, targetsName and title fields into three
 * EditTexts and tvRange, and three InverseBindingListener objects copy typed text back into those
 * fields. Setters and onFieldChange record changes as bits in mDirtyFlags under a lock and request
 * a rebind. executeBindings then takes the bits and updates only the views whose masks match. Taps
 * on cl5 and tvRange go through _internalCallbackOnClick to whatever ProxyClick is stored at tap
 * time.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.steadywork.R;
import com.android.steadywork.viewmodel.state.NoticePublishViewModel;

public class FragmentNoticePublishBindingImpl extends FragmentNoticePublishBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null because the title bar in slot 7 is not handled as an include here; the constructor
     * wraps that view itself with LayoutTitleBinding.bind when it is present.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 24 of the 25-slot bindings array that mapBindings fills; slots 0
     * to 6 hold the views with binding expressions, which are found by tag and have those tags
     * cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.titleLayout, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_company, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSpinner, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.ivCompanyArrow, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_1, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_title_1, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_2, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_title_2, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_next_2, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_3, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_title_3, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.cl_4, 20);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_title_4, 21);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_title_5, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.ivAdd, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.rvFile, 24);
    }
    /**
     * Root LinearLayout from slot 0, kept so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Tap handler for cl5, built with source id 2, which _internalCallbackOnClick routes to
     * addFile.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback164;
    /**
     * Tap handler for tvRange, built with source id 1, which _internalCallbackOnClick routes to
     * clickSelectMember.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback163;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAnchorandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes etAnchor's text back into viewModel.author
            String textString = TextViewBindingAdapter.getTextString(etAnchor);
            // Read once into a local so a concurrent setViewModel cannot swap it between the null
            // check and the use; with no view model or a null author field, the typed text is
            // dropped.
            NoticePublishViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> author = viewModel.getAuthor();
                if (author != null) {
                    // Setting the field reaches onChangeViewModelAuthor (bit 0x2), and the rebind
                    // calls setText with the same string; TextViewBindingAdapter.setText returns
                    // early when the text is unchanged, which ends the round trip without moving
                    // the cursor.
                    author.set(textString);
                }
            }
        }
    };
    private InverseBindingListener etContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes etContent's text back into viewModel.content
            String textString = TextViewBindingAdapter.getTextString(etContent);
            // Same null handling as the author listener: without a view model or a content field,
            // the text is not stored.
            NoticePublishViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> content = viewModel.getContent();
                if (content != null) {
                    // Feeds bit 0x1 through onChangeViewModelContent, so only the content block of
                    // executeBindings runs again.
                    content.set(textString);
                }
            }
        }
    };
    private InverseBindingListener etTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes etTitle's text back into viewModel.title
            String textString = TextViewBindingAdapter.getTextString(etTitle);
            NoticePublishViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> title = viewModel.getTitle();
                if (title != null) {
                    // Feeds bit 0x8 through onChangeViewModelTitle, so only the title block of
                    // executeBindings runs again.
                    title.set(textString);
                }
            }
        }
    };

    public FragmentNoticePublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and gathers 25 slots, using tags for slots 0 to 6 and
        // sViewsWithIds for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentNoticePublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the updateRegistration ids 0 to 3 used
        // in executeBindings. The views follow the base constructor's order, not slot order: cl5
        // comes from slot 5, cl1 from slot 12, and the title bar is null when slot 7 is empty.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[23]
            , (com.yz.fastimage.FastImageView) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (bindings[7] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ScrollView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.cl5.setTag(null);
        this.etAnchor.setTag(null);
        this.etContent.setTag(null);
        this.etTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompany.setTag(null);
        this.tvRange.setTag(null);
        // Links the root view back to this binding so that a lookup of the binding from the root
        // finds it.
        setRootTag(root);
        // listeners
        mCallback164 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback163 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, in which all four fields are read and registered and all
        // listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the all-ones start value and any pending
                // bits. 0x40 alone is enough, because every mask tested in executeBindings (0x61,
                // 0x62, 0x64, 0x68, 0x40) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Looks only at this binding's own bits; pending work in titleLayout is not checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 9 are the same ids that setClick and setViewModel pass to notifyPropertyChanged.
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (3 == variableId) {
            setClick((com.android.steadywork.ui.fragment.notice.NoticePublishFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.NoticePublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.notice.NoticePublishFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings contains bit 0x10, so this rebind changes no view; the
            // new ProxyClick takes effect because _internalCallbackOnClick reads mClick on every
            // tap.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NoticePublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four field masks, so a new view model makes the next pass reread
            // and re-register content, author, targetsName and title; a null view model sets all
            // four texts to null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration (0 content, 1 author, 2
        // targetsName, 3 title). Returning true marks the change as handled and leads to a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelAuthor((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelTargetsName((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((me.hgj.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelContent, int fieldId) {
        // Only fieldId 0 marks content dirty; any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthor(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTargetsName(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelTargetsName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 makes only the 0x64 block run, so only tvRange is refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(me.hgj.jetpackmvvm.callback.databind.StringObservableField ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step; a field change during the pass sets new
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        java.lang.String viewModelAuthorGet = null;
        java.lang.String viewModelTargetsNameGet = null;
        java.lang.String viewModelTitleGet = null;
        // Read once so that all four blocks see the same view model even if setViewModel runs
        // meanwhile.
        com.android.steadywork.viewmodel.state.NoticePublishViewModel viewModel = mViewModel;

        // 0x61 is content 0x1 plus view model 0x20 plus full refresh 0x40. For example, typing in
        // etAnchor sets only 0x2, so this block is skipped and only the 0x62 block runs.
        if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.content
                    me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelContent1 = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelContent1 = viewModel.getContent();
                    }
                    // Moves slot 0's listener to the current content field; a null field just
                    // removes the listener, so the field of a replaced view model stops triggering
                    // rebinds.
                    updateRegistration(0, viewModelContent1);

                    if (viewModelContent1 != null) {
                        viewModelContentGet = viewModelContent1.get();
                    }
            }
        if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.author
                    me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelAuthor1 = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelAuthor1 = viewModel.getAuthor();
                    }
                    updateRegistration(1, viewModelAuthor1);

                    if (viewModelAuthor1 != null) {
                        viewModelAuthorGet = viewModelAuthor1.get();
                    }
            }
        if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.targetsName
                    me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelTargetsName1 = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelTargetsName1 = viewModel.getTargetsName();
                    }
                    updateRegistration(2, viewModelTargetsName1);

                    if (viewModelTargetsName1 != null) {
                        viewModelTargetsNameGet = viewModelTargetsName1.get();
                    }
            }
        if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.title
                    me.hgj.jetpackmvvm.callback.databind.StringObservableField viewModelTitle1 = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelTitle1 = viewModel.getTitle();
                    }
                    updateRegistration(3, viewModelTitle1);

                    if (viewModelTitle1 != null) {
                        viewModelTitleGet = viewModelTitle1.get();
                    }
            }
        // Runs only on a full refresh, since only invalidateAll sets 0x40. It attaches the click
        // handlers and the text watchers that feed the inverse listeners, and it sets tvCompany to
        // the company string resource followed by a colon.
        if ((dirtyFlags & 0x40L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.cl5, mCallback164);
            // Only the change listener is passed; the before, on and after callbacks are null, so
            // the watcher's only job is to call etAnchorandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAnchor, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
                    etAnchorandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
                    etContentandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null,
                    etTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, tvCompany.getResources().getString(R.string.company) + ":");
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvRange, mCallback163);
        }
        // Runs after the watchers exist on the first pass, so this setText can fire the inverse
        // listener, which writes the same text back into the field.
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAnchor, viewModelAuthorGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelContentGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, viewModelTitleGet);
        }
        // tvRange has no watcher, so targetsName flows one way only, from the view model to the
        // view.
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRange, viewModelTargetsNameGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // sourceId is the id given to each OnClickListener in the constructor; when mClick is
        // null, the tap is ignored.
        switch(sourceId) {
            case 2: {
                com.android.steadywork.ui.fragment.notice.NoticePublishFragment.ProxyClick Click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {
                    Click.addFile();
                }
                break;
            }
            case 1: {
                com.android.steadywork.ui.fragment.notice.NoticePublishFragment.ProxyClick Click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {
                    Click.clickSelectMember();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.author
        flag 2 (0x4L): viewModel.targetsName
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): click
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
