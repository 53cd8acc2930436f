/*
 * Pairs a download row's root with its button. The caller supplies both, and for a row that is
 * only a button they are the same view.
 */
package databinding;

import com.google.android.material.button.MaterialButton;

/**
 * A download row, whose root is its button.
 */
public final class ItemListDownloadBinding {
    public final MaterialButton rootView;
    public final MaterialButton button;

    public ItemListDownloadBinding(MaterialButton rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }
}
