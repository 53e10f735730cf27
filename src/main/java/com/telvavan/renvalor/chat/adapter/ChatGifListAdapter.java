/*
 * Lists the image files in the app's chat_gif assets folder and reports taps by file name without
 * its extension. The constructor reads the folder's file names once, and each holder loads its
 * image through ImageLoader2 from an android_asset URI. A throttled tap passes the base name to
 * the OnGifClickListener. getGifPath turns such an id back into a path relative to the assets
 * root, with .jpg for id "2" and .gif for any other id.
 */
package com.telvavan.renvalor.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.util.ImageLoader2;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;
import com.telvavan.renvalor.base.application.App;

import java.io.IOException;

import io.reactivex.functions.Consumer;

/**
 * 聊天GIF列表适配器（用于显示gif）
 */
public class ChatGifListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * URI form for the image loader; its folder part matches GIF_DIR.
     */
    public static final String GIF_URI_PREFIX = "file:///android_asset/chat_gif/";
    public static final String GIF_DIR = "chat_gif";
    public String[] gifNames;
    public OnGifClickListener listener;

    public ChatGifListAdapter(OnGifClickListener listener) {
        this.listener = listener;
        try {
            // An IOException leaves gifNames null, which getItemCount turns into an empty list.
            gifNames = App.appContext.getAssets().list(GIF_DIR);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Positions stay below getItemCount, so gifNames is non-null here.
        holder.bindData(gifNames[position], position);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(R.layout.item_chat_gif_list, parent);
    }

    @Override
    public int getItemCount() {
        if (gifNames == null) {
            return 0;
        }
        return gifNames.length;
    }

    public class ItemHolder extends BaseViewHolder<String> {
        @BindView(R.id.iv_gif)
        public ImageView ivGif;

        public ItemHolder(int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }

        @Override
        public void bindData(final String gifName, int position) {
            String uri = GIF_URI_PREFIX+gifName;
            ImageLoader2.load(ivGif, uri);
            ViewClickUtils.setThrottledClick(ivGif, new Consumer<View>() {
                @Override
                public void accept(View v) throws Exception {
                    if (listener != null) {
                        // The dot is escaped because split takes a regex; "5.gif" yields "5", and
                        // a name without a dot is passed whole.
                        String[] strings = gifName.split("\\.");
                        if (strings.length > 0) {
                            listener.onGifClick(strings[0]);
                        }
                    }
                }
            });
        }
    }

    /**
     * Gives a path relative to the assets root rather than a URI: id "2" gives chat_gif/2.jpg and
     * id "5" gives chat_gif/5.gif.
     */
    public static String getGifPath(String gifId){
        if ("2".equals(gifId)) {
            return GIF_DIR+"/"+gifId+".jpg";
        } else {
            return GIF_DIR+"/"+gifId+".gif";
        }
    }

    /**
     * Receives the tapped file's base name, the same id form that getGifPath accepts.
     */
    public interface OnGifClickListener{
        void onGifClick(String gif);
    }
}
