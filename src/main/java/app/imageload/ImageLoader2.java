package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.j0_2;

import b5.l_2;

import com.bumptech.glide.load.engine.GlideException;

import e5.j_2;

import m5.k_2;
import m5.s_2;
import m5.y_2;

import w5.p_2;

public class ImageLoader2 {
    public static void a(Context context, ImageView imageView, Object obj) {
        v5.h_2 requestOptions = new v5.h_2()
                .a(j_2.a);
        GlideAccess.c(context).a(obj)
                .a(requestOptions).a(imageView);
    }

    public static void b(Context context, ImageView imageView, Object obj, int cornerSize, int size) {
        GlideAccess.c(context).a(obj)
                .a(a(size).b(new y_2(cornerSize)))
                .a(imageView);
    }

    // 以gif加载，先居中裁剪再应用ShapeTransform
    public static void c(Context context, ImageView imageView, Object obj, int size) {
        GlideAccess.c(context)
                .g()
                .a(obj)
                .a(b5.b_2.PREFER_ARGB_8888)
                .b(new l_2[]{new m5.j_2(), new ShapeTransform(size, 0, ShapeTransform.Sides.ALL)})
                .a(j_2.d)
                .a(imageView);
    }

    public static void d(Context context, ImageView imageView, Object obj, int size) {
        v5.h_2 requestOptions = new v5.h_2()
                .a(j_2.a);
        GlideAccess.c(context).a(obj).e(size)
                .a(requestOptions)
                .b(size)
                .a(imageView);
    }

    public static void f(Context context, ImageView imageView, Object obj, int size) {
        v5.h_2 requestOptions = new v5.h_2()
                .a(j_2.a);
        GlideAccess.c(context).a(obj).e(size)
                .a(requestOptions)
                .b(size)
                .a(imageView);
    }

    // 先居中裁剪再应用ShapeTransform
    public static void e(Context context, ImageView imageView, Object obj, int size) {
        GlideAccess.c(context).a(obj)
                .b(new l_2[]{new m5.j_2(), new ShapeTransform(size, 0, ShapeTransform.Sides.ALL)})
                .a(imageView);
    }

    public static void a(Context context, ImageView imageView, Object obj, int size,
                         v5.g_2<Drawable> listener) {
        v5.h_2 requestOptions = new v5.h_2()
                .a(j_2.a);
        GlideAccess.c(context)
                .a(obj)
                .e(size)
                .a(requestOptions)
                .b(listener)
                .b(size)
                .a(imageView);
    }


    /**
     * 以gif加载
     */
    public static void b(Context context, ImageView imageView, Object obj, int width) {
        GlideAccess.c(context)
                .g()
                .a(obj)
                .a(b5.b_2.PREFER_ARGB_8888)
                .a(a(width))
                .h()
                .a(j_2.d)
                .a(imageView);
    }

    public static void a(Context context, Object obj, v5.g_2<Drawable> listener) {
        v5.h_2 requestOptions = new v5.h_2()
                .a(j_2.a);
        GlideAccess.c(context).a(obj)
                .a(requestOptions)
                .b(listener);
    }

    /**
     * 加载gif图
     */
    public static void a(final Context context, final ImageView imageView, final Object path,
                         final CancelableCallback cb) {

        // Failures reach cb.onFailure through GifRequestListener. onCancel is never called from
        // this path.
        GlideAccess.c(context)
                .g()
                .a(path)
                .a(b5.b_2.PREFER_ARGB_8888)
                .a(j_2.d)
                .b(new GifRequestListener(cb))
                .a(imageView);

    }

    public static o5.c_2 a(){
        return new o5.c_2().c();
    }
    /**
     * Defaults to CENTER_CROP.
     */
    public static v5.h_2 a(int size){
        return a(size,ImageView.ScaleType.CENTER_CROP);
    }

    public static v5.h_2 a(int size, ImageView.ScaleType scaleType){
        v5.h_2 requestOptions = new v5.h_2()
                .e(size)
                .b(size)
                .c(size)
                .a(j_2.a);
        // Scale types other than the three listed get the same call as CENTER_CROP.
        if (scaleType==ImageView.ScaleType.CENTER_INSIDE){
            requestOptions.c();
        }else if (scaleType==ImageView.ScaleType.CENTER_CROP){
            requestOptions.b();
        }else if (scaleType==ImageView.ScaleType.FIT_CENTER){
            requestOptions.h();
        }else {
            requestOptions.b();
        }
        return requestOptions;
    }
    public static void a(Context context, ImageView imageView, Object obj, int size,
                         ImageView.ScaleType scaleType){
        GlideAccess.c(context).a(obj).a(a(size,scaleType)).a(imageView);
    }

