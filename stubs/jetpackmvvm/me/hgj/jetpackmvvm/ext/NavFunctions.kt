// Part of the JetpackMvvm stand-in: the NavController of a given fragment.
package me.hgj.jetpackmvvm.ext

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun nav(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
