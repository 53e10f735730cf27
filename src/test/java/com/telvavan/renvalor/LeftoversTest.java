/*
 * Robolectric test that logs in, opens a room from its home-screen card, then taps through the
 * room toolbar's function panel to the atmosphere panel and checks that the panel is visible and
 * lists a known track. setUp resets static state and builds a fresh AppFlow before each test, and
 * tearDown leaves any joined room before stopping the flow.
 */
package com.telvavan.renvalor;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;

import app.social.RoomController;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Leftovers no screen reaches that are joined to something that runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeftoversTest {
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        LoginTest.resetStatics();
        flow = new AppFlow();
        // Route undeliverable RxJava errors here so they are printed instead of reaching the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(e -> System.out.println("RX " + e));
    }

    @After
    public void tearDown() {
        // Leave only if a room was joined, then idle so the leave settles before the flow stops.
        if (RoomController.getInstance().isInRoom()) RoomController.getInstance().leaveRoom();
        flow.idle(300);
        flow.stop();
    }

    /** RoomAtmospherePresenter: room toolbar -> function panel -> atmosphere panel lists its tracks. */
    @Test
    public void atmosphereTracksFromRoomMenu() throws Exception {
        LoginTest.loginAs(flow, "13800000002");
        flow.idle(1500);
        // The dialog may or may not be showing; tapping tv_know dismisses it so the home screen
        // can be searched.
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        // find may return a child text view, so climb parents to the nearest clickable view, the
        // card itself.
        View card = AppFlow.find(flow.current.getWindow().getDecorView(), "晚安电台");
        while (!card.isClickable()) card = (View) card.getParent();
        card.performClick();
        // Block up to 20000 ms until the room screen is in front.
        flow.waitFor(RoomActivity.class, 20000);
        flow.idle(1500);
        flow.tap(R.id.id_iv_func);
        flow.idle(500);
        flow.tap(R.id.id_tv_menu_item_4);
        flow.idle(500);
        flow.show("leftover-atmosphere");
        // Check both that the atmosphere slice is showing and that one of its tracks is on screen.
        assertTrue(((RoomActivity) flow.current).atmosphereSlice.isVisible());
        assertTrue(flow.texts().contains("围炉夜话"));
    }
}
