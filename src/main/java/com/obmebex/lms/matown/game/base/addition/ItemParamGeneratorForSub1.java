/*
 * Builds lists of subtraction puzzles whose numbers stay below ten from a starting pool of digits.
 * It returns null when difficulty is outside 0 to 1 or when no full set forms within a bounded
 * number of attempts. generate makes each attempt with a fresh copy of the pool plus fresh sets of
 * pairwise sums and differences, asks splitCounts how many new random digits each puzzle adds,
 * then calls buildProblem once per puzzle in order. Each buildProblem call grows the shared pool,
 * records new sums and differences, and removes the chosen base, so later puzzles depend on
 * earlier ones and must be built in sequence.
 */
package com.obmebex.lms.matown.game.base.addition;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GdxConfig;
import lib.gdx.core.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 生成10以内的减法题目
 *   输入 kernel数字
 *   输出 题目列表
 */
public class ItemParamGeneratorForSub1 implements ItemParamGenerator {
    /**
     * Added to the per-puzzle shortfall to set how many extra digits full difficulty may hand out;
     * with 3 kernel digits and 5 puzzles the range is 2 to 6.
     */
    private static final int EXTRA_SPREAD = 4;
    /**
     * Exclusive upper bound for base plus addend, so every clue number built below is at most 9.
     */
    private static final int MAX_SUM = 10;
    /**
     * Whole attempts generate makes before giving up and returning null.
     */
    private static final int MAX_TRIES = 100;

    public static final String LOG_TAG = "ItemParamGeneratorForAdditionUnder10";

    /**
     * Returns the index of the first smallest element, so ties go to the lowest index; -1 comes
     * back only when no element is below Integer.MAX_VALUE, as with an empty list.
     */
    private int indexOfMin(List<Integer> heights) {
        int minNumber = Integer.MAX_VALUE;
        int index = -1;
        for (int i = 0; i < heights.size(); i++) {
            if (heights.get(i) < minNumber) {
                minNumber = heights.get(i);
                index = i;
            }
        }
        return index;
    }

