package listener;

import com.telvavan.renvalor.lantaren.view.flowTagView.FlowTagLayout;

import java.util.List;

/** Selection change of a FlowTagLayout: the positions now selected. */
public interface OnTagSelectListener {
    void onTagSelect(FlowTagLayout parent, List<Integer> selectedList);
}
