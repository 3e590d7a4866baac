package com.alrilia.ylx.callback;

/**
 * Told when a snackbar shown by BaseActivity opens and closes.
 */
public interface OnSnackbarListener {
    void onOpen();

    void onClose();
}
