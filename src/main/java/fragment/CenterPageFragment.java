package fragment;

import androidx.constraintlayout.widget.ConstraintSet;

import com.telvavan.renvalor.base.fragment.SliceFragment;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.slice.RoomGuideSlice;
import com.telvavan.renvalor.lantaren.slice.RoomInfoExtraSlice;
import com.telvavan.renvalor.lantaren.slice.RoomJumpLucyButtomSlice;
import com.telvavan.renvalor.lantaren.slice.RoomMessageListSlice;
import com.telvavan.renvalor.lantaren.slice.RoomMicsSlice;
import com.telvavan.renvalor.lantaren.slice.RoomOnlineSlice;
import com.telvavan.renvalor.lantaren.slice.RoomSkyJumpSlice;
import com.telvavan.renvalor.lantaren.slice.RoomSkyReadPackgeShowSlice;
import com.telvavan.renvalor.lantaren.slice.RoomToolbarSlice;
import com.telvavan.renvalor.lantaren.slice.RoomTopicCardSlice;

import java.util.ArrayList;
import java.util.List;

import app.page.BasePage;
import app.social.RoomController;
import app.util.ScreenUtils;

/**
 * Middle page of RoomPagerSlice (index 1): the mic seats, the online strip, the message list and
 * the bottom tool bar, with the extra room info, topic card and sky/lucky entries above them.
 * The room title bar itself (RoomInfoSlice) sits in the activity over the pager, 34dp from the top.
 */
public class CenterPageFragment extends SliceFragment<RoomActivity> {
    public RoomMicsSlice micsSlice;
    public RoomOnlineSlice onlineSlice;
    public RoomMessageListSlice messageListSlice;
    public RoomToolbarSlice toolbarSlice;
    public RoomInfoExtraSlice infoExtraSlice;
    public RoomTopicCardSlice topicCardSlice;
    public RoomSkyJumpSlice skyJumpSlice;
    public RoomJumpLucyButtomSlice jumpLucySlice;
    public RoomSkyReadPackgeShowSlice skyReadPackageSlice;
    public RoomGuideSlice guideSlice;

    @Override
    public void beforeSlicesCreated() {
    }

    @Override
    public List<BasePage> createSlices() {
        micsSlice = new RoomMicsSlice();
        onlineSlice = new RoomOnlineSlice();
        messageListSlice = new RoomMessageListSlice();
        toolbarSlice = new RoomToolbarSlice();
        infoExtraSlice = new RoomInfoExtraSlice();
        topicCardSlice = new RoomTopicCardSlice();
        skyJumpSlice = new RoomSkyJumpSlice();
        jumpLucySlice = new RoomJumpLucyButtomSlice();
        skyReadPackageSlice = new RoomSkyReadPackgeShowSlice();
        guideSlice = new RoomGuideSlice();

        List<BasePage> list = new ArrayList<>();
        list.add(micsSlice);
        list.add(onlineSlice);
        list.add(messageListSlice);
        list.add(toolbarSlice);
        list.add(infoExtraSlice);
        list.add(topicCardSlice);
        list.add(skyJumpSlice);
        list.add(jumpLucySlice);
        list.add(skyReadPackageSlice);
        // Added last so the guide overlay lies on top of the page.
        list.add(guideSlice);
        return list;
    }

    @Override
    public void afterSlicesCreated() {
    }

    @Override
    public void layoutSlice(BasePage slice, ConstraintSet constraintSet, int sliceId) {
        // Seats and the online strip start below the activity's room title bar.
        if (slice.equals(micsSlice) || slice.equals(onlineSlice) || slice.equals(infoExtraSlice)) {
            constraintSet.connect(sliceId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.setMargin(sliceId, ConstraintSet.TOP, ScreenUtils.dpToPx(84.0F));
        }
        // Where there are seats, the online strip keeps to the info rows' height (56dp) above them and its list scrolls
        // there; the first row of 15 seats (type 5) rises 8dp into it.
        int type = RoomController.getInstance().getRoomType2();
        if (slice.equals(onlineSlice) && type != 1) {
            constraintSet.constrainHeight(sliceId, ScreenUtils.dpToPx(type == 5 ? 48.0F : 56.0F));
        }
        if (slice.equals(onlineSlice) || slice.equals(skyJumpSlice) || slice.equals(jumpLucySlice)
                || slice.equals(skyReadPackageSlice)) {
            constraintSet.connect(sliceId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        }
        // The message list fills the space between the seats and the tool bar.
        if (slice.equals(messageListSlice)) {
            constraintSet.connect(sliceId, ConstraintSet.TOP, micsSlice.getViewId(), ConstraintSet.BOTTOM);
            constraintSet.connect(sliceId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.setMargin(sliceId, ConstraintSet.BOTTOM, ScreenUtils.dpToPx(52.0F));
        }
        // The chat starts below the topic card while it shows. With no seats (type 1) the card and the chat start where
        // the seats would, below the title bar and the room's info rows (the seats' 84dp and their own 56dp), and keep
        // left of the online users, who stand in a column at the right.
        if (slice.equals(topicCardSlice)) {
            int top = ScreenUtils.dpToPx(140.0F);
            boolean noSeats = RoomController.getInstance().getRoomType2() == 1;
            constraintSet.connect(sliceId, ConstraintSet.TOP, micsSlice.getViewId(), ConstraintSet.BOTTOM);
            constraintSet.setGoneMargin(sliceId, ConstraintSet.TOP, top);
            constraintSet.connect(messageListSlice.getViewId(), ConstraintSet.TOP, sliceId, ConstraintSet.BOTTOM);
            constraintSet.setGoneMargin(messageListSlice.getViewId(), ConstraintSet.TOP, noSeats ? top : 0);
            if (noSeats) {
                for (int id : new int[]{sliceId, messageListSlice.getViewId()}) {
                    constraintSet.constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT);
                    constraintSet.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(id, ConstraintSet.RIGHT, onlineSlice.getViewId(), ConstraintSet.LEFT);
                }
            }
        }
        if (slice.equals(toolbarSlice)) {
            constraintSet.connect(sliceId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (slice.equals(skyJumpSlice) || slice.equals(jumpLucySlice) || slice.equals(skyReadPackageSlice)) {
            constraintSet.connect(sliceId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.setMargin(sliceId, ConstraintSet.BOTTOM, ScreenUtils.dpToPx(60.0F));
        }
        // Where there are seats, the chat's rows keep left of the lucky-draw button, which stands over the chat's foot.
        if (slice.equals(jumpLucySlice) && type != 1) {
            constraintSet.constrainWidth(messageListSlice.getViewId(), ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.connect(messageListSlice.getViewId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(messageListSlice.getViewId(), ConstraintSet.RIGHT, sliceId, ConstraintSet.LEFT);
        }
    }
}
