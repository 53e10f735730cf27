package fragment;

import androidx.constraintlayout.widget.ConstraintSet;

import com.telvavan.renvalor.base.fragment.SliceFragment;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.slice.RoomUserSlice;

import java.util.ArrayList;
import java.util.List;

import app.page.BasePage;
import app.util.ScreenUtils;

/**
 * Page index 2 of RoomPagerSlice: the full list of users in the room. The online strip of the
 * center page moves the pager here (RoomInviteEvent(2)).
 */
public class LeftPageFragment extends SliceFragment<RoomActivity> {
    public RoomUserSlice userSlice;

    @Override
    public void beforeSlicesCreated() {
    }

    @Override
    public List<BasePage> createSlices() {
        userSlice = new RoomUserSlice();
        List<BasePage> list = new ArrayList<>();
        list.add(userSlice);
        return list;
    }

    @Override
    public void afterSlicesCreated() {
    }

    @Override
    public void layoutSlice(BasePage slice, ConstraintSet constraintSet, int sliceId) {
        // Below the room title bar the activity keeps over the pager.
        constraintSet.connect(sliceId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.setMargin(sliceId, ConstraintSet.TOP, ScreenUtils.dpToPx(84.0F));
    }
}
