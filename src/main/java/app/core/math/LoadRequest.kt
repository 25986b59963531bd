package app.core.math

/** A page stream handed to the previews' adapters: paging's PagingData. */
typealias LoadRequest = androidx.paging.PagingData<Any>
