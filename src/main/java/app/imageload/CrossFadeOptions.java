package app.imageload;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type (like Glide's generated GlideOptions); GlideRequests converts any
 * other options into it before setting them.
 */
public class CrossFadeOptions extends RequestOptions {
}
