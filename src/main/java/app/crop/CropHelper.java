package app.crop;

/**
 * Whether a crop screen has been started by the image picker.
 */
public class CropHelper {

    public static boolean cropping;

    public static void setCropping(boolean cropping) {
        CropHelper.cropping = cropping;
    }
}
