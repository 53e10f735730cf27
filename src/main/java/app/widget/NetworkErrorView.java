/*
 * Text view showing fixed, centered text that asks the user to check the network and retry, at
 * 12sp and colored from two color resources.
 */
package app.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.AppUtils;

import com.telvavan.renvalor.R;

public class NetworkErrorView extends AppCompatTextView {

    /**
     * Only a Context constructor exists, so this view is created in code; XML inflation needs a
     * constructor that takes an AttributeSet.
     */
    public NetworkErrorView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setText("网络好像有点问题，请检查后重试！");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(AppUtils.getColor2(R.color.c_ffffff));
        setBackgroundColor(AppUtils.getColor2(R.color.c_e02020));
        setGravity(Gravity.CENTER);
    }

}
