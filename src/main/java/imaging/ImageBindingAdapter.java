package imaging;

import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

/**
 * The data binding adapter that loads a bound image URL into an image view, cropped to a circle
 * when asked.
 */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    public static void loadImage(ImageView view, String url, boolean circleCrop) {
        ImageRequest.Builder request = new ImageRequest.Builder(view.getContext()).data(url).target(view);
        if (circleCrop) {
            request.transformations(new CircleCropTransformation());
        }
        Coil.imageLoader(view.getContext()).enqueue(request.build());
    }
}
