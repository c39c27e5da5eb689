/*
 * Plays house 7 through its pause dialog and its last room. Quitting saves the house, and the map
 * later resumes it. Resuming keeps the same game. Restarting clears room 1, or sends a later room
 * back to room 1. Using the key on the treasure marks the house as finished. Tests enter rooms
 * through HouseManager, with startHouse for room 1 or createNextRoom for the room after a given
 * number. The dialog's buttons are tapped at fixed screen points.
 */
package com.obmebex.lms.matown;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.iap.IapTestAccess;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.argument.HouseProgress;
import com.obmebex.lms.matown.game.base.argument.HouseState;
import com.obmebex.lms.matown.game.base.argument.RoomState;
import com.obmebex.lms.matown.game.base.quiz.ItemEntity;
import com.obmebex.lms.matown.game.house7.room1.GameHouse7Room1Game;
import com.obmebex.lms.matown.game.house7.room5.GameHouse7Room5Game;
import com.obmebex.lms.matown.handler.BgmManager;
import com.obmebex.lms.matown.handler.SaveManager;
import com.obmebex.lms.matown.ui.map.UiMapGame;
import com.obmebex.lms.matown.ui.map.entity.UiMapHouseEntity;

import engine.core.app.audio.MusicTrack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.obmebex.lms.matown.GdxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

public class PauseAndFinishJobTest {

    /** The pause dialog's buttons stand in a row across the middle of the screen. */
    private static final float RESTART_X = 440, QUIT_X = 640, RESUME_X = 840, BUTTONS_Y = 400;

    @BeforeEach
    void startAtMap() {
        start();
        // Paid items are cleared so the map tap sequence later in the quit test starts from a
        // locked house.
        IapTestAccess.reset();
        GameManager.getInstance().start(UiMapGame.getInstance());
    }

    private static GameBaseGame<?, ?> current() {
        // The cast holds only while a house room, not the map, is the current game.
        return (GameBaseGame<?, ?>) GameManager.getInstance().getCurrentGame();
    }

    private static void enter(Object game) {
        // A second of frames after switchTo lets the room set up its entities before tests look
        // for items.
        GameManager.getInstance().switchTo((GameBaseGame<?, ?>) game);
        step(1);
    }

    private static ItemEntity firstItem() {
        // Searches the current world on every call, so a call after re-entering a room finds that
        // room's entity; it returns null if no item has quiz id 1.
        for (ItemEntity item : find(ItemEntity.class)) {
            if (item.getInfo().getQuizId() == 1) {
                return item;
            }
        }
        return null;
    }

    @Test
    void pauseThenQuitSavesTheHouseAndTheMapResumesIt() {
        enter(HouseManager.getInstance().startHouse(7));
        solve(firstItem());
        // The quiz text is kept to check later that the resumed room shows the same quiz and not a
        // newly drawn one.
        String quiz = firstItem().getInfo().getQuizContent();
        MusicTrack music = BgmManager.getInstance().getMusic(7);
        assertTrue(music.isPlaying());

        // Key codes 131 and 4 both bring up the pause dialog, as the isShowing checks confirm.
        world().keyDown(131);
        assertTrue(UiDialogPauseGame.getInstance().isShowing());
        tap(QUIT_X, BUTTONS_Y);
        assertSame(UiMapGame.getInstance(), GameManager.getInstance().getCurrentGame());
        assertFalse(music.isPlaying());
        HouseState saved = SaveManager.getInstance().loadGameState().getHouseStateMap().get("7");
        // Quitting from room 1 saves house 7 in the game state at room number 1.
        assertEquals(1, saved.getCurrentRoomNumber());

        IapTestAccess.setPaid("7");
        UiMapHouseEntity house = find(UiMapHouseEntity.class).get(6);
        // As on the map test, the first tap on a paid house unlocks it and the second, after a
        // step, enters it.
        tap(house);
        step(1);
        tap(house);
        assertTrue(current() instanceof GameHouse7Room1Game);
        assertTrue(current().getArgument().getRoomState().isInitialized());
        // The resumed room has an initialized state, and item 1 keeps its quiz and stays opened.
        assertEquals(quiz, firstItem().getInfo().getQuizContent());
        assertTrue(firstItem().getInfo().isOpened());
    }

