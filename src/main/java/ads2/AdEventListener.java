package ads2;

/** Told once whether a full-screen ad was shown (true) or not (false). */
public interface AdEventListener {
    void onResult(boolean shown);
}
