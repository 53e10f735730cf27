package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.i0_2;
import b.j0_2;
import b.j_2;
import b.m0_2;
import b.q_2;

import java.io.File;
import java.net.URL;

import s5.m_2;

import u4.o_2;

/**
 * Request manager whose request-starting overrides return TypedRequestBuilder. The casts hold only
 * if super gets its builders from the a(Class) override below. Otherwise they throw
 * ClassCastException.
 */
public class GlideRequests extends o_2 {

    public GlideRequests(@i0_2 u4.f_2 glide, @i0_2 s5.h_2 lifecycle,
                         @i0_2 m_2 treeNode, @i0_2 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Bitmap> c() {
        return (TypedRequestBuilder<Bitmap>) super.c();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> e() {
        return (TypedRequestBuilder<Drawable>) super.e();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<File> f() {
        return (TypedRequestBuilder<File>) super.f();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<q5.c_2> g() {
        return (TypedRequestBuilder<q5.c_2>) super.g();
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<File> h() {
        return (TypedRequestBuilder<File>) super.h();
    }

    /**
     * Synchronized like a(v5.h_2) below, so these two calls on one manager never interleave. The
     * cast keeps chains on GlideRequests.
     */
    @i0_2
    @Override
    public synchronized GlideRequests b(@i0_2 v5.h_2 options) {
        return (GlideRequests) super.b(options);
    }

    // 不是CrossFadeOptions时先转换再设置
    @Override
    public void c(@i0_2 v5.h_2 options) {
        // A CrossFadeOptions is passed to super as is. Any other options are first applied onto a
        // fresh CrossFadeOptions.
        if (options instanceof CrossFadeOptions) {
            super.c(options);
        } else {
            super.c(new CrossFadeOptions().a(options));
        }
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> d(@j0_2 Drawable resourceId) {
        return (TypedRequestBuilder<Drawable>) super.d(resourceId);
    }

    /**
     * b(model) gives a File-typed builder, while a(model) below gives a Drawable-typed one for the
     * same model.
     */
    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<File> b(@j0_2 Object model) {
        return (TypedRequestBuilder<File>) super.b(model);
    }

    @i0_2
    @Override
    @j_2
    public <ResourceType> TypedRequestBuilder<ResourceType> a(@i0_2 Class<ResourceType> resourceClass) {
        // Create the TypedRequestBuilder here so that we can preserve our subclass type.
        return new TypedRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @i0_2
    public synchronized GlideRequests a(@i0_2 v5.h_2 requestOptions) {
        return (GlideRequests) super.a(requestOptions);
    }

    @i0_2
    @Override
    public GlideRequests a(v5.g_2<Object> userRequestListener) {
        return (GlideRequests) super.a(userRequestListener);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> a(@j0_2 Bitmap bitmap) {
        return (TypedRequestBuilder<Drawable>) super.a(bitmap);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> a(@j0_2 String string) {
        return (TypedRequestBuilder<Drawable>) super.a(string);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> a(@j0_2 Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.a(uri);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> a(@j0_2 File file) {
        return (TypedRequestBuilder<Drawable>) super.a(file);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> a(@j0_2 @m0_2 @q_2 Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) super.a(resourceId);
    }

    @Override
    @Deprecated
    @j_2
    public TypedRequestBuilder<Drawable> a(@j0_2 URL url) {
        return (TypedRequestBuilder<Drawable>) super.a(url);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> a(@j0_2 byte[] model) {
        return (TypedRequestBuilder<Drawable>) super.a(model);
    }

    @i0_2
    @Override
    @j_2
    public TypedRequestBuilder<Drawable> a(@j0_2 Object model) {
        return (TypedRequestBuilder<Drawable>) super.a(model);
    }

}
