/*
 * Fragment holding a single slice, RoomInviteSlice, which createSlices builds and keeps in
 * inviteSlice. The before and after hooks do nothing.
 */
package fragment;

import androidx.constraintlayout.widget.ConstraintSet;

import com.telvavan.renvalor.base.fragment.SliceFragment;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.slice.RoomInviteSlice;

import java.util.ArrayList;
import java.util.List;

import app.page.BasePage;
import app.util.ScreenUtils;

/**
 * Page index 0 of RoomPagerSlice: inviting friends into the room.
 */
public class RightPageFragment extends SliceFragment<RoomActivity> {
    public RoomInviteSlice inviteSlice;

    @Override
    public void beforeSlicesCreated() {
    }

    @Override
    public List<BasePage> createSlices() {
        inviteSlice = new RoomInviteSlice();
        List<BasePage> list = new ArrayList<>();
        list.add(inviteSlice);
        return list;
    }

    @Override
    public void afterSlicesCreated() {
    }

    /**
     * The slice is not checked here, so every slice of this page gets the same placement. Only
     * inviteSlice is ever created.
     */
    @Override
    public void layoutSlice(BasePage slice, ConstraintSet constraintSet, int sliceId) {
        // Below the room title bar the activity keeps over the pager.
        constraintSet.connect(sliceId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // 84dp is the same top offset LeftPageFragment and the center page's seats use, so the
        // pages line up under the title bar.
        constraintSet.setMargin(sliceId, ConstraintSet.TOP, ScreenUtils.dpToPx(84.0F));
    }
}
