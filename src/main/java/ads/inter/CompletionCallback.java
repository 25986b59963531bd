/*
 * ConsentDismissCallback whose onDismiss returns without doing anything, whichever mode it holds.
 */
package ads.inter;


import ads2.ConsentDismissCallback;

public final class CompletionCallback implements ConsentDismissCallback {
    public final int mode;

    public CompletionCallback(int mode) {
        this.mode = mode;
    }

    private final void noOp() {}

    @Override
    public final void onDismiss() {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }
}
