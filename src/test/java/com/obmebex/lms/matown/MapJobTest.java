/*
 * Drives the map screen in the headless test application. Each test starts a fresh map game with
 * no paid items, then checks four things: locked houses refuse taps, a paid house unlocks and then
 * opens room 1, dragging moves the camera within its limits, and a finished house shows its medal
 * and an arrow. Taps go through tapOnMap, which corrects for the scrolled camera, unlike
 * GdxTestSupport.tap, which assumes the camera has not moved.
 */
package com.obmebex.lms.matown;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lib.gdx.core.iap.IapTestAccess;
import com.obmebex.lms.matown.game.house7.room1.GameHouse7Room1Game;
import com.obmebex.lms.matown.handler.SaveManager;
import com.obmebex.lms.matown.ui.map.UiMapGame;
import com.obmebex.lms.matown.ui.map.UiMapWorld;
import com.obmebex.lms.matown.ui.map.entity.UiMapHouseEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

public class MapJobTest {

    @BeforeEach
    void startMap() {
        GdxTestSupport.start();
        // Payment state lives in static IapStore calls, so it is cleared before every test;
        // otherwise a house paid for in one test would stay unlocked in the next.
        IapTestAccess.reset();
        GameManager.getInstance().start(UiMapGame.getInstance());
        // One second of frames lets the map run before its entities are searched.
        GdxTestSupport.step(1);
    }

    private static List<UiMapHouseEntity> houses() {
        List<UiMapHouseEntity> houses = new ArrayList<UiMapHouseEntity>();
        for (Entity entity : GdxTestSupport.world().getEntities()) {
            if (entity instanceof UiMapHouseEntity) {
                houses.add((UiMapHouseEntity) entity);
            }
        }
        return houses;
    }

    /** A tap at a world point, through the screen the map's camera shows. */
    private static void tapOnMap(Entity entity) {
        UiMapWorld world = (UiMapWorld) GdxTestSupport.world();
        // The entity's world x minus the world's getLeft value gives the screen x to tap, so the
        // tap hits the house wherever the map has scrolled; y is passed unchanged.
        float x = entity.getCenterX() - world.getLeft();
        world.touchDown(x, entity.getCenterY(), 0);
        world.touchUp(x, entity.getCenterY(), 0);
    }

    @Test
    void unpaidHousesStayLockedAndATapIsRefused() {
        List<UiMapHouseEntity> houses = houses();
        // The tests treat index 6 of this list as house 7, the house that item "7" pays for.
        assertEquals(8, houses.size());
        for (UiMapHouseEntity house : houses) {
            assertFalse(house.isUnlocked());
        }
        tapOnMap(houses.get(0));
        GdxTestSupport.step(1);
        // After a second of frames the map is still the current game, so the locked house was not
        // entered.
        assertSame(UiMapGame.getInstance(), GameManager.getInstance().getCurrentGame());
    }

    @Test
    void paidHouseDownloadsThenStartsAtRoomOne() {
        IapTestAccess.setPaid("7");
        UiMapHouseEntity house = houses().get(6);
        tapOnMap(house);
        // The download's DLC events refresh the houses: house 7 is now available.
        assertTrue(house.isUnlocked());
        assertSame(UiMapGame.getInstance(), GameManager.getInstance().getCurrentGame());
        GdxTestSupport.step(1);
        // The second tap, after a step, enters the house: the current game becomes house 7 room 1,
        // "7" is saved as the last house, and the argument's score is 1.
        tapOnMap(house);
        assertTrue(GameManager.getInstance().getCurrentGame() instanceof GameHouse7Room1Game);
        assertEquals("7", SaveManager.getInstance().getUserState().getLastHouse());
        assertEquals(1, ((GameHouse7Room1Game) GameManager.getInstance().getCurrentGame()).getArgument().getScore());
    }

    @Test
    void dragScrollsTheMapInsideItsBounds() {
        UiMapWorld world = (UiMapWorld) GdxTestSupport.world();
        float start = world.getCamera().position.x;
        world.touchDown(900, 100, 0);
        world.touchDragged(700, 100, 0);
        // Dragging 200 px to the left, from 900 to 700, moves the camera 200 px to the right.
        assertEquals(start + 200, world.getCamera().position.x, 0.01f);
        world.touchDragged(-3000, 100, 0);
        GdxTestSupport.step(0.1f);
        // A drag far past the end is clamped: the camera x stops at 2400 - 640 = 1760, which is
        // 640 px in from the scene's right edge.
        assertEquals(2400 - 640, world.getCamera().position.x, 0.01f);
        world.touchUp(-3000, 100, 0);
        world.touchDown(0, 100, 0);
        world.touchDragged(5000, 100, 0);
        world.touchUp(5000, 100, 0);
        // Dragging the other way stops at 640, the same margin from the left edge at 0.
        assertEquals(640, world.getCamera().position.x, 0.01f);
    }

    @Test
    void finishedHouseShowsItsMedalAndArrowPointsAtNextHouse() {
        SaveManager.getInstance().addProgress("1");
        SaveManager.getInstance().getUserState().setLastHouse("1");
        // Restarting the map after marking house 1 finished and last played makes it show that
        // saved state.
        GameManager.getInstance().start(UiMapGame.getInstance());
        UiMapWorld world = (UiMapWorld) GdxTestSupport.world();
        boolean medal = false;
        for (Entity entity : world.getEntities()) {
            // Any sprite centred, within 0.01, on medal_1's marker counts as the medal.
            if (entity instanceof SpriteEntity && entity.getCenter().epsilonEquals(world.getEntity("medal_1").getCenter(), 0.01f)) {
                medal = true;
            }
        }
        assertTrue(medal);
        boolean arrow = false;
        for (Entity entity : world.getEntities()) {
            // The class must be exactly SpineAnimationEntity, which excludes subclasses. The arrow
            // is expected on indicator_2, the house after the last one played.
            if (entity.getClass() == com.obmebex.gdx.animation.SpineAnimationEntity.class
                    && entity.getCenter().epsilonEquals(world.getEntity("indicator_2").getCenter(), 0.01f)) {
                arrow = true;
            }
        }
        assertTrue(arrow);
    }
}
