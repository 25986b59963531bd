package app.tracking

/** The event log's tracking-events DAO as EventDB registers it; none of its queries is called in the tree. */
interface ViewFinder
