/*
 * Plays house 7 through the GdxTestSupport helpers (start, step, find, tap, tapBubbles, solve,
 * world) to check whole-room behaviour. One test loads each listed room and checks its items,
 * doors, bubbles, treasure animation and that its quiz panels fit the screen. The others check
 * opening an item, dragging, wrong answers, moving between rooms by exit and entrance, the
 * slid-away picture, and the bag. A @BeforeEach restarts the support and switches to house 7's
 * start, so each test begins from a fresh first room. The current game is read from the
 * GameManager singleton, and each tap is followed by step calls before anything is asserted.
 */
package com.obmebex.lms.matown;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseWorld;
import com.obmebex.lms.matown.game.base.argument.HouseProgress;
import com.obmebex.lms.matown.game.base.argument.RoomState;
import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;
import com.obmebex.lms.matown.game.base.entity.BagEntity;
import com.obmebex.lms.matown.game.base.quiz.EntranceEntity;
import com.obmebex.lms.matown.game.base.quiz.ExitEntity;
import com.obmebex.lms.matown.game.base.quiz.InputEntity;
import com.obmebex.lms.matown.game.base.quiz.ItemEntity;
import com.obmebex.lms.matown.game.base.quiz.QuizContainer;
import com.obmebex.lms.matown.game.base.quiz.QuizEntity;
import com.obmebex.lms.matown.game.house7.room1.GameHouse7Room1Game;
import com.obmebex.lms.matown.game.house7.room2.GameHouse7Room2Game;
import com.obmebex.lms.matown.game.house7.room3.GameHouse7Room3Game;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.obmebex.lms.matown.GdxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

public class RoomJobTest {

    @BeforeEach
    void startHouse7() {
        start();
        GameManager.getInstance().switchTo(HouseManager.getInstance().startHouse(7));
        // Runs one step so that the switched-to room's entities can be queried.
        step(1);
    }

    /**
     * Keeps one number per bubble entity found, duplicates included, in find order; callers sort
     * it before comparing, so only which numbers appear and how often matters.
     */
    private static List<Integer> bubbleNumbers() {
        List<Integer> numbers = new ArrayList<Integer>();
        for (BubbleEntity bubble : find(BubbleEntity.class)) {
            numbers.add(bubble.getNumber());
        }
        return numbers;
    }

    @Test
    void everyRoomLoadsItsItemsDoorsAndBubbles() {
        // Pairs of {house, room} with rooms counted from 1.
        int[][] rooms = {{6, 4}, {6, 5}, {7, 1}, {7, 2}, {7, 3}, {7, 4}, {7, 5}, {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}};
        for (int[] room : rooms) {
            // createNextRoom is passed room[1] - 1, so {7, 1} asks for index 0. Each room is built
            // from empty progress and a new RoomState.
            GameManager.getInstance().switchTo(HouseManager.getInstance().createNextRoom(room[0], room[1] - 1,
                    new HouseProgress(new ArrayList<Integer>(), new ArrayList<Integer>(), 0), new RoomState(), null, 0));
            step(1);
            String name = "house " + room[0] + " room " + room[1];
            assertEquals(3, find(ItemEntity.class).size(), name);
            // Room 5 is last and has no exit; room 1 is first and has no entrance. Only room 5 has
            // a treasure animation.
            assertEquals(room[1] == 5 ? 0 : 1, find(ExitEntity.class).size(), name);
            assertEquals(room[1] == 1 ? 0 : 1, find(EntranceEntity.class).size(), name);
            assertEquals(room[1] == 5, ((GameBaseWorld) world()).treasureAnimation != null, name);
            assertFalse(find(BubbleEntity.class).isEmpty(), name);
            // Covers every quiz container found, and checks both its panel and each input box
            // within it.
            for (QuizContainer<?> container : find(QuizContainer.class)) {
                QuizEntity panel = container.getInputPanel();
                assertOnScreen(panel.getX(), panel.getY(), panel.getPanelWidth(), panel.getPanelHeight(), name);
                for (InputEntity box : panel.getInputEntities()) {
                    assertOnScreen(box.getX(), box.getY(), box.getWidth(), box.getHeight(), name);
                }
            }
        }
    }

    /**
     * Edges may touch the screen border: x + width equal to JadeWorld.WIDTH still passes, and any
     * negative coordinate fails.
     */
    private static void assertOnScreen(float x, float y, float width, float height, String name) {
        assertTrue(x >= 0 && y >= 0 && x + width <= JadeWorld.WIDTH && y + height <= JadeWorld.HEIGHT,
                name + ": " + x + "," + y + " " + width + "x" + height + " off the screen");
    }

