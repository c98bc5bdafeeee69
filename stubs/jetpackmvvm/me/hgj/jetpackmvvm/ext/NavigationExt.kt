// Stand-in for JetpackMvvm's navigation extensions: the NavController of a fragment and navigating
// by action or destination id.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

fun NavController.navigateAction(resId: Int, bundle: Bundle? = null) {
    navigate(resId, bundle)
}

fun Fragment.navPopBackStack(): Boolean = nav().popBackStack()
