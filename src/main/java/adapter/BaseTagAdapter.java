package adapter;

import android.view.View;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * TagAdapter for tags that act as plain buttons: every tap on a tag reaches onItemClick, whichever
 * way the tap flipped the tag's checked state.
 */
public abstract class BaseTagAdapter<T> extends TagAdapter<T> {

    public BaseTagAdapter(List<T> datas) {
        super(datas);
    }

    public void onItemClick(int position, View view) {
    }

    @Override
    public void onSelected(int position, View view) {
        onItemClick(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        onItemClick(position, view);
    }
}
