package cm

import java.time.YearMonth
import yl.a_2
import yl.c_2
import yl.d

// Returns the month whose page shows this day.
fun a_2.toYearMonth(): YearMonth =
    when (position) {
        // Only MonthDate maps straight to its own month. The other positions pass it through d.f
        // or d.g.
        c_2.InDate -> d.f(d.h(date))
        c_2.MonthDate -> d.h(date)
        c_2.OutDate -> d.g(d.h(date))
    }
