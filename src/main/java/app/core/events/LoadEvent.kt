package app.core.events

/** An indexed page event of paging's CachedPageEventFlow (index, value): kotlin's IndexedValue. */
typealias LoadEvent = IndexedValue<Any?>
