package cm

import java.time.YearMonth
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth

// Returns the month whose page shows this day.
fun CalendarDay.toYearMonth(): YearMonth =
    when (position) {
        // Only MonthDate maps straight to its own month. The other positions pass it through
        // nextMonth or previousMonth.
        DayPosition.InDate -> date.yearMonth.nextMonth
        DayPosition.MonthDate -> date.yearMonth
        DayPosition.OutDate -> date.yearMonth.previousMonth
    }
