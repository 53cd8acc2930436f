/*
 * Collects a picture request's settings in public fields and replays them onto a Picasso request
 * in into.
 */
package imageloader;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One picture request; the resource ids of 0 leave out the placeholder and error pictures.
 */
public final class ImageRequestBuilder {
    public final String url;
    public final ImageOptions options = new ImageOptions();
    public int placeholderResId;
    public int errorResId;
    public boolean noFade;
    public boolean fit;

    ImageRequestBuilder(String url) {
        this.url = url;
    }

    /** Loads the picture through Picasso, which takes its context from the view. */
    public void into(ImageView view) {
        // Picasso.with returns the app's shared Picasso instance.
        RequestCreator request = Picasso.with(view.getContext()).load(url);
        // Zero is the unset value, so only a real resource id adds a placeholder or an error
        // picture.
        if (placeholderResId != 0) request.placeholder(placeholderResId);
        if (errorResId != 0) request.error(errorResId);
        if (noFade) request.noFade();
        // A crop needs the view's size, which fit waits for.
        if (fit || options.centerCrop) request.fit();
        if (options.centerCrop) request.centerCrop();
        request.into(view);
    }
}
