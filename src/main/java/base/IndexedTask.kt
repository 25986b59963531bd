package base

/** A lock object tagged with its index (CrashReportHandler keeps one, index 13, in its companion). */
class IndexedTask(val index: Int)
