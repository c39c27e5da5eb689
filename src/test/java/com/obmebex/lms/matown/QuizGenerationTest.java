/*
 * Checks the arithmetic quiz generators and the quiz entity together: problems from each generator
 * type are fed back into a real QuizEntity, which must report them solved by their own extras. A
 * @BeforeAll starts the test support and switches to house 8's starting room, which all three
 * tests then share. answer() is the bridge between the two sides: it builds a quiz whose callback
 * sets a flag, drops bubbles into its inputs in order and reads the flag. The remaining tests pin
 * hand-written right and wrong answers, and a null result for difficulty outside 0 to 1.
 */
package com.obmebex.lms.matown;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.addition.ItemParamGenerator;
import com.obmebex.lms.matown.game.base.addition.ItemParamGeneratorFactory;
import com.obmebex.lms.matown.game.base.addition.ProblemItem;
import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;
import com.obmebex.lms.matown.game.base.bubble.BubbleInfo;
import com.obmebex.lms.matown.game.base.quiz.QuizEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

public class QuizGenerationTest {

    private static final String[] QUIZ_TYPES = {
            ItemParamGeneratorFactory.ADD1, ItemParamGeneratorFactory.ADD2,
            ItemParamGeneratorFactory.SUB1, ItemParamGeneratorFactory.SUB2,
            ItemParamGeneratorFactory.MUL1, ItemParamGeneratorFactory.MUL2,
            ItemParamGeneratorFactory.DIV1, ItemParamGeneratorFactory.DIV2};

    @BeforeAll
    static void startARoom() {
        // QuizEntity and BubbleEntity belong to the room being played.
        GdxTestSupport.start();
        // Runs once for the class, so every test here builds its quizzes inside this same house 8
        // room rather than a fresh one.
        GameManager.getInstance().switchTo(HouseManager.getInstance().startHouse(8));
    }

    /** Fills a quiz's inputs with bubbles of these numbers; true when the quiz says solved. */
    private static boolean answer(String equation, List<Integer> numbers) {
        // A one-element array lets the anonymous callback set the result, since a captured local
        // must be effectively final.
        final boolean[] solved = {false};
        QuizEntity quiz = new QuizEntity(9, "left", equation, new QuizEntity.QuizSolvedCallback() {
            @Override
            public void onSolved() {
                solved[0] = true;
            }
        });
        // Bubble i goes into input i, so the numbers must come in the order of the equation's
        // unknowns, as "x-x=7" with (3, 4) means 3-4.
        for (int i = 0; i < numbers.size(); i++) {
            BubbleEntity bubble = new BubbleEntity(new BubbleInfo(numbers.get(i), new Vector2(100, 100)));
            quiz.getInputEntities().get(i).setBubbleEntity(bubble);
        }
        // Read straight after the last input is filled, with no update step, so a quiz counts as
        // solved here only if its callback fires while an input is being set.
        return solved[0];
    }

    @Test
    void everyQuizTypeGeneratesEquationsThatItsExtrasSolve() {
        for (String type : QUIZ_TYPES) {
            // The float divisor keeps room / 5f from being integer division: rooms 1 to 5 give
            // difficulties 0.2, 0.4, 0.6, 0.8 and 1.0, so the upper end 1.0 is included.
            for (int room = 1; room <= 5; room++) {
                List<ProblemItem> levels = new ItemParamGeneratorFactory().createGenerator(type)
                        .generate(new ArrayList<Integer>(), 4, room / 5f);
                assertEquals(4, levels.size(), type);
                for (ProblemItem level : levels) {
                    // The extras are used as the answer numbers; the message names the type and
                    // equation so a failing generator can be found.
                    assertTrue(answer(level.getEquation(), level.getExtras()), type + " " + level.getEquation());
                }
            }
        }
    }

    @Test
    void quizRefusesWrongAnswersAndDivisionByZero() {
        assertTrue(answer("12/x=x", Arrays.asList(6, 2)));
        assertFalse(answer("12/x=x", Arrays.asList(4, 2)));
        assertFalse(answer("12/x=x", Arrays.asList(0, 2)));
        assertTrue(answer("x+x=7", Arrays.asList(3, 4)));
        // 3 - 4 = -1, not 7, so the same numbers that solve the addition must fail the
        // subtraction.
        assertFalse(answer("x-x=7", Arrays.asList(3, 4)));
        assertTrue(answer("x*x=8", Arrays.asList(2, 4)));
    }

    @Test
    void difficultyOutsideZeroToOneGivesNoQuiz() {
        for (String type : QUIZ_TYPES) {
            ItemParamGenerator generator = new ItemParamGeneratorFactory().createGenerator(type);
            // 1.2 and -0.2 sit just outside 0 to 1 on either side, and each must give null rather
            // than an empty list.
            assertNull(generator.generate(new ArrayList<Integer>(), 4, 1.2f), type);
            assertNull(generator.generate(new ArrayList<Integer>(), 4, -0.2f), type);
        }
    }
}
