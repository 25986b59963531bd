// Stand-in for the Mintegral SDK (not served here): countdown ticks; the project code implements it.
package com.mbridge.msdk.video.dynview.widget.callback;

public interface CountdownCallback {
    void onTick(long millisUntilFinished);
    void onFinish();
}
