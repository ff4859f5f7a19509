package app.model

/** A message for the user: type 1 is info, type 2 an error. */
class AppMessage(val text: String, val type: Int)
