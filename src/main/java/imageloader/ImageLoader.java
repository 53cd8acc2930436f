/*
 * One shared loader whose load starts a fresh request builder for each picture. Nothing is loaded
 * until into is called.
 */
package imageloader;

/**
 * Loads pictures into views: load(url) gives a request whose settings are applied by into(view).
 */
public final class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader get() {
        return instance;
    }

    public ImageRequestBuilder load(String url) {
        return new ImageRequestBuilder(url);
    }
}
