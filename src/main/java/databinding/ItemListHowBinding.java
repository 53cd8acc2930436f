/*
 * Has the same shape as the download row holder, for how-to rows, with root and button set once by
 * the caller.
 */
package databinding;

import com.google.android.material.button.MaterialButton;

/**
 * A how-to row, whose root is its button.
 */
public final class ItemListHowBinding {
    public final MaterialButton rootView;
    public final MaterialButton button;

    public ItemListHowBinding(MaterialButton rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }
}
