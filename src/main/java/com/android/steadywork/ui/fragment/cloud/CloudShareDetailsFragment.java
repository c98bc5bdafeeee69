/*
 * Fragment that ties CloudShareDetailsViewModel and FragmentCloudShareDetailsBinding together
 * through BaseFragment's type parameters.
 */
package com.android.steadywork.ui.fragment.cloud;

import android.os.Bundle;

import com.android.steadywork.app.base.BaseFragment;
import com.android.steadywork.databinding.FragmentCloudShareDetailsBinding;
import com.android.steadywork.viewmodel.state.CloudShareDetailsViewModel;

import org.jetbrains.annotations.Nullable;

public final class CloudShareDetailsFragment extends BaseFragment<CloudShareDetailsViewModel, FragmentCloudShareDetailsBinding> {



    /**
     * Runs no setup of its own and leaves savedInstanceState unread.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {




    }


}
