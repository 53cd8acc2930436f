/*
 * Inflates one mod row from item_content and looks up its four child views once, so adapters need
 * not search for them on each bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltato.modbussid.truckhinomuatanberat.R;

/**
 * The views of one mod row: its picture, its title and its open button.
 */
public final class ItemContentBinding {
    public final View root;
    public final View itemLayout;
    public final ImageView thumbnailImage;
    public final TextView titleText;
    public final Button openButton;

    private ItemContentBinding(View root) {
        this.root = root;
        itemLayout = root.findViewById(R.id.item_layout);
        thumbnailImage = root.findViewById(R.id.thumbnail_image);
        titleText = root.findViewById(R.id.item_title);
        openButton = root.findViewById(R.id.open_button);
    }

    public static ItemContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        return new ItemContentBinding(inflater.inflate(R.layout.item_content, parent, false));
    }
}
