// Stand-in for JetpackMvvm's NavHostFragmentHideShow: the NavHostFragment the layouts name for
// their navigation graphs.
package me.hgj.jetpackmvvm.navigation

import androidx.navigation.fragment.NavHostFragment

open class NavHostFragmentHideShow : NavHostFragment()
