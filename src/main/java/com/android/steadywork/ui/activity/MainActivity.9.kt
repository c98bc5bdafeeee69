package com.android.steadywork.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowInfoTracker
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.constant.Constants
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.databinding.ActivityMainBinding
import com.android.steadywork.ui.fragment.MainFragment
import com.android.steadywork.ui.fragment.PadMainFragment
import com.android.steadywork.viewmodel.state.MainViewModel
import com.im.imsdk.event.IMEventManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    companion object {
        /**
         * This is held in the companion object, so it is shared by every MainActivity instance and
         * outlives recreation.
         */
        var isDrawerOpen = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "MainActivity: onCreate  " + this)
        lifecycleScope.launch {
            WindowInfoTracker.getOrCreate(this@MainActivity)
                .windowLayoutInfo(this@MainActivity)
                .collect { layoutInfo ->
                    Log.e("TAG", "MainActivity: windowLayoutInfo $layoutInfo")
                }

            WindowInfoTracker.getOrCreate(this@MainActivity).windowLayoutInfo(this@MainActivity)
                .collectLatest { layoutInfo ->
                    Log.e("TAG", "MainActivity: displayFeatures ${layoutInfo.displayFeatures}")
                }
        }

        // 折叠屏且为平板时调整分栏比例
        if (App.isFoldable()) {
            if (App.instance.isPadDevice) {
                findViewById<Guideline>(R.id.guideline).setGuidelinePercent(Constants.PAD_MAIN_RATIO)
                // These layout params are changed inside onCreate, before the first layout pass,
                // so no requestLayout call is needed. The width is in pixels.
                findViewById<View>(R.id.guidelineview).layoutParams.width = 1
                findViewById<FrameLayout>(R.id.fragment_left_main_pad).layoutParams.apply {
                    // This cast throws ClassCastException unless fragment_left_main_pad is a
                    // direct child of a ConstraintLayout.
                    val constraintLayoutParams = this as ConstraintLayout.LayoutParams
                    constraintLayoutParams.marginStart = 0
                }
            }
        }

        //动态尺寸适配
        //设备宽尺寸(dp)

        val displayMetrics = resources.displayMetrics
        val widthDP = displayMetrics.widthPixels / displayMetrics.density
        val heightDP = displayMetrics.heightPixels / displayMetrics.density
        val smallestWidth: Float = widthDP.coerceAtMost(heightDP)
        if (this.isPadDevice) {
            Log.e("TAG","当前PAD模式")
            // Both adds share one transaction so the two panes commit together. After recreation,
            // the restored fragments already fill the containers and are not added again.
            val transaction = supportFragmentManager.beginTransaction()
            // 对应 Container 中还没有 Fragment 时才添加
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                Log.e("TAG","左侧加载: MainFragment")
                transaction.add(R.id.fragment_container, MainFragment())
            }
            if (supportFragmentManager.findFragmentById(R.id.fragment_left_main_pad) == null) {
                Log.e("TAG","右侧侧加载: PadMainFragment")
                transaction.add(R.id.fragment_left_main_pad, PadMainFragment())
            }
            transaction.commit()

            // 布局完成后通知容器宽度
            val container = mDatabind.fragmentContainer
            // This posts the width only once, after the first layout. Later resizes of the
            // container are not reported.
            container.doOnLayout { view ->
                eventViewModel.drawerLayoutWidth.postValue(view.width)
            }
        } else {
            Log.e("TAG","当前Phone模式")

        }
        // EventBus throws on register if neither this class nor a superclass declares @Subscribe
        // methods, and it also throws if this instance is already registered.
        EventBus.getDefault().register(this)
        IMEventManager.register(this)
        registerNetWorkChangeReceiver()
        Thread {
            Log.e("TAG", "MainActivity: background task")
        }.start()
    }

}
