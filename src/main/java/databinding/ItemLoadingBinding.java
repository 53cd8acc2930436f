/*
 * Inflates the list footer and finds its spinner and load-more button once. Other code switches
 * which of the two shows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.jaltato.modbussid.truckhinomuatanberat.R;

/**
 * The list's footer: a spinner while a page loads, a load-more button after a failed one.
 */
public final class ItemLoadingBinding {
    public final View root;
    public final ProgressBar loadingView;
    public final Button loadMoreButton;

    private ItemLoadingBinding(View root) {
        this.root = root;
        loadingView = root.findViewById(R.id.footer_progress);
        loadMoreButton = root.findViewById(R.id.load_more_button);
    }

    public static ItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The footer is not attached to parent, so the RecyclerView can attach it.
        return new ItemLoadingBinding(inflater.inflate(R.layout.item_loading, parent, false));
    }
}
