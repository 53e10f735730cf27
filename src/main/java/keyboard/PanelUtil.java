package keyboard;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

/**
 * Closing of the bottom panel (emoji / more) that shares its place with the soft keyboard.
 */
public class PanelUtil {

    /**
     * Hides the panel and the keyboard together, so the input area drops back to the bottom.
     */
    public static void hidePanel(KPSwitchPanelLinearLayout panel) {
        KPSwitchConflictUtil.hidePanelAndKeyboard(panel);
    }
}
