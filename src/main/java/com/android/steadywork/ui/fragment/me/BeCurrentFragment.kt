/*
 * Appearance menu: each handler on the click proxy opens one sub-page (language, dark mode, font
 * size, message settings, switches) through startFragmentJump. initView binds that proxy to the
 * layout and sets the title bar with a close action.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.databinding.FragmentBeCurrentBinding
import com.android.steadywork.viewmodel.state.BeCurrentViewModel

/**
 * 外观
 */
class BeCurrentFragment : BaseFragment<BeCurrentViewModel, FragmentBeCurrentBinding>() {

    /**
     * Bound to the layout as click. Each method passes a navigation action id, plus the class name
     * of the fragment it opens, to startFragmentJump.
     */
    inner class ProxyClick {
        // 修改语言
        fun updateLanguage() {
            startFragmentJump(
                R.id.BeCurrentFragment_to_SettingLanguageFragment,
                SettingLanguageFragment::class.java.canonicalName,
                null
            )
        }

        // 切换主题
        fun switchDarkMode() {
            startFragmentJump(
                R.id.BeCurrentFragment_to_DarkModeFragment,
                DarkModeFragment::class.java.canonicalName,
                null
            )
        }

        // 字体大小调整
        fun fontSizeClick() {
            startFragmentJump(
                R.id.BeCurrentFragment_to_FontSizeFragment,
                FontSizeFragment::class.java.canonicalName,
                null
            )
        }

        // 消息设置
        fun messageClick() {
            startFragmentJump(
                R.id.BeCurrentFragment_to_SettingMessageFragment,
                SettingMessageFragment::class.java.canonicalName,
                null
            )
        }

        fun switchBtn() {
            startFragmentJump(
                R.id.BeCurrentFragment_to_SwitchBtnFragment,
                SwitchBtnFragment::class.java.canonicalName,
                null
            )
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The binding must get the click proxy before the layout's click bindings can call it.
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(
            this,
            resources.getString(R.string.be_current)
        )
    }
}