    @Test
    void resumeClosesTheDialogAndKeepsTheRoom() {
        enter(HouseManager.getInstance().startHouse(7));
        Object game = current();
        world().keyDown(4);
        assertTrue(UiDialogPauseGame.getInstance().isShowing());
        tap(RESUME_X, BUTTONS_Y);
        assertFalse(UiDialogPauseGame.getInstance().isShowing());
        // Resume leaves the very same game instance running.
        assertSame(game, current());
    }

    @Test
    void restartInRoomOneStartsTheRoomAgainEmpty() {
        enter(HouseManager.getInstance().startHouse(7));
        solve(firstItem());
        world().keyDown(67);
        tap(RESTART_X, BUTTONS_Y);
        step(1);
        assertTrue(current() instanceof GameHouse7Room1Game);
        for (ItemEntity item : find(ItemEntity.class)) {
            assertFalse(item.getInfo().isOpened());
        }
        // Restarting in room 1 leaves every item closed and removes house 7 from the saved state.
        assertFalse(SaveManager.getInstance().loadGameState().getHouseStateMap().containsKey("7"));
    }

    @Test
    void restartInALaterRoomStartsTheHouseAgainAtRoomOne() {
        // createNextRoom after room 1 with empty progress builds room 2, whose score is 2.
        // Restarting from there gives room 1 with score 1.
        enter(HouseManager.getInstance().createNextRoom(7, 1, new HouseProgress(new ArrayList<Integer>(),
                new ArrayList<Integer>(), 0), new RoomState(), null, 0));
        assertEquals(2, current().getArgument().getScore());
        world().keyDown(131);
        tap(RESTART_X, BUTTONS_Y);
        step(1);
        assertTrue(current() instanceof GameHouse7Room1Game);
        assertEquals(1, current().getArgument().getScore());
    }

    @Test
    void theKeyOpensTheTreasureAndFinishesTheHouse() {
        // createNextRoom after room 4 builds room 5, the room with the treasure.
        enter(HouseManager.getInstance().createNextRoom(7, 4, new HouseProgress(new ArrayList<Integer>(),
                new ArrayList<Integer>(), 0), new RoomState(), null, 0));
        assertTrue(current() instanceof GameHouse7Room5Game);
        List<ItemEntity> items = find(ItemEntity.class);
        // Items are solved in quiz id order 1, 2, 3 and so on, up to the item count; an item whose
        // id falls outside that range is never solved.
        for (int id = 1; id <= items.size(); id++) {
            for (ItemEntity item : items) {
                if (item.getInfo().getQuizId() == id) {
                    solve(item);
                }
            }
        }
        SpriteEntity key = null;
        for (SpriteEntity entity : find(SpriteEntity.class)) {
            // The key is taken as the last touchable sprite at z order 500. If there is none, key
            // stays null and tap throws.
            if (!entity.getTouchListeners().isEmpty() && entity.getZOrder() == 500) {
                key = entity;
            }
        }
        assertFalse(SaveManager.getInstance().getUserState().getProgress().contains("7"));
        tap(key);
        step(4);
        // After four seconds of frames, house 7 is in the saved progress, and the progress ratio
        // is at least one of eight houses.
        assertTrue(SaveManager.getInstance().getUserState().getProgress().contains("7"));
        assertTrue(SaveManager.getInstance().getProgressRatio() >= 1 / 8f);

        List<Entity> buttons = new ArrayList<Entity>();
        for (Entity entity : world().getHud().getEntities()) {
            if (entity instanceof ButtonEntity) {
                buttons.add(entity);
            }
        }
        // The finish HUD holds exactly two buttons; tapping the first returns to the map.
        assertEquals(2, buttons.size());
        tap(buttons.get(0).getCenterX(), buttons.get(0).getCenterY());
        step(1);
        assertSame(UiMapGame.getInstance(), GameManager.getInstance().getCurrentGame());
    }
}
