/*
 * Bottom sheet of selectable text rows. The dialog fills the window, and the list container slides
 * up from translationY on show and back down on dismiss; a tap on a row, the title or rl_content
 * closes it. Items drive both the adapter's rows and the slide distance, and an optional header
 * row shifts list positions by one. The listener gets onItemSelected for an enabled row and
 * onCancel whenever a dismiss begins, and the dismissing flag blocks repeat exits until the next
 * show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.Logger;
import app.util.ScreenUtils;

import com.telvavan.renvalor.R;

import java.util.List;

public class ListDialog extends Dialog {

    public boolean              hasHeader     = false;
    public TextView             titleView;
    public ListView             listView;
    public List<Item>           items;
    public LinearLayout         container;
    /**
     * Read once when the dialog is built, so later screen changes do not alter the slide distance.
     */
    public int                  screenHeight  = ScreenUtils.getRealScreenHeight();
    /**
     * Distance in pixels the container travels: from here up to 0 on show, and back down on
     * dismiss.
     */
    public int                  translationY;
    public ItemAdapter          adapter;
    /**
     * Set by the first dismiss and cleared by show, so taps during the exit animation neither
     * restart it nor call onCancel again.
     */
    public boolean              dismissing;
    public OnItemSelectListener listener;

    public ListDialog(Context context, String title, List<Item> items, OnItemSelectListener listener) {
        super(context, R.style.Dialog);
        this.items = items;
        this.listener = listener;
        // items must be assigned before initView, which reads items.size(); bindListeners comes
        // after because it uses titleView and listView.
        initView(title);
        bindListeners();
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // X stays at one pixel from start to end; only Y moves, from 0 down by translationY.
        TranslateAnimation translateAnimation = new TranslateAnimation(1f,
                1f,
                0,
                translationY);

        translateAnimation.setDuration(300);
        // Fill-after holds the container at its lowered place until the real dismiss removes the
        // window, so it does not jump back.
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls Dialog.dismiss directly, skipping this override and its guard.
                ListDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        container.startAnimation(translateAnimation);
        // onCancel fires as soon as the exit begins, not when it ends, and it also fires right
        // after a row was picked.
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void initView(String title) {
        setContentView(R.layout.dialog_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        container = (LinearLayout) findViewById(R.id.ll_container);
        titleView = (TextView) findViewById(R.id.tv_cancel_dialog);
        titleView.setText(title);

        listView = (ListView) findViewById(R.id.lv_content_dialog);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);

        // The slide distance is the screen height minus an estimated sheet height: 55dp for each
        // item plus two more rows, and 10dp. If dpToPx(55f) gives 165 and dpToPx(10f) gives 30 on
        // a 2000px screen, 3 items give 2000 - (165*5 + 30) = 1145. A list taller than the screen
        // clamps to 0, so it does not slide.
        translationY = Math.max(0, screenHeight - (ScreenUtils.dpToPx(55f) * (items.size() + 2) + ScreenUtils.dpToPx(10f)));
        findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setHeaderTitle(String title) {
        // A null or empty title adds no header, so positions stay unshifted.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        hasHeader = true;
        View view = View.inflate(getContext(), R.layout.dialog_list_headview, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_dialog);
        // The header is disabled and not clickable; if a tap on it still reaches the item
        // listener, its position becomes -1 and the range check drops it.
        view.setEnabled(false);
        view.setClickable(false);
        listView.addHeaderView(view);
        tvTitle.setText(title);
    }

    private void bindListeners() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // A header takes list position 0, so rows start at 1. Tapping the first row
                    // gives 1, which shifts to index 0, while the header gives -1 and is rejected.
                    if (hasHeader) {
                        position = position - 1;
                        if (position >= 0 && position < items.size() && items.get(position).enabled) {
                            listener.onItemSelected(items.get(position), position);
                            // The pick is reported before dismiss, so the listener sees
                            // onItemSelected before its onCancel.
                            dismiss();
                        }
                    } else {
                        // Without a header, positions map straight to item indices.
                        if (items.get(position).enabled) {
                            listener.onItemSelected(items.get(position), position);
                            dismiss();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        try {
            // Cleared before showing, so a dialog shown again after a dismiss can close again.
            dismissing = false;
            super.show();

            // Mirror of the exit: Y moves from translationY up to 0, started after super.show so
            // the container is on screen.
            TranslateAnimation enterAnim = new TranslateAnimation(1f,
                    1f,
                    translationY,
                    0);
            enterAnim.setDuration(300);
            enterAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            container.startAnimation(enterAnim);
        } catch (WindowManager.BadTokenException e) {
            Logger.log("创建弹窗失败，Activity已销毁");
        }
    }

    public interface OnItemSelectListener {

        /**
         * 条目选择
         */
        void onItemSelected(Item item, int position);

        /**
         * 取消
         */
        void onCancel();
    }

    public class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null items count as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // A recycled row already carries its ViewHolder in its tag, so the view lookups are
            // skipped. Text, enabled state and colour are set on every bind, so reused rows show
            // nothing stale.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.dialog_list_item, null);
                holder.textView = (TextView) view.findViewById(R.id.tv_content_dialog_item);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.textView.setText(items.get(position).text);
            holder.textView.setEnabled(items.get(position).enabled);
            if (items.get(position).enabled) {
                holder.textView.setTextColor(items.get(position).textColor);
            } else {
                // Disabled rows ignore their own colour and use a fixed grey.
                holder.textView.setTextColor(AppUtils.getColor(R.color.c_cccccc));
            }
            return view;
        }
    }

    public static class ViewHolder {
        public TextView textView;
    }

    /**
     * textColor holds a resolved colour, not a resource id. Every constructor takes a colour
     * resource, and the four-argument one converts it through AppUtils.getColor. The default row
     * is enabled and uses c_242323.
     */
    public static class Item {
        public String text;
        public long   id;
        public int    textColor;
        public boolean enabled;

        public Item(String text, long id) {
            this(text, id, true);
        }

        public Item(String text, long id, boolean enabled) {
            this(text, id, enabled, R.color.c_242323);
        }

        public Item(String text, long id, int textColor) {
            this(text, id, true, textColor);
        }

        public Item(String text, long id, boolean enabled, int textColor) {
            this.text = text;
            this.id = id;
            this.enabled = enabled;
            this.textColor = AppUtils.getColor(textColor);
        }
    }
}
