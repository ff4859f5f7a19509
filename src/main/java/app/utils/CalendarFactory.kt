package app.utils

import java.util.Calendar

/** Calendars in the default time zone and locale. */
object CalendarFactory {
  fun newCalendar(): Calendar = Calendar.getInstance()
}
