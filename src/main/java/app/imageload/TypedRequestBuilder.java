package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.i0_2;
import b.j0_2;
import b.j_2;
import b.m0_2;
import b.q_2;
import b.r_2;
import b.z_2;

import b5.l_2;

import java.io.File;
import java.net.URL;

import u4.n_2;
import u4.o_2;
import u4.p_2;

/**
 * 继承n_2，链式调用都返回本类型。
 */
public class TypedRequestBuilder<TranscodeType> extends n_2<TranscodeType> implements Cloneable {

    /**
     * Takes the transcode class and an existing builder. R() uses it to derive a File-typed
     * builder from this one.
     */
    public TypedRequestBuilder(@i0_2 Class<TranscodeType> transcodeClass, @i0_2 n_2<?> other) {
        super(transcodeClass, other);
    }

    /**
     * GlideRequests.a(Class) calls this constructor, so every request it starts keeps this
     * subclass type and the chained overrides below stay reachable.
     */
    public TypedRequestBuilder(@i0_2 u4.f_2 glide, @i0_2 o_2 requestManager,
                               @i0_2 Class<TranscodeType> transcodeClass, @i0_2 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override below casts the super result to this type so chains keep TypedRequestBuilder
     * methods. The cast is unchecked against TranscodeType. If super returns an object of another
     * class, the call throws ClassCastException at runtime.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> N() {
        return (TypedRequestBuilder<TranscodeType>) super.N();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> O() {
        return (TypedRequestBuilder<TranscodeType>) super.O();
    }
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> P() {
        return (TypedRequestBuilder<TranscodeType>) super.P();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> Q() {
        return (TypedRequestBuilder<TranscodeType>) super.Q();
    }

    /**
     * Unlike the others, R() does not call super. It wraps this builder in a new
     * TypedRequestBuilder typed to File and applies n_2.w0 to it, so the result type is File
     * whatever TranscodeType is.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<File> R() {
        return (TypedRequestBuilder<File>) new TypedRequestBuilder<>(File.class,
                this).a(n_2.w0);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> g() {
        return (TypedRequestBuilder<TranscodeType>) super.g();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> h() {
        return (TypedRequestBuilder<TranscodeType>) super.h();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> e(@q_2 int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.e(resourceId);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> f(@z_2(from = 0) int timeoutMs) {
        return (TypedRequestBuilder<TranscodeType>) super.f(timeoutMs);
    }

    /**
     * The cast holds only when super.clone() keeps the runtime class, as Object.clone does.
     */
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> e() {
        return (TypedRequestBuilder<TranscodeType>) super.e();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> f() {
        return (TypedRequestBuilder<TranscodeType>) super.f();
    }

    /**
     * c(boolean), c(Drawable), c(int) and c() are picked by argument type. c(null) resolves to
     * c(Drawable), the only reference overload.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> c(boolean isAutoCloneEnabled) {
        return (TypedRequestBuilder<TranscodeType>) super.c(isAutoCloneEnabled);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> c(@j0_2 Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.c(drawable);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> d(boolean isLocalOnly) {
        return (TypedRequestBuilder<TranscodeType>) super.d(isLocalOnly);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> c(@q_2 int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.c(resourceId);
    }

    /**
     * As with c, d(null) resolves to d(Drawable), the only reference overload of d.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> d(int retries) {
        return (TypedRequestBuilder<TranscodeType>) super.d(retries);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> c() {
        return (TypedRequestBuilder<TranscodeType>) super.c();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> d() {
        return (TypedRequestBuilder<TranscodeType>) super.d();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> d(@j0_2 Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.d(drawable);
    }

    /**
     * b(null) does not compile because several reference overloads of b match. Cast null to the
     * intended type.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> b(@j0_2 Drawable placeholder) {
        return (TypedRequestBuilder<TranscodeType>) super.b(placeholder);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> b(@q_2 int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.b(resourceId);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> b(boolean isAutoCloneEnabled) {
        return (TypedRequestBuilder<TranscodeType>) super.b(isAutoCloneEnabled);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> b() {
        return (TypedRequestBuilder<TranscodeType>) super.b();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> b(@i0_2 l_2<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.b(transformation);
    }

    @i0_2
    @Override
    @Deprecated
    @j_2
    public TypedRequestBuilder<TranscodeType> b(@i0_2 l_2<Bitmap>... transformations) {
        return (TypedRequestBuilder<TranscodeType>) super.b(transformations);
    }

    @i0_2
    @Override
    @j_2
    public <Y> TypedRequestBuilder<TranscodeType> b(@i0_2 Class<Y> resourceClass,
                                                    @i0_2 l_2<Y> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.b(resourceClass, transformation);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> b(@j0_2 v5.g_2<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> b(@j0_2 n_2<TranscodeType> thumbRequest) {
        return (TypedRequestBuilder<TranscodeType>) super.b(thumbRequest);
    }

    /**
     * Picked only for a float argument. An int literal such as b(1) goes to b(int).
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> b(float thumbSizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.b(thumbSizeMultiplier);
    }

    /**
     * The value is declared in 0.0 to 1.0. An int argument never reaches this overload because
     * a(int) and a(long) are closer matches.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@r_2(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(boolean skipMemoryCache) {
        return (TypedRequestBuilder<TranscodeType>) super.a(skipMemoryCache);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 e5.j_2 diskCacheStrategy) {
        return (TypedRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 u4.l_2 priority) {
        return (TypedRequestBuilder<TranscodeType>) super.a(priority);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.a(drawable);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 Resources.Theme theme) {
        return (TypedRequestBuilder<TranscodeType>) super.a(theme);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(int overrideWidth, int overrideHeight) {
        return (TypedRequestBuilder<TranscodeType>) super.a(overrideWidth, overrideHeight);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 b5.f_2 strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @i0_2
    @Override
    @j_2
    public <Y> TypedRequestBuilder<TranscodeType> a(@i0_2 b5.h_2<Y> option,
                                                    @i0_2 Y value) {
        return (TypedRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 Class<?> decodeClass) {
        return (TypedRequestBuilder<TranscodeType>) super.a(decodeClass);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 Bitmap.CompressFormat format) {
        return (TypedRequestBuilder<TranscodeType>) super.a(format);
    }

    /**
     * A plain int argument lands here, not in a(Integer). To reach a(Integer) with a resource id,
     * box it first, e.g. a(Integer.valueOf(id)).
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@z_2(from =  0L, to =  100L) int value) {
        return (TypedRequestBuilder<TranscodeType>) super.a(value);
    }

    /**
     * Only a long argument such as a(0L) picks this overload. An int stays on a(int) because that
     * overload exists.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@z_2(from = 0L) long value) {
        return (TypedRequestBuilder<TranscodeType>) super.a(value);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 b5.b_2 decodeFormat) {
        return (TypedRequestBuilder<TranscodeType>) super.a(decodeFormat);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 m5.n_2 optimizedTransform) {
        return (TypedRequestBuilder<TranscodeType>) super.a(optimizedTransform);
    }

    /**
     * A single transformation binds to the non-varargs a(l_2<Bitmap>) below. This overload gets
     * two or more transformations, or an explicit array.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 l_2<Bitmap>... transformations) {
        return (TypedRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 l_2<Bitmap> o) {
        return (TypedRequestBuilder<TranscodeType>) super.a(o);
    }

    @i0_2
    @Override
    @j_2
    public <Y> TypedRequestBuilder<TranscodeType> a(@i0_2 Class<Y> resourceClass,
                                                    @i0_2 l_2<Y> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.a(resourceClass, transformation);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 v5.a_2<?> other) {
        return (TypedRequestBuilder<TranscodeType>) super.a(other);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@i0_2 p_2<?, ? super TranscodeType> transitionOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 v5.g_2<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    @i0_2
    @Override
    public TypedRequestBuilder<TranscodeType> a(@j0_2 n_2<TranscodeType> requestBuilder) {
        return (TypedRequestBuilder<TranscodeType>) super.a(requestBuilder);
    }

    @SafeVarargs
    @i0_2
    @Override
    @j_2
    public final TypedRequestBuilder<TranscodeType> a(@j0_2 n_2<TranscodeType>... requestBuilders) {
        return (TypedRequestBuilder<TranscodeType>) super.a(requestBuilders);
    }

    /**
     * a(null) is ambiguous across the many reference overloads and fails to compile, so cast null
     * to pick one. a(Object) only receives arguments whose static type matches no narrower
     * overload.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 Object object) {
        return (TypedRequestBuilder<TranscodeType>) super.a(object);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 Bitmap bitmap) {
        return (TypedRequestBuilder<TranscodeType>) super.a(bitmap);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 String string) {
        return (TypedRequestBuilder<TranscodeType>) super.a(string);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 Uri uri) {
        return (TypedRequestBuilder<TranscodeType>) super.a(uri);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 File file) {
        return (TypedRequestBuilder<TranscodeType>) super.a(file);
    }

    /**
     * Reached only with an Integer-typed argument. A plain int goes to a(int) above.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 @m0_2 @q_2 Integer resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    @Deprecated
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 URL url) {
        return (TypedRequestBuilder<TranscodeType>) super.a(url);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<TranscodeType> a(@j0_2 byte[] model) {
        return (TypedRequestBuilder<TranscodeType>) super.a(model);
    }
}