    /**
     * The int argument is passed on as size, with 50 and 3 as the corner image width and height.
     */
    public static void a(Context context, ImageView imageView, Object path, int placeholder) {
        a(context, imageView, path, placeholder, 50, 3);
    }

    /**
     * 按ImageView的缩放类型选择变换，再叠加placeholder变换
     */
    public static void a(Context context, ImageView imageView, Object obj, int size,
                         int cornerImageWidth, int cornerImageHeight) {
        // Uses the drawable the view already shows. If there is none and obj is an Integer, that
        // resource is loaded here and used instead.
        Drawable drawable = imageView.getDrawable();
        if (drawable == null && obj instanceof Integer) {
            drawable = context.getResources().getDrawable((Integer) obj);
        }

        // placeholder is static and built only once. Later calls reuse the first call's corner
        // sizes, whatever they pass.
        if (placeholder == null) {
            placeholder = new lj.l_2(cornerImageWidth, cornerImageHeight);
        }
        v5.a_2 options =
                new v5.h_2().b(size);
        m5.g_2 fitTransform;
        // The fit transform follows the view's scale type. The array places it before placeholder,
        // so it is applied first.
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE) {
            fitTransform = new k_2();
        } else if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            fitTransform = new m5.j_2();
        } else if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
            fitTransform = new s_2();
        } else {
            // fall back to center crop
            fitTransform = new m5.j_2();
        }
        if (drawable != null) {
            GlideAccess.c(context).a(obj).a(options.c(drawable))
                    .b(new l_2[]{fitTransform, placeholder}).a(imageView);
        } else {
            GlideAccess.c(context).a(obj).a(options.e(size))
                    .b(new l_2[]{fitTransform, placeholder}).a(imageView);
        }
    }

    /**
     * The failure branch does not call callback.onFailure, and a null resource is dropped. Only
     * the width/height overload below reports failures.
     */
    public static void a(Context context, final Object path, final BitmapCallback callback) {
        GlideAccess.c(context)
                .c()
                .a(path).b(new v5.g_2<Bitmap>() {

            @Override
            public boolean a(@j0_2 GlideException e,
                                             Object model,
                                             p_2<Bitmap> target,
                                             boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean a(Bitmap resource, Object model,
                                           p_2<Bitmap> target, b5.a_2 dataSource,
                                           boolean isFirstResource) {
                if (resource != null) {
                    if (callback != null) {
                        callback.onBitmapReady(resource);
                    }
                }
                return false;
            }
        }).W();
    }

    /**
     * Unlike the overload above, a failure calls onFailure, and the resource is passed on even
     * when null.
     */
    public static void a(Context context, final Object path,
                         final int width, final int height,
                         final BitmapCallback callback) {
        GlideAccess.c(context)
                .c()
                .a(path).b(new v5.g_2<Bitmap>() {
            @Override
            public boolean a(@j0_2 GlideException e,
                                             Object model,
                                             p_2<Bitmap> target,
                                             boolean isFirstResource) {
                if (callback != null) {
                    callback.onFailure();
                }
                return false;
            }

            @Override
            public boolean a(Bitmap resource, Object model,
                                           p_2<Bitmap> target, b5.a_2 dataSource,
                                           boolean isFirstResource) {
                if (callback != null) {
                    callback.onBitmapReady(resource);
                }
                return false;
            }
        }).e(width, height);
    }

    public static void a(Context context, ImageView imageView, Object obj, int cornerSize,
                         ShapeTransform.Sides roundedCorners, int resId) {
        GlideAccess.c(context).a(obj)
                .a(a(resId))
                .b(new ShapeTransform(cornerSize, 0, roundedCorners))
                .a(imageView);
    }


    /**
     * Shared across all calls and set lazily by the six-argument a() above.
     */
    public static lj.a_2 placeholder =null;

    public static void a(Context context, ImageView imageView,
                         Object path, int cornerSize, int resId){
        v5.h_2 requestOptions = v5.h_2.c(new y_2(cornerSize)).e(resId);
        u4.f_2.f(context).a(path).a(requestOptions).a(imageView);
    }

    public interface CancelableCallback {
        void onFailure();

        void onCancel();
    }

    public interface BitmapCallback {
        void onFailure();

        void onBitmapReady(Bitmap bitmap);
    }
}
