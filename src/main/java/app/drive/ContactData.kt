/*
 * Holds a phone number, an optional photo URI and a timestamp together.
 */
package app.drive

data class ContactData(
    val phoneNumber: String,
    val photoUri: String?,
    val timestamp: Long
)
