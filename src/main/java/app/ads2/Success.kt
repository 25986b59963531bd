/*
 * Wraps a loaded native ad as the filled form of a NativeAdSlot; NativeAdSession reports a load as
 * successful when the slot `is Success`. Equality and hashCode depend only on the wrapped ad, so
 * two wrappers of the same ad compare equal.
 */
package app.ads2

import com.base.ads.admob.nativead.LoadedAd

class Success(
    @JvmField val nativeAd: LoadedAd
) : NativeAdSlot {

   override fun getNativeAd(): LoadedAd = nativeAd

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is Success) {
         return false
      } else {
         if (this.nativeAd != other.nativeAd) {
            return false
         }

         return true
      }
   }

   override fun hashCode(): Int {
      return this.nativeAd.hashCode()
   }

   override fun toString(): String {
      return "Success(nativeAd=${this.nativeAd})"
   }
}
