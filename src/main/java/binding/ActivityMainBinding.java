/*
 * A plain, mutable holder for the main screen's views. Its fields start null and must be assigned
 * before ResultHandler or the test reads recyclerView.
 */
package binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The main screen's views: the banner container, the mod list, and the error layout with its
 * reload and retry buttons.
 */
public final class ActivityMainBinding {
    public FrameLayout bannerContainer;
    public Button reloadButton;
    public Button retryButton;
    public LinearLayout errorLayout;
    public RecyclerView recyclerView;
}
