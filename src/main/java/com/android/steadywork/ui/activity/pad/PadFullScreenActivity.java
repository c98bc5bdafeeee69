/*
 * Adds a PadMainFullScreenFragment to fragment_full_screen and reads a target navId and every
 * extra from the launching Intent. It then posts them as a FragmentBean to the app-wide event view
 * model's selectPadMainFullScreen LiveData.
 */
package com.android.steadywork.ui.activity.pad;

import android.content.Intent;
import android.os.Bundle;

import com.android.steadywork.R;
import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.base.BaseActivity;
import com.android.steadywork.data.model.bean.FragmentBean;
import com.android.steadywork.databinding.ActivityPadFullScreenBinding;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import androidx.annotation.Nullable;

public final class PadFullScreenActivity extends BaseActivity<BaseViewModel, ActivityPadFullScreenBinding> {

    /**
     * -1 means no target; it is also the fallback when the Intent lacks the extra.
     */
    private int navId = -1;
    @Nullable
    private Bundle bundle;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_full_screen, new PadMainFullScreenFragment()).commit();
        Intent intent = getIntent();
        if (intent != null) {
            navId = intent.getIntExtra("navId", -1);
            bundle = intent.getExtras();
        }
        // A missing or negative navId closes the activity before anything is posted.
        if (navId < 0) {
            finish();
            return;
        }

        // The bundle holds all extras, navId included. postValue hands the value to the main
        // thread later, not during this call.
        AppKt.getEventViewModel().getSelectPadMainFullScreen().postValue(new FragmentBean(navId, bundle));
    }
}
