/*
 * Declares three no-argument, void hooks for save, preview and reset.
 */
package app.dialogs;

public interface ThemePickerCallback {
    void onSaved();

    void onPreview();

    void onReset();
}
