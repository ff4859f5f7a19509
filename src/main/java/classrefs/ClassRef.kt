package classrefs

/** A reference to a class, as [app.typemap.TypeMapper] takes it. */
typealias ClassRef = app.support.ClassReference
