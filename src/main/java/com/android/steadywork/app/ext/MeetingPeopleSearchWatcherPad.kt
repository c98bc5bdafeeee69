/*
 * A TextWatcher for the pad layout. It stores the trimmed search text in a Ref shared with its
 * creator and passes it, with the attendee list, pager and host flag, to filterAndRefreshData. It
 * shows the clear icon only when the trimmed keyword is non-empty.
 */
package com.android.steadywork.app.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dalralia.data.model.Attendee
import com.yz.fastimage.FastImageView
import kotlin.jvm.internal.Ref

class MeetingPeopleSearchWatcherPad(
    private val currentSearchKeyword: Ref.ObjectRef<String>,
    private val list: List<Attendee>,
    private val viewPager: ViewPager2,
    private val meIsHost: Boolean,
    private val clearSearch: FastImageView,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Filtering happens on every change rather than in afterTextChanged, and it uses the
        // trimmed text, so leading or trailing spaces do not affect the search.
        currentSearchKeyword.element = s.toString().trim()
        filterAndRefreshData(currentSearchKeyword.element, list, viewPager, meIsHost)
        clearSearch.visibility =
            if (currentSearchKeyword.element.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
