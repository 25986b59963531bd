package ads

/** A shown rewarded ad: its callback hears that the user earned the reward (app.core.extras.TypedHolder's reward kind). */
interface RewardedAdSession {
    val callback: Callback

    fun interface Callback {
        fun onUserEarnedReward()
    }
}
