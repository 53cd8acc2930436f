/*
 * Holds views for two uses, told apart by the constructor. The view form fills root and
 * progressView and sets kind 0. The kind form leaves root and progressView null and fills
 * secondaryView.
 */
package binding;

import android.view.View;

/**
 * The lite start screen's views (its text and its progress view), or, with a kind, a detail card
 * around its button (primaryView) and its list (secondaryView).
 */
public final class ActivityLiteBinding {
    public final View root;
    public final int kind;
    public final View primaryView;
    public final View progressView;
    public final View secondaryView;

    public ActivityLiteBinding(View root, View primaryView, View progressView) {
        this.root = root;
        this.kind = 0;
        this.primaryView = primaryView;
        this.progressView = progressView;
        this.secondaryView = null;
    }

    /**
     * On this path root and progressView are null, so callers must check kind before reading them.
     */
    public ActivityLiteBinding(int kind, View primaryView, View secondaryView) {
        this.root = null;
        this.kind = kind;
        this.primaryView = primaryView;
        this.progressView = null;
        this.secondaryView = secondaryView;
    }
}
