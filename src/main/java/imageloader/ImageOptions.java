/*
 * Mutable crop settings owned by one request builder, whose into reads centerCrop.
 */
package imageloader;

/**
 * How a picture is fitted into its view.
 */
public final class ImageOptions {
    public boolean centerCrop;
    /** Picasso 2.5 crops around the centre, Gravity.CENTER, the gravity the screens ask for. */
    public int centerCropGravity;
}
