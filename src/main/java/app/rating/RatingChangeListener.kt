package app.rating

/** Told when the user picks a star on a CustomRatingBar. */
interface RatingChangeListener {
    fun onRatingChanged(rating: Float) {}
}
