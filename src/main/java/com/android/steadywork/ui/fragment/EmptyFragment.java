/*
 * Fragment with no members of its own, adding nothing to androidx Fragment.
 */
package com.android.steadywork.ui.fragment;

import androidx.fragment.app.Fragment;

public final class EmptyFragment extends Fragment {



}
