/*
 * A list of preset gift counts shown just above an anchor view. The RecyclerView is the whole
 * content and is measured at construction, so showAt can place the window by its height. Each
 * preset row sends its number to SelectCallback and fades the list out. The extra last row opens a
 * single reused GiftNumInputPopupWindow at the same anchor, whose accepted number is forwarded to
 * the same callback before the list is dismissed.
 */
package com.telvavan.renvalor.gift.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;

import com.telvavan.renvalor.base.recyclerView.BaseViewHolder;

import io.reactivex.functions.Consumer;

/**
 * 礼物数量选择弹框
 */
public class GiftNumPopupWindow extends PopupWindow {

  public RecyclerView recyclerView;
  /**
   * Natural height from the measure in initViews; showAt subtracts it to put the window above the
   * anchor.
   */
  public int contentHeight;
  public int contentWidth;

  public SelectCallback listener;

  /**
   * 预设选择礼物数量
   */
  public static final int[] presetNums = new int[] { 1314, 520, 188, 66, 30, 10, 1 };
  /**
   * Parallel to presetNums by index; bind reads presetLabels[position] for every preset position,
   * so both arrays must stay the same length.
   */
  public static final String[] presetLabels = new String[] { "一生一世", "我爱你", "要抱抱", "一切顺利", "想你", "十全十美", "一心一意" };

  public GiftNumInputPopupWindow inputPopup;

  public Context context;

  public GiftNumPopupWindow(Context context) {
    super(context);
    this.context = context;
    initViews(context);
  }

  @Override public void dismiss() {
    recyclerView.animate().alphaBy(1).alpha(0).setDuration(200).start();
    // Close is delayed to match the 200 ms fade; showAt fades back in from this alpha.
    recyclerView.postDelayed(() -> GiftNumPopupWindow.super.dismiss(), 200);
  }

  private void initViews(Context context) {
    LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    recyclerView = (RecyclerView) layoutInflater.inflate(R.layout.pop_gift_num_select, null, false);
    setContentView(recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(new GiftNumAdapter());

    setFocusable(true);
    setTouchable(true);
    setTouchInterceptor(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to the window's normal handling.
        return false;
      }
    });
    setBackgroundDrawable(new BitmapDrawable());
    // measure(0, 0) uses unspecified specs, so the list reports its natural size before the window
    // is shown.
    recyclerView.measure(0, 0);
    contentHeight = recyclerView.getMeasuredHeight();
    contentWidth = recyclerView.getMeasuredWidth();

    // One input popup is built per list popup and reused for every "other" click.
    inputPopup = new GiftNumInputPopupWindow(this.context);
    inputPopup.setListener(new GiftNumInputPopupWindow.NumCallback() {
      @Override public void onNumSelected(int num) {
        if (listener != null) {
          listener.onSelect(num);
        }
        dismiss();
      }
    });
  }

  /**
   * Stored so the "other" row can open the input popup at the same anchor; null until the first
   * showAt.
   */
  public View anchorView;

  public void showAt(View view) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // For example, an anchor at (200, 1500) with contentHeight 700, where dpToPx gives 45 and 18,
    // places the window at (155, 782), its bottom 18 px above the anchor's top.
    this.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - ScreenUtils.dpToPx(15.0f),
        location[1] - contentHeight - ScreenUtils.dpToPx(6.0f));
    recyclerView.animate().alphaBy(0).alpha(1).setDuration(200).start();
    anchorView = view;
  }

  public class GiftNumAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    @Override public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
      // Position presetNums.length, which is 7, is the extra "other" row.
      if (position < presetNums.length) {
        holder.bind(presetNums[position] + "", position);
      } else {
        holder.bind("其他数量", position);
      }
    }

    @NonNull @Override public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new GiftNumItemHolder(R.layout.item_pop_gift_num, parent);
    }

    @Override public int getItemCount() {
      // One row per preset plus the trailing "other" row.
      return presetNums.length + 1;
    }
  }

  public class GiftNumItemHolder extends BaseViewHolder<String> {

    @BindView(R.id.tv_num) public TextView tvNum;
    @BindView(R.id.tv_num_str) public TextView tvNumStr;
    @BindView(R.id.view_bottom_line) public View viewBottomLine;

    public GiftNumItemHolder(int layoutId, ViewGroup parent) {
      super(layoutId, parent);
    }

    @Override public void bind(String bean, final int position) {
      tvNum.setText(bean);
      // The last row has no label and no bottom separator.
      if (position == presetNums.length) {
        viewBottomLine.setVisibility(View.GONE);
        tvNumStr.setVisibility(View.GONE);
      } else {
        tvNumStr.setVisibility(View.VISIBLE);
        tvNumStr.setText(presetLabels[position]);
      }
      ViewClickUtils.setThrottledClick(itemView, new Consumer<View>() {
        @Override public void accept(View view) throws Exception {
          // A preset row reports its number and closes; the "other" row leaves this list open
          // until the input popup returns a valid number.
          if (position < presetNums.length) {
            if (listener != null)
              listener.onSelect(presetNums[position]);
            dismiss();
          } else {
            inputPopup.showAt(anchorView);
          }
        }
      });
    }
  }

  public void setListener(SelectCallback listener) {
    this.listener = listener;
  }

  public interface SelectCallback {
    void onSelect(int num);
  }
}
