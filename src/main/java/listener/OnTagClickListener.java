package listener;

import android.view.View;

import com.telvavan.renvalor.lantaren.view.flowTagView.FlowTagLayout;

/** Tap on a tag of a FlowTagLayout that is in the not-selectable mode. */
public interface OnTagClickListener {
    void onTagClick(FlowTagLayout parent, View view, int position);
}
