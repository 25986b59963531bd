package app.recovery

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity

class PrivacyPolicySpan(private val activity: FragmentActivity) : ClickableSpan() {

    override fun onClick(view: View) {
        // startActivity throws when no app can open the URL; catching it keeps the click from
        // crashing.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://developers.google.com/terms/api-services-user-data-policy")
            )
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Tangani error jika tidak ada aplikasi untuk membuka URL
        }
    }

    /**
     * Leaving this empty skips the default link colour and underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        // Bisa digunakan untuk mengubah tampilan teks link
    }
}
