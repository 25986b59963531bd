/*
 * Wraps a ListItemModel so it can appear as a ListRow.
 */
package app.model

data class ModelItem(val model: ListItemModel) : ListRow()
