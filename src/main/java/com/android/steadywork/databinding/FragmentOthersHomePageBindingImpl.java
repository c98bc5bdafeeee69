/*
 * Binds the other-person home page layout to an OthersHomePageViewModel and a ProxyClick handler.
 * It turns the view model's boolean observable fields, its isLeaveOffice and isMyself getters and
 * its ContactUserBean LiveData into view visibility, text, images and colours. Setters and change
 * callbacks only set bits in the shared mDirtyFlags field under a lock and request a rebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose masks match,
 * and writes them to the views. Clicks on six views go through one listener per source id into
 * _internalCallbackOnClick, which forwards to whatever ProxyClick is set at the moment of the tap.
 */
package com.android.steadywork.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.android.steadywork.R;
import com.android.steadywork.app.config.AppConfig;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.android.steadywork.viewmodel.state.OthersHomePageViewModel;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;

/**
 * Implements the Listener interface so that each per-view OnClickListener built in the constructor
 * can call back into _internalCallbackOnClick, passing the integer source id it was created with.
 */
public class FragmentOthersHomePageBindingImpl extends FragmentOthersHomePageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings handles no include entries here; the title layout in slot 26 is bound
     * directly in the constructor through LayoutTitleBinding.bind instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 26 to 41, for views that carry an id but no
     * binding-expression tag; slots 0 to 25 are located through the layout's own tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slots run from 26 to 41 with no gaps, which is why the array size passed to
        // mapBindings is 42, one past the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 26);
        sViewsWithIds.put(R.id.waterView, 27);
        sViewsWithIds.put(R.id.cl_firstName, 28);
        sViewsWithIds.put(R.id.tv_leave_office, 29);
        sViewsWithIds.put(R.id.tv_leave_office_desc, 30);
        sViewsWithIds.put(R.id.cl_company_post, 31);
        sViewsWithIds.put(R.id.view_space_1, 32);
        sViewsWithIds.put(R.id.view_space_2, 33);
        sViewsWithIds.put(R.id.tv_department_title, 34);
        sViewsWithIds.put(R.id.tv_department, 35);
        sViewsWithIds.put(R.id.tv_department_chain, 36);
        sViewsWithIds.put(R.id.iv_department_next, 37);
        sViewsWithIds.put(R.id.line, 38);
        sViewsWithIds.put(R.id.cl_show_more_department, 39);
        sViewsWithIds.put(R.id.recyclerView_more_department, 40);
        sViewsWithIds.put(R.id.cl_bottom, 41);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Scroll container whose background colour switches on isLeaveOffice.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    /**
     * Section that is hidden for a person who has left, the opposite of mboundView5.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    /**
     * Shows the mood image named by the contact bean.
     */
    @NonNull
    private final com.yz.fastimage.FastImageView mboundView12;
    /**
     * Shows the mood text from the contact bean.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Clickable container whose taps reach ProxyClick.clickDepartment through source id 6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * Section that is shown only for a person who has left.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The field suffixes do not match the source ids set in the constructor; for example
     * mCallback6 carries id 1, and mCallback1 carries id 6. When tracing a click, follow the id,
     * not the field name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    // State field.
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated view tree from root and fills a 42-slot array, using layout
     * tags for bound views and sViewsWithIds for views found only by id.
     */
    public FragmentOthersHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to the base class is the number of local observable slots, matching cases 0 to
     * 9 in onFieldChange. Each mapped view is cast to its declared type and handed to the
     * base-class fields.
     */
    private FragmentOthersHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If mapBindings leaves the title slot null, the title binding becomes null rather than
        // calling bind on a null view.
        super(bindingComponent, root, 10
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[24]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[25]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (com.yz.fastimage.FastImageView) bindings[37]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.view.View) bindings[38]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (bindings[26] != null) ? com.android.steadywork.databinding.LayoutTitleBinding.bind((View) bindings[26]) : null
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.android.steadywork.app.widget.groupedControls.BaseView1) bindings[16]
            , (com.android.steadywork.app.widget.groupedControls.BaseView1) bindings[19]
            , (com.android.steadywork.app.widget.groupedControls.BaseView1) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[27]
            );
        // setTag(null) clears the binding markers that the layout placed on these views, after
        // mapBindings has already used them to find the views.
        this.btnCallVideo.setTag(null);
        this.btnCallVoice.setTag(null);
        this.btnSendMessage.setTag(null);
        this.clLastName.setTag(null);
        this.clMoreDepartment.setTag(null);
        this.imgHeader.setTag(null);
        this.ivGender1.setTag(null);
        this.llStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (com.yz.fastimage.FastImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCompany.setTag(null);
        this.tvFirstName.setTag(null);
        this.tvLastName.setTag(null);
        this.tvMoodTime.setTag(null);
        this.tvPost.setTag(null);
        this.viewDepartment.setTag(null);
        this.viewEnglish.setTag(null);
        this.viewLeader.setTag(null);
        this.viewPhone.setTag(null);
        this.viewSchedule.setTag(null);
        this.viewSetUserAlias.setTag(null);
        // Stores this binding on the root view, so that the binding can be looked up again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        // The second constructor argument is the source id that _internalCallbackOnClick switches
        // on. mCallback3 above carries 5, and this one carries 1, which is the avatar tap.
        mCallback6 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Called last, so that the first executeBindings runs after every view field and listener
        // has been assigned.
        invalidateAll();
    }

    /**
     * Assigns, rather than ORs, the single bit 0x1000, which every mask tested in executeBindings
     * includes. The next pass therefore recomputes and writes every value and attaches the click
     * listeners. This also replaces the all-ones starting value of mDirtyFlags. Bit layout: 0x1 to
     * 0x200 are observable slots 0 to 9, 0x400 is the Click variable, 0x800 is the viewModel
     * variable and 0x1000 is a full refresh. Higher bits are only set during a pass, to record
     * which branch was taken.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as every writer of mDirtyFlags; any set bit, including the Click-only
        // bit 0x400, counts as pending.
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
        // 3: Click
        if (3 == variableId) {
            // A value of the wrong type fails here with a ClassCastException, and no dirty bit is
            // set.
            setClick((com.android.steadywork.ui.fragment.contact.OthersHomePageFragment.ProxyClick) variable);
        }
        // 9: viewModel
        else if (9 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.OthersHomePageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x400, which no mask in executeBindings tests, so the rebind it requests writes
     * nothing to the views. The listeners read mClick only when a tap arrives, so a new handler
     * takes effect on the next tap without any view update.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.contact.OthersHomePageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is part of every recompute mask, so a new view model, or null, recomputes every
     * value. Each observable slot is re-registered against the new model's fields, replacing the
     * old model's observers. With null, every getter is skipped, flags read as false and strings
     * as null.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OthersHomePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the first argument given to updateRegistration or updateLiveDataRegistration
     * in executeBindings: 7 is the contactUserBean LiveData, and 0 to 6, 8 and 9 are boolean
     * fields. A true result makes the base class schedule a rebind; an unknown id returns false
     * and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowHeadPortrait((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelShowCompany((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelShowCallVoiceButton((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelShowPost((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelShowDepartment((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelShowNameSex((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelShowSupervisor((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelContactUserBean((androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.contact.ContactUserBean>) object, fieldId);
            case 8 :
                return onChangeViewModelShowEnglishName((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelShowPhoneNo((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id for a change of the whole observable, and any other property id leaves
     * the flags alone. Example: showHeadPortrait flipping adds 0x1, so the next pass recomputes
     * only the 0x1801 block and rewrites only the imgHeader visibility.
     */
    private boolean onChangeViewModelShowHeadPortrait(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowHeadPortrait, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 only reaches the company text, and only for a person still in office, because the
     * showCompany read is gated on that.
     */
    private boolean onChangeViewModelShowCompany(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both call buttons, since the video button also depends on
     * showCallVoiceButton.
     */
    private boolean onChangeViewModelShowCallVoiceButton(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowCallVoiceButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives only the tvPost visibility.
     */
    private boolean onChangeViewModelShowPost(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowPost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives both department views together.
     */
    private boolean onChangeViewModelShowDepartment(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowDepartment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives only the gender icon's visibility; its image comes from the contact bean.
     */
    private boolean onChangeViewModelShowNameSex(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowNameSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives only the leader row's visibility.
     */
    private boolean onChangeViewModelShowSupervisor(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowSupervisor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 recomputes everything taken from the contact bean: the avatar, names, mood, the
     * alias row and the external-friend rules. It also re-reads isLeaveOffice, which the alias
     * rule needs.
     */
    private boolean onChangeViewModelContactUserBean(androidx.lifecycle.MutableLiveData<com.android.steadywork.data.model.bean.contact.ContactUserBean> ViewModelContactUserBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives only the English-name row.
     */
    private boolean onChangeViewModelShowEnglishName(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowEnglishName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives only the phone row.
     */
    private boolean onChangeViewModelShowPhoneNo(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelShowPhoneNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it computes values, each block guarded by the mask of the inputs
     * it depends on. Then it writes them, each view update guarded by the same mask. A value left
     * at its placeholder because its block was skipped is therefore never written.
     */
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass, even if setViewModel runs meanwhile.
        OthersHomePageViewModel viewModel = mViewModel;
        boolean notExternalFriend;
        boolean notExternalFriend1;
        int scrollBackgroundColor;
        String moodDuringTime;
        int viewLeaderVisibility;
        String genderImgName;
        String moodString;
        int tvPostVisibility;
        int ivGender1Visibility;
        ContactUserBean contactUserBeanValue;
        int viewPhoneVisibility;
        int btnCallVoiceVisibility;
        int tvLastNameTextColor;
        int mboundView10Visibility;
        int mboundView5Visibility;
        int tvFirstNameTextColor;
        boolean showCallVoiceButton;
        String moodImage;
        boolean notLeaveOffice;
        int btnSendMessageVisibility;
        String avatar;
        int viewEnglishVisibility;
        int imgHeaderVisibility;
        String supervisorName;
        String englishName;
        int departmentVisibility;

        // 0x1bff is every input bit except 0x400. When only Click changed, all values take
        // defaults and no write guard below fires.
        if ((dirtyFlags & 0x1bffL) != 0) {

            // Mask 0x1801 means a full refresh, a new view model, or showHeadPortrait changed.
            // updateRegistration(0, ...) moves slot 0's observer to whatever field the current
            // model returns, so later changes come back through case 0 of onFieldChange.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read viewModel.showHeadPortrait
                BooleanObservableField viewModelShowHeadPortrait = (viewModel != null) ? viewModel.getShowHeadPortrait() : null;
                updateRegistration(0, viewModelShowHeadPortrait);
                // safeUnbox turns a null Boolean into false, so a missing model or field hides the
                // header image.
                boolean showHeadPortrait = safeUnbox((viewModelShowHeadPortrait != null) ? viewModelShowHeadPortrait.get() : null);
                if ((dirtyFlags & 0x1801L) != 0) {
                    dirtyFlags |= showHeadPortrait ? 68719476736L : 34359738368L;
                }
                imgHeaderVisibility = showHeadPortrait ? View.VISIBLE : View.GONE;
            }
            else {
                // 0 is also the value of View.VISIBLE, but this placeholder is never written,
                // because the write guard for imgHeader uses the same 0x1801 mask.
                imgHeaderVisibility = 0;
            }

            // isLeaveOffice is a plain getter, not an observable, so it is re-read whenever
            // something depending on it is dirty: the model or a full refresh (colours and
            // sections), contactUserBean 0x80 (alias row), or showCompany 0x2 (company text). A
            // null model counts as still in office.
            if ((dirtyFlags & 0x1882L) != 0) {
                // read viewModel.isLeaveOffice
                boolean viewModelIsLeaveOffice = (viewModel != null) ? viewModel.isLeaveOffice() : false;
                // Colours and section visibility are recomputed and written only for 0x1800, so a
                // contact or showCompany change alone leaves them as they are.
                if ((dirtyFlags & 0x1800L) != 0) {
                    dirtyFlags |= viewModelIsLeaveOffice ? 1445659878499549184L : 722829939249774592L;
                }
                if ((dirtyFlags & 0x1800L) != 0) {
                    // read viewModel.isLeaveOffice ? @color/bg_color_F2F4F7 : @color/bg_color_FFFFFF
                    scrollBackgroundColor = viewModelIsLeaveOffice ? getColorFromResource(mboundView1, R.color.bg_color_F2F4F7) : getColorFromResource(mboundView1, R.color.bg_color_FFFFFF);
                    // Example: for a person who has left, the scroll background and both name
                    // colours take the first resource of each pair, mboundView10 becomes GONE and
                    // mboundView5 VISIBLE; for anyone else it is the reverse.
                    mboundView10Visibility = viewModelIsLeaveOffice ? View.GONE : View.VISIBLE;
                    // read viewModel.isLeaveOffice ? @color/text_color_999999 : @color/text_color_2D2D2D
                    tvLastNameTextColor = viewModelIsLeaveOffice ? getColorFromResource(this.tvLastName, R.color.text_color_999999) : getColorFromResource(this.tvLastName, R.color.text_color_2D2D2D);
                    mboundView5Visibility = viewModelIsLeaveOffice ? View.VISIBLE : View.GONE;
                    tvFirstNameTextColor = viewModelIsLeaveOffice ? getColorFromResource(this.tvFirstName, R.color.text_color_999999) : getColorFromResource(this.tvFirstName, R.color.text_color_2D2D2D);
                }
                else {
                    scrollBackgroundColor = 0;
                    mboundView10Visibility = 0;
                    tvFirstNameTextColor = 0;
                    tvLastNameTextColor = 0;
                    mboundView5Visibility = 0;
                }
                // read !viewModel.isLeaveOffice
                notLeaveOffice = !viewModelIsLeaveOffice;
                if ((dirtyFlags & 0x1880L) != 0) {
                    // For someone in office this sets bit 0x10000000000, which is what enables the
                    // userAlias read further down.
                    dirtyFlags |= !viewModelIsLeaveOffice ? 0x10000000000L : 0x8000000000L;
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    // For someone in office this sets bit 0x1000000000000, which enables reading
                    // and registering showCompany further down; otherwise the company text stays
                    // hidden.
                    dirtyFlags |= !viewModelIsLeaveOffice ? 0x1000000000000L : 0x800000000000L;
                }
            }
            else {
                scrollBackgroundColor = 0;
                mboundView10Visibility = 0;
                tvFirstNameTextColor = 0;
                notLeaveOffice = false;
                tvLastNameTextColor = 0;
                mboundView5Visibility = 0;
            }

            // isMyself is re-read only on a new model or a full refresh; viewing one's own page
            // hides the send-message button.
            if ((dirtyFlags & 0x1800L) != 0) {
                // read viewModel.isMyself
                boolean viewModelIsMyself = (viewModel != null) ? viewModel.isMyself() : false;
                if ((dirtyFlags & 0x1800L) != 0) {
                    dirtyFlags |= viewModelIsMyself ? 18014398509481984L : 9007199254740992L;
                }
                btnSendMessageVisibility = viewModelIsMyself ? View.GONE : View.VISIBLE;
            }
            else {
                btnSendMessageVisibility = 0;
            }

            // The unboxed boolean is kept outside this block because the video-button rule below
            // also needs it.
            if ((dirtyFlags & 0x1804L) != 0) {
                // read viewModel.showCallVoiceButton
                BooleanObservableField viewModelShowCallVoiceButton = (viewModel != null) ? viewModel.getShowCallVoiceButton() : null;
                updateRegistration(2, viewModelShowCallVoiceButton);
                showCallVoiceButton = safeUnbox((viewModelShowCallVoiceButton != null) ? viewModelShowCallVoiceButton.get() : null);
                if ((dirtyFlags & 0x1804L) != 0) {
                    // The true branch sets bits that include 0x400000000, the bit that enables
                    // reading AppConfig.enableVideoCall further down.
                    dirtyFlags |= showCallVoiceButton ? 17448304640L : 8724152320L;
                }
                btnCallVoiceVisibility = showCallVoiceButton ? View.VISIBLE : View.GONE;
            }
            else {
                showCallVoiceButton = false;
                btnCallVoiceVisibility = 0;
            }

            if ((dirtyFlags & 0x1808L) != 0) {
                // read viewModel.showPost
                BooleanObservableField viewModelShowPost = (viewModel != null) ? viewModel.getShowPost() : null;
                updateRegistration(3, viewModelShowPost);
                boolean showPost = safeUnbox((viewModelShowPost != null) ? viewModelShowPost.get() : null);
                if ((dirtyFlags & 0x1808L) != 0) {
                    dirtyFlags |= showPost ? 65536L : 32768L;
                }
                tvPostVisibility = showPost ? View.VISIBLE : View.GONE;
            }
            else {
                tvPostVisibility = 0;
            }

            // One visibility value is written to both clMoreDepartment and viewDepartment, so the
            // two always show or hide together.
            if ((dirtyFlags & 0x1810L) != 0) {
                // read viewModel.showDepartment
                BooleanObservableField viewModelShowDepartment = (viewModel != null) ? viewModel.getShowDepartment() : null;
                updateRegistration(4, viewModelShowDepartment);
                boolean showDepartment = safeUnbox((viewModelShowDepartment != null) ? viewModelShowDepartment.get() : null);
                if ((dirtyFlags & 0x1810L) != 0) {
                    dirtyFlags |= showDepartment ? 17592186044416L : 8796093022208L;
                }
                departmentVisibility = showDepartment ? View.VISIBLE : View.GONE;
            }
            else {
                departmentVisibility = 0;
            }

            // Controls only whether the gender icon shows; the icon name itself comes from the
            // contact bean.
            if ((dirtyFlags & 0x1820L) != 0) {
                // read viewModel.showNameSex
                BooleanObservableField viewModelShowNameSex = (viewModel != null) ? viewModel.getShowNameSex() : null;
                updateRegistration(5, viewModelShowNameSex);
                boolean showNameSex = safeUnbox((viewModelShowNameSex != null) ? viewModelShowNameSex.get() : null);
                if ((dirtyFlags & 0x1820L) != 0) {
                    dirtyFlags |= showNameSex ? 16384L : 8192L;
                }
                ivGender1Visibility = showNameSex ? View.VISIBLE : View.GONE;
            }
            else {
                ivGender1Visibility = 0;
            }

            // Controls the leader row; its right-hand text, the supervisor name, comes from the
            // contact bean.
            if ((dirtyFlags & 0x1840L) != 0) {
                // read viewModel.showSupervisor
                BooleanObservableField viewModelShowSupervisor = (viewModel != null) ? viewModel.getShowSupervisor() : null;
                updateRegistration(6, viewModelShowSupervisor);
                boolean showSupervisor = safeUnbox((viewModelShowSupervisor != null) ? viewModelShowSupervisor.get() : null);
                if ((dirtyFlags & 0x1840L) != 0) {
                    dirtyFlags |= showSupervisor ? 72057594037927936L : 36028797018963968L;
                }
                viewLeaderVisibility = showSupervisor ? View.VISIBLE : View.GONE;
            }
            else {
                viewLeaderVisibility = 0;
            }

            // updateLiveDataRegistration observes the LiveData in slot 7; the library delivers
            // these updates only while the binding has a lifecycle owner. getValue is null before
            // any value is set, which gives null texts and treats the person as not an external
            // friend.
            if ((dirtyFlags & 0x1880L) != 0) {
                // read viewModel.contactUserBean
                LiveData<ContactUserBean> viewModelContactUserBean = (viewModel != null) ? viewModel.getContactUserBean() : null;
                updateLiveDataRegistration(7, viewModelContactUserBean);
                contactUserBeanValue = (viewModelContactUserBean != null) ? viewModelContactUserBean.getValue() : null;
                boolean externalFriend;
                boolean externalFriend1;
                // Each text, image name and flag is taken from the same bean snapshot, so one pass
                // never mixes two bean values.
                if (contactUserBeanValue != null) {
                    supervisorName = contactUserBeanValue.getSupervisorName();
                    moodImage = contactUserBeanValue.getMoodImage();
                    moodDuringTime = contactUserBeanValue.getMoodDuringTime();
                    externalFriend = contactUserBeanValue.isExternalFriend();
                    genderImgName = contactUserBeanValue.getGenderImgName();
                    englishName = contactUserBeanValue.getEnglishName();
                    avatar = contactUserBeanValue.getAvatar();
                    moodString = contactUserBeanValue.getMoodString();
                    // Both external-friend values come from the same getter: the first gates the
                    // mood-time text, the second the mood row.
                    externalFriend1 = contactUserBeanValue.isExternalFriend();
                }
                else {
                    supervisorName = null;
                    moodImage = null;
                    moodDuringTime = null;
                    externalFriend = false;
                    genderImgName = null;
                    englishName = null;
                    avatar = null;
                    moodString = null;
                    externalFriend1 = false;
                }
                // The negations are what the later rules use: a person who is not an external
                // friend may show mood details.
                notExternalFriend = !externalFriend;
                notExternalFriend1 = !externalFriend1;
                if ((dirtyFlags & 0x1880L) != 0) {
                    // Not being an external friend sets bit 0x4000000000000 here, or 0x40000 on
                    // the next check; either one enables the moodStatus comparison below.
                    dirtyFlags |= !externalFriend ? 1125899906842624L : 562949953421312L;
                }
                if ((dirtyFlags & 0x1880L) != 0) {
                    dirtyFlags |= !externalFriend1 ? 262144L : 131072L;
                }
            }
            else {
                contactUserBeanValue = null;
                supervisorName = null;
                moodImage = null;
                moodDuringTime = null;
                genderImgName = null;
                englishName = null;
                avatar = null;
                moodString = null;
                notExternalFriend = false;
                notExternalFriend1 = false;
            }

            // Controls only whether the English-name row shows; its text comes from the contact
            // bean.
            if ((dirtyFlags & 0x1900L) != 0) {
                // read viewModel.showEnglishName
                BooleanObservableField viewModelShowEnglishName = (viewModel != null) ? viewModel.getShowEnglishName() : null;
                updateRegistration(8, viewModelShowEnglishName);
                boolean showEnglishName = safeUnbox((viewModelShowEnglishName != null) ? viewModelShowEnglishName.get() : null);
                if ((dirtyFlags & 0x1900L) != 0) {
                    dirtyFlags |= showEnglishName ? 16777216L : 8388608L;
                }
                viewEnglishVisibility = showEnglishName ? View.VISIBLE : View.GONE;
            }
            else {
                viewEnglishVisibility = 0;
            }

            // Controls only whether the phone row shows; tapping it goes to clickCallPhone.
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read viewModel.showPhoneNo
                BooleanObservableField viewModelShowPhoneNo = (viewModel != null) ? viewModel.getShowPhoneNo() : null;
                updateRegistration(9, viewModelShowPhoneNo);
                boolean showPhoneNo = safeUnbox((viewModelShowPhoneNo != null) ? viewModelShowPhoneNo.get() : null);
                if ((dirtyFlags & 0x1a00L) != 0) {
                    dirtyFlags |= showPhoneNo ? 1073741824L : 536870912L;
                }
                viewPhoneVisibility = showPhoneNo ? View.VISIBLE : View.GONE;
            }
            else {
                viewPhoneVisibility = 0;
            }
        }
        else {
            // Placeholders for a pass with no recompute input; no write guard below can fire in
            // that case.
            btnCallVoiceVisibility = 0;
            genderImgName = null;
            moodString = null;
            englishName = null;
            moodDuringTime = null;
            departmentVisibility = 0;
            avatar = null;
            supervisorName = null;
            imgHeaderVisibility = 0;
            btnSendMessageVisibility = 0;
            mboundView10Visibility = 0;
            tvFirstNameTextColor = 0;
            moodImage = null;
            tvLastNameTextColor = 0;
            mboundView5Visibility = 0;
            showCallVoiceButton = false;
            contactUserBeanValue = null;
            scrollBackgroundColor = 0;
            notLeaveOffice = false;
            viewPhoneVisibility = 0;
            viewLeaderVisibility = 0;
            viewEnglishVisibility = 0;
            tvPostVisibility = 0;
            ivGender1Visibility = 0;
            notExternalFriend = false;
            notExternalFriend1 = false;
        }
        // batch finished

        // read viewModel.contactUserBean.moodStatus > 0
        boolean moodStatusPositive;
        // Runs only for a person who is not an external friend, and then compares getMoodStatus
        // with 0; a null bean counts as 0. Example: moodStatus 2 with isExternalFriend false gives
        // true, while moodStatus 0 gives false.
        if ((dirtyFlags & 0x4000000040000L) != 0 && ((contactUserBeanValue != null) ? contactUserBeanValue.getMoodStatus() : 0) > 0) {
            moodStatusPositive = true;
        }
        else {
            moodStatusPositive = false;
        }

        // read !TextUtils.isEmpty(viewModel.contactUserBean.userAlias)
        boolean hasUserAlias;
        // Runs only for someone in office; TextUtils.isEmpty treats a null alias and a zero-length
        // alias alike, so both hide the alias row.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            hasUserAlias = !TextUtils.isEmpty((contactUserBeanValue != null) ? contactUserBeanValue.getUserAlias() : null);
        }
        else {
            hasUserAlias = false;
        }

        boolean showCompany;
        // Read and registered in slot 1 only while the person is in office; otherwise showCompany
        // stays false, so the company text is hidden.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            // read viewModel.showCompany
            BooleanObservableField viewModelShowCompany = (viewModel != null) ? viewModel.getShowCompany() : null;
            updateRegistration(1, viewModelShowCompany);
            showCompany = safeUnbox((viewModelShowCompany != null) ? viewModelShowCompany.get() : null);
        }
        else {
            showCompany = false;
        }

        boolean enableVideoCall;
        // AppConfig.enableVideoCall is a static value, read only when the voice button is shown.
        // It is not observed, so a change to it appears only after some other input triggers a
        // rebind.
        if ((dirtyFlags & 0x400000000L) != 0) {
            enableVideoCall = AppConfig.enableVideoCall;
        }
        else {
            enableVideoCall = false;
        }

        int llStatusVisibility;
        int clLastNameVisibility;
        int tvMoodTimeVisibility;
        // llStatus shows only for a non-external friend whose moodStatus is above 0, and
        // tvMoodTime uses the same test. clLastName shows only for someone in office with a
        // non-empty alias. Example: in office, alias set, external friend: the alias row is
        // VISIBLE, and both the mood row and the mood time are GONE.
        if ((dirtyFlags & 0x1880L) != 0) {
            // read !viewModel.contactUserBean.isExternalFriend ? moodStatus > 0 : false
            boolean showMoodStatus = notExternalFriend1 ? moodStatusPositive : false;
            // Someone who has left never shows the alias row, whatever the alias holds.
            if (!notLeaveOffice) {
                hasUserAlias = false;
            }
            if (!notExternalFriend) {
                moodStatusPositive = false;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                dirtyFlags |= showMoodStatus ? 70368744177664L : 35184372088832L;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                dirtyFlags |= hasUserAlias ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                dirtyFlags |= moodStatusPositive ? 4194304L : 2097152L;
            }
            llStatusVisibility = showMoodStatus ? View.VISIBLE : View.GONE;
            tvMoodTimeVisibility = moodStatusPositive ? View.VISIBLE : View.GONE;
            clLastNameVisibility = hasUserAlias ? View.VISIBLE : View.GONE;
        }
        else {
            llStatusVisibility = 0;
            tvMoodTimeVisibility = 0;
            clLastNameVisibility = 0;
        }

        int btnCallVideoVisibility;
        // The video button needs both showCallVoiceButton and AppConfig.enableVideoCall, and a
        // hidden voice button forces the flag to false. Example: voice shown with enableVideoCall
        // false gives the voice button VISIBLE and the video button GONE.
        if ((dirtyFlags & 0x1804L) != 0) {
            // read viewModel.showCallVoiceButton ? AppConfig.enableVideoCall : false
            if (!showCallVoiceButton) {
                enableVideoCall = false;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                dirtyFlags |= enableVideoCall ? 4294967296L : 2147483648L;
            }
            btnCallVideoVisibility = enableVideoCall ? View.VISIBLE : View.GONE;
        }
        else {
            btnCallVideoVisibility = 0;
        }

        int tvCompanyVisibility;
        // The company text shows only when the person is in office and showCompany is true;
        // leaving overrides showCompany to false.
        if ((dirtyFlags & 0x1802L) != 0) {
            // read !viewModel.isLeaveOffice ? viewModel.showCompany : false
            if (!notLeaveOffice) {
                showCompany = false;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                dirtyFlags |= showCompany ? 274877906944L : 137438953472L;
            }
            tvCompanyVisibility = showCompany ? View.VISIBLE : View.GONE;
        }
        else {
            tvCompanyVisibility = 0;
        }

        // From here values are written, each guard matching the mask of the block that computed
        // them.
        if ((dirtyFlags & 0x1804L) != 0) {
            this.btnCallVideo.setVisibility(btnCallVideoVisibility);
            this.btnCallVoice.setVisibility(btnCallVoiceVisibility);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.btnSendMessage.setVisibility(btnSendMessageVisibility);
            // The int colour is wrapped in a ColorDrawable before it becomes the scroll
            // container's background.
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(scrollBackgroundColor));
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
            this.tvFirstName.setTextColor(tvFirstNameTextColor);
            this.tvLastName.setTextColor(tvLastNameTextColor);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.clLastName.setVisibility(clLastNameVisibility);
            // The avatar is passed to CustomBindAdapter as read from the bean, and can be null
            // when the bean is null.
            CustomBindAdapter.databindImageHeaderUrl(this.imgHeader, avatar);
            this.ivGender1.setImageName(genderImgName);
            this.llStatus.setVisibility(llStatusVisibility);
            this.mboundView12.setImageName(moodImage);
            TextViewBindingAdapter.setText(this.mboundView13, moodString);
            TextViewBindingAdapter.setText(this.tvMoodTime, moodDuringTime);
            this.tvMoodTime.setVisibility(tvMoodTimeVisibility);
            this.viewEnglish.setRightText(englishName);
            this.viewLeader.setRightText(supervisorName);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.clMoreDepartment.setVisibility(departmentVisibility);
            this.viewDepartment.setVisibility(departmentVisibility);
        }
        // Listeners are attached only on a full refresh, which the constructor triggers. They
        // never need re-attaching when Click changes, because each tap reads mClick afresh.
        if ((dirtyFlags & 0x1000L) != 0) {
            // Mapping by source id: imgHeader 1, viewSchedule 2, viewSetUserAlias 3, viewPhone 4,
            // viewLeader 5, mboundView21 6.
            CustomBindAdapter.setOnClick(this.imgHeader, mCallback6);
            CustomBindAdapter.setOnClick(this.mboundView21, mCallback1);
            CustomBindAdapter.setOnClick(this.viewLeader, mCallback3);
            CustomBindAdapter.setOnClick(this.viewPhone, mCallback5);
            CustomBindAdapter.setOnClick(this.viewSchedule, mCallback4);
            CustomBindAdapter.setOnClick(this.viewSetUserAlias, mCallback2);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.imgHeader.setVisibility(imgHeaderVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.ivGender1.setVisibility(ivGender1Visibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.tvCompany.setVisibility(tvCompanyVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.tvPost.setVisibility(tvPostVisibility);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.viewEnglish.setVisibility(viewEnglishVisibility);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.viewLeader.setVisibility(viewLeaderVisibility);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.viewPhone.setVisibility(viewPhoneVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Click
        com.android.steadywork.ui.fragment.contact.OthersHomePageFragment.ProxyClick Click = mClick;

        // sourceId is the value each listener was given in the constructor. mClick is read once
        // per tap, so a null handler makes that tap do nothing, and an id outside 1 to 6 is
        // ignored.
        switch(sourceId) {
            case 1: {
                // Source 1 comes from the header image.
                if (Click != null) {
                    // Click.clickPreviewAvatar()
                    Click.clickPreviewAvatar();
                }
                break;
            }
            case 2: {
                // Source 2 comes from the schedule row.
                if (Click != null) {
                    // Click.viewSchedule()
                    Click.viewSchedule();
                }
                break;
            }
            case 3: {
                // Source 3 comes from the set-alias row.
                if (Click != null) {
                    // Click.clickSetUserAlias()
                    Click.clickSetUserAlias();
                }
                break;
            }
            case 4: {
                // Source 4 comes from the phone row.
                if (Click != null) {
                    // Click.clickCallPhone()
                    Click.clickCallPhone();
                }
                break;
            }
            case 5: {
                // Source 5 comes from the leader row.
                if (Click != null) {
                    // Click.clickSupervisor()
                    Click.clickSupervisor();
                }
                break;
            }
            case 6: {
                // Source 6 comes from the mboundView21 container.
                if (Click != null) {
                    // Click.clickDepartment()
                    Click.clickDepartment();
                }
                break;
            }
        }
    }
}
