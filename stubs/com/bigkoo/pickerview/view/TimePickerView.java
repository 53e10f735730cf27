// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): the date picker. The stand-in shows an
// android.widget.DatePicker (limited to the builder's range) in a Dialog with the cancel and submit texts; submit
// hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Builds its Dialog on the first show() and reuses it. Submit stores the picked day, reports it
 * and dismisses.
 */
public class TimePickerView {

    private final TimePickerBuilder options;
    private Dialog dialog;
    private DatePicker datePicker;
    private Calendar date;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        this.date = options.date;
    }

    public void setDate(Calendar date) {
        this.date = date;
        if (datePicker != null && date != null) {
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        setDate(date);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(options.context);
        d.setCanceledOnTouchOutside(options.cancelable);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (options.bgColorWheel != 0) {
            root.setBackgroundColor(options.bgColorWheel);
        }

        LinearLayout bar = new LinearLayout(options.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        if (options.bgColorTitle != 0) {
            bar.setBackgroundColor(options.bgColorTitle);
        }
        TextView cancel = button(options.textContentCancel, options.textColorCancel);
        TextView title = button(options.textContentTitle, options.textColorTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(options.textContentConfirm, options.textColorConfirm);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);

        // The stub always uses a Dialog and a date-only picker, unlike Android-PickerView, whose
        // wheels follow the type flags and which honours labels, cyclic, isCenterLabel and
        // isDialog. Those settings are ignored here.
        datePicker = new DatePicker(options.context);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        root.addView(datePicker);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() makes the reported time midnight of the chosen day in the default time
                // zone.
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                date = chosen;
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(chosen.getTime(), v);
                }
                d.dismiss();
            }
        });
        d.setContentView(root);
        return d;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        // The title also takes textSizeSubmitCancel, unlike Android-PickerView, which sizes it by
        // textSizeTitle.
        view.setTextSize(options.textSizeSubmitCancel);
        if (color != 0) {
            view.setTextColor(color);
        }
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
