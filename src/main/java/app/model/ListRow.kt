package app.model

/** A row of a list that mixes content (ModelItem) with native ad slots (AdRow). */
sealed class ListRow

/** The ad slot of index adIndex; each slot keeps its own view type. */
data class AdRow(val adIndex: Int) : ListRow()