    @Test
    void rightAnswerOpensTheItemAndReleasesItsBubbles() {
        ItemEntity item = find(ItemEntity.class).get(0);
        tap(item);
        step(1);
        assertTrue(item.getInputPanel().isOpen());
        // Tapping the item opens its panel and also puts the bag in state 1.
        assertEquals(1, ((GameBaseWorld) world()).bagEntity.getState());
        tapBubbles(item.getInfo().getQuizSolution());
        step(2);
        assertTrue(item.getInfo().isOpened());
        assertFalse(item.getInputPanel().isOpen());
        List<Integer> released = new ArrayList<Integer>(item.getInfo().getContainedNumbers());
        List<Integer> shown = bubbleNumbers();
        // Sorting both lists with natural order compares them as multisets. The bubbles used for
        // the answer must be gone from the scene, leaving exactly the item's contained numbers.
        released.sort(null);
        shown.sort(null);
        assertEquals(released, shown);
    }

    @Test
    void aBubbleDraggedUpAndLeftLandsInTheBoxItIsDroppedOn() {
        ItemEntity item = find(ItemEntity.class).get(0);
        tap(item);
        step(1);
        InputEntity box = item.getInputPanel().getInputEntities().get(1);
        BubbleEntity bubble = find(BubbleEntity.class).get(0);
        // The bubble starts 150 units right of the box centre and 100 below it, since y grows
        // downwards.
        bubble.setCenterPosition(new Vector2(box.getCenterX() + 150, box.getCenterY() + 100));
        world().touchDown(bubble.getCenterX(), bubble.getCenterY(), 0);
        for (int i = 1; i <= 5; i++) {
            // Five steps of (-30, -20) each: after step 5 the drag is at 150 - 150 = 0 and 100 -
            // 100 = 0, which is the box centre, where the touch is released.
            world().touchDragged(box.getCenterX() + 150 - 30 * i, box.getCenterY() + 100 - 20 * i, 0);
        }
        world().touchUp(box.getCenterX(), box.getCenterY(), 0);
        step(1);
        assertSame(bubble, box.getBubbleEntity());
    }

    @Test
    void wrongAnswerSendsTheBubblesBack() {
        // The first bubbles answer the first item; in the order they solve it, a quiz "a/x=x"
        // is wrong for every other item whose a / first != second.
        List<Integer> numbers = find(ItemEntity.class).get(0).getInfo().getQuizSolution();
        // Keeps the last container whose dividend, divided with integer division by the first
        // answer number, misses the second. With answers (6, 2), "18/x=x" gives 3, which is not 2,
        // so it is chosen. Every quiz content must start with "a/" for the parse to work.
        QuizContainer<?> target = null;
        for (QuizContainer<?> container : find(QuizContainer.class)) {
            String quiz = container.getInfo().getQuizContent();
            int dividend = Integer.parseInt(quiz.substring(0, quiz.indexOf('/')));
            if (dividend / numbers.get(0) != numbers.get(1)) {
                target = container;
            }
        }
        // The last bubble carrying the first answer number is the one followed back home.
        BubbleEntity first = null;
        for (BubbleEntity bubble : find(BubbleEntity.class)) {
            if (bubble.getNumber() == numbers.get(0)) {
                first = bubble;
            }
        }
        float homeX = first.getCenterX();
        float homeY = first.getCenterY();
        tap(target);
        step(1);
        tapBubbles(numbers);
        // Checked before stepping: the tap alone must have moved the bubble more than 1 unit away
        // from home.
        assertNotEquals(homeX, first.getCenterX(), 1f);
        step(2);
        assertFalse(target.getInfo().isOpened());
        assertEquals(0, target.getInputPanel().getCurrentInputSize());
        // After two steps the panel is empty again, and the bubble is back within 8 units of where
        // it started.
        assertEquals(homeX, first.getCenterX(), 8f);
        assertEquals(homeY, first.getCenterY(), 8f);
    }

