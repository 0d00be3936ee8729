/*
 * Stand-in for EpMedia (VideoHandle), which the registry does not serve; only the members the app calls.
 * Told how an edit goes; called off the main thread.
 */
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** @param progress from 0 to 1 */
    void onProgress(float progress);
}