    /**
     * 生成题目
     *
     * @param rawData
     * @param problemNeeded
     * @param difficulty：是0和1之间的数。  0就是最简单的题目， 1 就是最复杂的题目
     * @return
     */
    @Override
    public List<ProblemItem> generate(List<Integer> rawData, int problemNeeded, float difficulty) {
        // Declared outside the loop so the last attempt's list survives, but it is returned only
        // when success is set.
        List<ProblemItem> result = null;
        boolean success = false;

        // 1. 过滤出明显的错误的输入参数
        if (difficulty < 0 || difficulty > 1) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(LOG_TAG, "ERROR input : wrong difficulty");
            }
            return null;
        }

        // 2. 生成随机的题目: 就是随机取几组数据，每组数据的候选数字：
        int maxTry = MAX_TRIES;     // 设定最多尝试的次数
        // Each pass starts over from rawData, because buildProblem mutates the pool and both sets;
        // a failed pass leaves nothing behind.
        while (maxTry-- > 0) {

            result = new ArrayList<ProblemItem>();
            Set<Integer> sumValues = new HashSet<Integer>();                   //  记录当前所有可能的和
            List<Integer> kernelDigits = new ArrayList<Integer>(); //  记录kernel digits: 用来生成候选数
            Set<Integer> diffValues = new HashSet<Integer>();     //   记录所有可能的差

            // 3. 初始化数据
            kernelDigits.addAll(rawData);

            // 4. 构造problemNeeded大小的problems;
            // minNumber 表示的是每个kernel digits 需要生成的候选数目
            int minNumber = problemNeeded - rawData.size();
            // maxNumber 按未截断的差值计算
            int maxNumber = Math.max(minNumber + EXTRA_SPREAD, 0);
            minNumber = minNumber > 0 ? minNumber : 0;
            // For 3 kernel digits, 5 puzzles and difficulty 0: minNumber 2 and maxNumber 6, so
            // splitCounts spreads 2 new digits over the 5 puzzles.
            List<Integer> proposedItemSizeList = splitCounts(rawData.size(), problemNeeded, minNumber, maxNumber, difficulty);

            // Puzzles are built in order against the same pool and sets; a single null from
            // buildProblem abandons the whole attempt.
            for (int i = 0; i < problemNeeded; i++) {
                // 构造一个problem
                ProblemItem problemItem = buildProblem(kernelDigits, sumValues,  diffValues, proposedItemSizeList.get(i));
                if (problemItem != null) {
                    result.add(problemItem);
                } else {
                    break; // go out of the loop
                }
            }
            if (result.size() == problemNeeded) {
                success = true;
                break;
            }

        }

        // 5. 返回结果
        return success ? result : null;
    }

    /**
     * 按照总数和难度来生成一个加法问题的规格配置
     *
     * @param rawDataSize   kernel 数字的大小
     * @param inputItemSize 需要的结果的大小
     * @param minNumber     每个kernel 数字最小分配的候选数字的大小
     * @param maxNumber     每个kernel 数字最大分配的候选数字的大小
     * @param difficulty    参数0~1之间， 0 就是最简单的题目，1 就是最难的题目
     * @return
     */
    private List<Integer> splitCounts(int rawDataSize, int inputItemSize, int minNumber, int maxNumber, float difficulty) {
        System.out.println("Debug : inputSize "  + rawDataSize + "  new bubble size ："
                + "max ："
                + maxNumber + "  min :" + minNumber
        );

        List<Integer> arr = new ArrayList<Integer>();
        // Scales linearly between the bounds and truncates: minNumber 2, maxNumber 6 and
        // difficulty 0.5 give 2 + 2 = 4.
        int actualItems = (int) ((maxNumber - minNumber) * difficulty) + minNumber;
        System.out.println("Debug : inputSize "  + rawDataSize + "  new bubble size ："
                + "max ："
                + maxNumber + "  min :" + minNumber
                + "  fact : " + actualItems
        );
        // Tenths of difficulty, truncated; its parity picks between the balanced fill and the
        // random split below.
        int step = (int) (difficulty / (0.1f));

        // 偶数时按最小值逐个分配；奇数时随机划分
        if (step % 2 == 0) {
            // 步长是一个偶数的时候：
            // Step1: 设定初始值:
            arr.add(rawDataSize);
            // Slot 0 is seeded with rawDataSize because the first puzzle already has the kernel
            // digits to draw on; it receives new digits only after every other slot reaches that
            // height.
            for (int i = 1; i < inputItemSize; i++) {
                arr.add(0);
            }

            // Step2: 进行数字的分配，最多进行actualItems次分配
            while (actualItems > 0) {
                // Each round adds one to the first smallest slot: with rawDataSize 3, five slots
                // and 2 items, [3,0,0,0,0] becomes [3,1,0,0,0] then [3,1,1,0,0], and removing the
                // 3 from slot 0 leaves [0,1,1,0,0].
                int minIndex = indexOfMin(arr);  // Note, arr是累计值
                if (minIndex == -1) {
                    if (GdxConfig.DEBUG) {
                        Gdx.app.log(LOG_TAG, "No min number");
                    }
                    return arr;
                }
                arr.set(minIndex, 1 + arr.get(minIndex));
                actualItems--;
            }
            // Step3: 将第一个数减去rawDataSize
            arr.set(0, arr.get(0) - rawDataSize);

        } else {
            // 步长为奇数的时候
            for (int i = 0; i < inputItemSize - 1; i++) {

                // 起始应该划分rawDataSize到最后面了，inputSize大小也是已经都划分到前面去了，错误就输出
                if (rawDataSize < 0) {
                    if (GdxConfig.DEBUG) {
                        Gdx.app.log(LOG_TAG, "something impossible happen !!! ");
                    }
                    return arr;
                }

                // 生成一个随机数，如果rawData如果用完了, 就只能从actualItems里面选取啦；
                int seed;
                // rawDataSize here counts the digits left in the pool before this puzzle; at 0 the
                // puzzle needs at least one new digit to have a base, and if no items remain the
                // split stops short.
                if (rawDataSize == 0) {
                    if (actualItems == 0) {
                        if (GdxConfig.DEBUG) {
                            Gdx.app.log(LOG_TAG, "something impossible happen !!! ");
                        }
                        return arr;
                    }
                    seed = RandomUtil.randomInRange(1, actualItems, true);
                } else {
                    seed = RandomUtil.randomInRange(0, actualItems, true);
                }

                // 将seed放到arr里面去，然后更改rawDataSize, actualItems 的值
                arr.add(seed);
                // Whatever is not drawn stays in actualItems and goes to the last slot, so the
                // slots total actualItems.
                actualItems -= seed;
                // Each puzzle consumes one digit as its base and adds seed new ones: a pool of 3
                // with seed 2 leaves 4 for the next puzzle.
                rawDataSize = rawDataSize + seed - 1;
            }
            // Step3: 将actualItem 剩下的都放在最后面
            arr.add(actualItems);
        }

        // 5. 完成划分, 返回
        return arr;
    }

    /**
     * Adds count random digits to the shared pool, picks a base and an addend whose sum is a new
     * value under ten, and writes a subtraction whose two x answers relate through that sum;
     * returns null when no base or addend fits, which makes generate drop the attempt.
     */
    private ProblemItem buildProblem(List<Integer> rawData, Set<Integer> sumValues, Set<Integer> differValues, int count) {

        ProblemItem problemItem = new ProblemItem();
        List<Integer> itemDigits = new ArrayList<Integer>();

        // 1. 生成候选数字
        for (int i = 0; i < count; i++) {
            itemDigits.add(RandomUtil.randomUpTo(9));
        }
        // The new digits join the shared pool, so every later puzzle in this attempt can draw on
        // them.
        rawData.addAll(itemDigits);

        // 2. 保存所有的组合加和
        for (int i = 0; i < rawData.size(); i++) {
            // Sums and absolute differences of every pool pair are recorded so the clue chosen
            // below can be kept apart from pairings the pool already forms.
            for (int j = i + 1; j < rawData.size(); j++) {
                sumValues.add(rawData.get(i) + rawData.get(j));
                differValues.add(Math.abs(rawData.get(i) - rawData.get(j)));
            }
        }

        // 3. 取rawData 里面最小的一个数
        int mini = rawData.get(indexOfMin(rawData));

        // 4. 选出合法的base
        List<Integer> legalNumbers = new ArrayList<Integer>();
        for (Integer candidate : rawData) {
            boolean baseIsLegal = false;
            for (int i = 0; i < 10; i++) {
                // 判断是否存在 i, 使 base + i 不在 sumvalues, 且 base + i < 10
                if (!sumValues.contains(candidate + i) && candidate + i < MAX_SUM) {
                    baseIsLegal = true;
                    break;
                }
            }
            if (baseIsLegal) {
                legalNumbers.add(candidate);
            }
        }
        if (legalNumbers.size() == 0) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(LOG_TAG, "ERROR : no addition can be used,retry");
            }
            return null;
        }

        // 5. 随机一个legal number 作为起始base值
        int base = RandomUtil.randomItem(legalNumbers);


        // 6. 起始base确定后， 选择一个加数。让 base + one < 10，并且 base + one 不在 已有的加和中
        legalNumbers.clear();
        for (int one  = 0; one < 10; one++) {
            // Same test as above, now collecting every addend that fits the chosen base.
            if (!sumValues.contains(base + one) && base + one < MAX_SUM) {
                legalNumbers.add(one);
            }
        }
        if (legalNumbers.size() == 0) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(LOG_TAG, "ERROR : no addition can be used,retry");
            }
            return null;
        }
        int one = RandomUtil.randomItem(legalNumbers);
        // 构造线索数字
        int clueNumber = base + one;
        // Pool [2,5] gives sums {7} and differences {3}. With base 2 and one 1 the clue is 3; 1 is
        // not a recorded difference and only the base is 1 away from 3, so the x-minus form is
        // used. With one 3 the difference already exists, so the clue-x=x form is used instead.
        boolean bUseSubtrahend = true;
        if (differValues.contains(one)) {
            bUseSubtrahend = false;
        }
        // 看一下 one 有没有作为其他数字与clueNumber的差值出现？
        for (Integer candidate : rawData) {
            // A pool value other than the base lying exactly one away from the clue would give the
            // x-minus form another pair of answers, so it forces the other form.
            if (Math.abs(candidate - clueNumber) == one && candidate != base) {
                bUseSubtrahend = false;
                break;
            }
        }
        String equation;

        if (bUseSubtrahend) {
            // solve x - A = x
            // A = one;
            itemDigits.add(clueNumber);
            equation = RandomUtil.randomBoolean() ? "x-" + one + "=x" : "x-x=" + one;

            // Extras hold the two x values in order, since clue minus one equals base: clue 3 and
            // base 2 give [3, 2].
            problemItem.setExtras(new ArrayList<Integer>(Arrays.asList(clueNumber, base)));
            problemItem.setNumbers(itemDigits);
            problemItem.setEquation(equation);

            // 更新
            for (int i = 0; i < rawData.size(); i++) {
                // The clue joins the sums and differences but not the pool, so later clues avoid
                // it.
                sumValues.add(rawData.get(i)  + clueNumber);
                differValues.add(Math.abs(clueNumber - rawData.get(i)));
            }

        } else {
            // solve N - x = x;
            equation = clueNumber + "-x=x";
            // In clue-x=x the answers are base and one, which sum to the clue; one is the number
            // added to this puzzle's digits.
            itemDigits.add(one);

            problemItem.setExtras(new ArrayList<Integer>(Arrays.asList(base, one)));
            problemItem.setNumbers(itemDigits);
            problemItem.setEquation(equation);
            // 更新
            for (int i = 0; i < rawData.size(); i++) {
                // Only one is paired with the pool here, in the same way the clue is in the other
                // branch.
                sumValues.add(rawData.get(i)  + one);
                differValues.add(Math.abs(one - rawData.get(i)));
            }
        }

        // 7. 更新整体的结果
        // 更新kernelDigits, 通过base, 将数据从kernelDigits里面删除
        for (int i = 0; i < rawData.size(); i++) {
            // Only the first equal entry is removed, so duplicate digits stay available to later
            // puzzles.
            if (rawData.get(i) == base) {
                rawData.remove(i);
                break;
            }
        }
        // A separate copy of the pool after removal, unaffected by later changes to the shared
        // list.
        problemItem.setCandidates(new ArrayList<Integer>(rawData));
        return problemItem;
    }
    /**
     * 备选的题目生成方式, 目前返回null
     *
     * @param rawData
     * @param problemNeeded
     * @param difficulty:0~1
     * @return
     */
    @Override
    public List<ProblemItem> generateAlternative(List<Integer> rawData, int problemNeeded, float difficulty) {
        // Collects every pairwise sum of rawData; the method returns null for any input.
        List<Integer> sums = new ArrayList<Integer>();
        for (int i = 0; i < rawData.size(); i++) {
            for (int j = i + 1; j < rawData.size(); j++) {
                sums.add(rawData.get(i) + rawData.get(j));
            }
        }

        return null;


    }

}