    @Test
    void solvedExitLeadsToTheNextRoomAndTheEntranceBackToThisRoomAsLeft() {
        for (ItemEntity item : find(ItemEntity.class)) {
            solve(item);
            assertTrue(item.getInfo().isOpened());
        }
        ExitEntity exit = find(ExitEntity.class).get(0);
        // The exit stays closed after all three items are open; it opens only when its own quiz is
        // solved.
        assertFalse(exit.getInfo().isOpened());
        solve(exit);
        assertTrue(exit.getInfo().isOpened());
        // The quiz contents are recorded in find order, so the restored room must list the same
        // contents in the same order.
        List<String> quizzes = new ArrayList<String>();
        for (QuizContainer<?> container : find(QuizContainer.class)) {
            quizzes.add(container.getInfo().getQuizContent());
        }
        tap(exit);
        step(2);
        assertTrue(GameManager.getInstance().getCurrentGame() instanceof GameHouse7Room2Game);
        assertEquals(2, ((GameHouse7Room2Game) GameManager.getInstance().getCurrentGame()).getArgument().getScore());

        EntranceEntity entrance = find(EntranceEntity.class).get(0);
        // One tap on the entrance followed by one step does not leave room 2; only the second tap,
        // followed by two steps, goes back.
        tap(entrance);
        step(1);
        assertTrue(GameManager.getInstance().getCurrentGame() instanceof GameHouse7Room2Game);
        tap(entrance);
        step(2);
        assertTrue(GameManager.getInstance().getCurrentGame() instanceof GameHouse7Room1Game);
        List<String> restored = new ArrayList<String>();
        for (QuizContainer<?> container : find(QuizContainer.class)) {
            restored.add(container.getInfo().getQuizContent());
            assertTrue(container.getInfo().isOpened());
        }
        assertEquals(quizzes, restored);
    }

    @Test
    void theSlidAwayPictureOfTheLastRoomLeavesTheScreenFromTheSecondExitOn() {
        // Solves whatever is still closed, then leaves by the exit, twice, to reach room 3.
        for (int room = 1; room <= 2; room++) {
            for (QuizContainer<?> container : find(QuizContainer.class)) {
                if (!container.getInfo().isOpened()) {
                    solve(container);
                }
            }
            tap(find(ExitEntity.class).get(0));
            step(2);
        }
        assertTrue(GameManager.getInstance().getCurrentGame() instanceof GameHouse7Room3Game);
        int pictures = 0;
        for (Entity entity : world().getEntities()) {
            // Exactly one entity at z-order 499 must exist, with its right edge at or left of x =
            // 0.
            if (entity.getZOrder() == 499) {
                assertTrue(entity.getX() + entity.getWidth() <= 0, "picture still on screen");
                pictures++;
            }
        }
        assertEquals(1, pictures);
    }

    @Test
    void bubblesTappedIntoTheFullBagStayInIt() {
        BagEntity bag = ((GameBaseWorld) world()).bagEntity;
        tap(bag.getButton());
        step(1);
        // subList is a view of the first two bubbles in find order; each is tapped into the open
        // bag with a step between taps.
        List<BubbleEntity> bubbles = find(BubbleEntity.class).subList(0, 2);
        for (BubbleEntity bubble : bubbles) {
            tap(bubble);
            step(1);
        }
        assertEquals(bubbles.size(), bag.getBubbles().size());
        for (BubbleEntity bubble : bubbles) {
            // Each bubble in the bag must lie within 1 unit of the bag's top edge.
            assertEquals(bag.getY(), bubble.getY(), 1f);
        }
    }

    @Test
    void bagStarCyclesHiddenAndFullAndBubblesGoInAndOut() {
        GameBaseWorld world = (GameBaseWorld) world();
        BagEntity bag = world.bagEntity;
        assertEquals(BagEntity.STATE_HIDDEN, bag.getState());
        tap(bag.getButton());
        step(1);
        assertEquals(BagEntity.STATE_MAX, bag.getState());
        // When the bag is full, its button sits at MAX_SIZE times BUBBLE_MARGIN. When it is hidden
        // again, the button returns to x = 0, within 2 units.
        assertEquals(BagEntity.MAX_SIZE * BagEntity.BUBBLE_MARGIN, bag.getButton().getX(), 0.01f);
        tap(bag.getButton());
        step(1);
        assertEquals(BagEntity.STATE_HIDDEN, bag.getState());
        assertEquals(0, bag.getButton().getX(), 2f);

        // With no quiz open, a tapped scene bubble goes into the bag, and a tapped bag bubble
        // comes back out to where it was.
        BubbleEntity bubble = find(BubbleEntity.class).get(0);
        tap(bubble);
        step(1);
        assertEquals(Arrays.asList(bubble), bag.getBubbles());
        tap(bubble);
        step(1);
        assertTrue(bag.getBubbles().isEmpty());
    }
}
