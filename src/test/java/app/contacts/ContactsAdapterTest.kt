/*
 * Hosts ContactsAdapter in a real RecyclerView inside a Robolectric activity and feeds it four
 * items: two headers, one checked ContactRow and one ContactGroupItem. The list is then laid out
 * so that every item has a child view. The test checks the header text, the row's name and check
 * box, and that the leading "." is dropped from the hidden contact's name. It also checks that the
 * tap callback receives only the ID from the tap made outside selection mode.
 */
package app.contacts

import android.os.Looper
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.items.ContactGroupItem
import app.contacts.items.ContactHeader
import app.contacts.items.ContactRow
import app.contacts.ui.ContactsAdapter
import app.storage.entity.ContactEntity
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The contacts list: section headers, rows with name, number and check box; a tap goes to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsAdapterTest {
    @Test
    fun rowsShowTheContactAndReportTaps() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is applied before setup() creates the activity, so views inflated afterwards
        // use it.
        controller.get().setTheme(R.style.Theme_FileRecovery)
        val activity = controller.setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val tapped = mutableListOf<String>()
        val adapter = ContactsAdapter { tapped += it.id }
        list.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(list, 800, 1600) })
        // Amy's row is a copy of this entity with a new id, name and isDeleted false, so the two
        // items share every other field.
        val hidden = ContactEntity("7", ".Zed", "777", null, 1L, true, false, false)
        adapter.submitList(
            listOf(ContactHeader("0"), ContactRow(hidden.copy(id = "8", name = "Amy", isDeleted = false), true),
                ContactHeader("1"), ContactGroupItem(hidden))
        )
        // Running the queued main-looper work lets the submitted list reach the adapter before the
        // list is measured.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(800, 1600)
        list.layout(0, 0, 800, 1600)
        // A list 1600 pixels tall has room for all four items, so the children come out in adapter
        // order: header, Amy, header, Zed.
        assertEquals(4, list.childCount)
        assertEquals(activity.getString(R.string.contacts_on_phone), (list.getChildAt(0) as TextView).text.toString())
        val amy = list.getChildAt(1)
        assertEquals("Amy", amy.findViewById<TextView>(R.id.tv_contact_name).text.toString())
        assertTrue(amy.findViewById<CheckBox>(R.id.cb_contact).isChecked)
        // The "." that marks a hidden contact is not shown.
        assertEquals("Zed", list.getChildAt(3).findViewById<TextView>(R.id.tv_contact_name).text.toString())
        // This tap on Zed (id "7") happens while selectionMode is still off, so it reaches the
        // callback.
        list.getChildAt(3).performClick()
        adapter.selectionMode = true
        // With selectionMode now on, the tap on Amy (id "8") does not reach the callback, so
        // tapped ends up holding only "7".
        list.getChildAt(1).performClick()
        assertEquals(listOf("7"), tapped)
    }
}
