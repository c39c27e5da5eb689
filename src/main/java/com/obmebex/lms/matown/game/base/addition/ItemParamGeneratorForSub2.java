/*
 * Builds lists of subtraction puzzles of the form N-x=x whose minuend is above ten. It tracks only
 * pairwise sums, not differences. generate retries up to a fixed number of times from a fresh copy
 * of the input pool. splitCounts decides how many digits drawn with RandomUtil.randomBetween(3, 9)
 * each puzzle adds, and buildProblem grows the shared pool, picks a base and removes it, so
 * puzzles must be built in order.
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
 * 生成20以内的减法题目
 *   输入 kernel数字
 *   输出 题目列表
 */
public class ItemParamGeneratorForSub2 implements ItemParamGenerator {
    /**
     * Headroom above the per-puzzle shortfall: with 2 kernel digits and 4 puzzles, splitCounts
     * works between 2 and 5 new digits.
     */
    private static final int EXTRA_SPREAD = 3;
    private static final int MAX_VALUE = 10;
    /**
     * Serves both as the exclusive bound on the addend and as the value that base plus addend must
     * exceed.
     */
    private static final int MAX_ADDEND = 10;
    /**
     * Whole attempts before generate gives up with null.
     */
    private static final int MAX_TRIES = 200;
    private static final int LIMIT = 20;

    public static final String LOG_TAG = "ItemParamGeneratorForAdditionUnder20";

    /**
     * First index of the smallest element; -1 comes back only when nothing is below
     * Integer.MAX_VALUE.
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
        List<ProblemItem> result = null;
        boolean success = false;

        // 1. 过滤出明显的错误的输入参数
        if (difficulty < 0 || difficulty > 1) {
            // Difficulty outside 0 to 1 rejects the call before any attempt is made.
            return null;
        }

        // 2. 生成随机的题目: 就是随机取几组数据，每组数据的候选数字：
        int maxTry = MAX_TRIES;     // 设定最多尝试的次数
        // Each attempt starts from a fresh copy of rawData and a fresh sum set, because
        // buildProblem mutates both.
        while (maxTry-- > 0) {
            result = new ArrayList<ProblemItem>();
            Set<Integer> sumValues = new HashSet<Integer>();                   //  记录当前所有可能的和
            List<Integer> kernelDigits = new ArrayList<Integer>(); //  记录kernel digits: 用来生成候选数

            // 3. 初始化数据
            kernelDigits.addAll(rawData);

            // 4. 构造problemNeeded大小的problems;
            // minNumber 表示的是每个kernel digits 需要生成的候选数目
            int minNumber = problemNeeded - rawData.size();
            // maxNumber 按未截断的差值计算
            int maxNumber = Math.max(minNumber + EXTRA_SPREAD, 0);
            minNumber = minNumber > 0 ? minNumber : 0;
            // Example: 2 kernel digits, 4 puzzles and difficulty 0 give minNumber 2 and maxNumber
            // 5, so 2 new digits are spread over 4 puzzles.
            List<Integer> proposedItemSizeList = splitCounts(rawData.size(), problemNeeded, minNumber, maxNumber, difficulty);

            // One null puzzle ends the attempt; success needs all problemNeeded puzzles.
            for (int i = 0; i < problemNeeded; i++) {
                // 构造一个problem
                ProblemItem problemItem = buildProblem(kernelDigits, sumValues,  proposedItemSizeList.get(i));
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

        List<Integer> arr = new ArrayList<Integer>();
        // Linear in difficulty and truncated: bounds 2 and 5 at difficulty 0.5 give 2 + (int) 1.5
        // = 3.
        int actualItems = minNumber + (int) ((maxNumber - minNumber) * difficulty);
        // Tenths of difficulty, truncated; an even value picks the balanced fill, an odd one the
        // random split.
        int step = (int) (difficulty / (0.1f));

        // 偶数时按最小值逐个分配；奇数时随机划分
        if (step % 2 == 0) {
            // 步长是一个偶数的时候：
            // Step1: 设定初始值:
            arr.add(rawDataSize);
            for (int i = 1; i < inputItemSize; i++) {
                arr.add(0);
            }

            // Step2: 进行数字的分配，最多进行actualItems次分配
            while (actualItems > 0) {
                // Slot 0 starts at rawDataSize for the kernel digits the first puzzle already
                // holds; with 2 kernel digits, 4 slots and 2 items, [2,0,0,0] becomes [2,1,1,0],
                // and slot 0 then drops to 0.
                int minIndex = indexOfMin(arr);  // Note, arr是累计值
                if (minIndex == -1) {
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
                // With the pool empty, this puzzle needs at least one new digit to pick a base
                // from; if no items remain, the split returns short.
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
                actualItems -= seed;
                // The next puzzle's pool is this one's minus its base plus seed new digits;
                // leftovers in actualItems go to the last slot.
                rawDataSize = rawDataSize + seed - 1;
            }
            // Step3: 将actualItem 剩下的都放在最后面
            arr.add(actualItems);
        }

        // 5. 完成划分, 返回
        return arr;
    }

    /**
     * Adds count random digits to the shared pool and records every pairwise sum. It picks any
     * pool value as base, plus an addend under ten that lifts the total past ten to a sum not yet
     * seen. It then writes N-x=x with base and addend as the answers, and returns null when no
     * addend fits.
     */
    private ProblemItem buildProblem(List<Integer> rawData, Set<Integer> sumValues, int count) {

        ProblemItem problemItem = new ProblemItem();
        List<Integer> itemDigits = new ArrayList<Integer>();

        // 1. 生成候选数字
        for (int i = 0; i < count; i++) {
            itemDigits.add(RandomUtil.randomBetween(3, 9));
        }
        rawData.addAll(itemDigits);

        // 2. 保存所有的组合加和
        for (int i = 0; i < rawData.size(); i++) {
            for (int j = i + 1; j < rawData.size(); j++) {
                sumValues.add(rawData.get(i) + rawData.get(j));
            }
        }

        // 3. 所有数字都可以作为base
        List<Integer> legalNumbers = new ArrayList<Integer>();
        // Every pool value may serve as base, so this list is empty only when the pool is.
        for (Integer candidate : rawData) {
            legalNumbers.add(candidate);
        }

        if (legalNumbers.size() == 0) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(LOG_TAG, "ERROR : no addition can be used,retry");
            }
            return null;
        }

        // 4. 随机一个legal number 作为起始base值
        int base = RandomUtil.randomItem(legalNumbers);


        // 5. 起始base确定后， 选择一个加数。让 base + one > 10，并且 base + one 不在 已有的加和中
        legalNumbers.clear();
        for (int one = 0; one < MAX_ADDEND; one++) {
            // With base 7 only addends 4 to 9 pass the above-ten test, and any whose sum is
            // already recorded is dropped.
            if (!sumValues.contains(base + one) && base + one > MAX_ADDEND) {
                legalNumbers.add(one);
            }
        }
        if (legalNumbers.size() == 0) {
            return null;
        }
        // 6. 提取 one
        int one = RandomUtil.randomItem(legalNumbers);

        itemDigits.add(one);

        // The int addition runs before string concatenation, so base 7 and one 5 give 12-x=x.
        String equation = base + one + "-x=x";

        problemItem.setNumbers(itemDigits);
        problemItem.setEquation(equation);
        // Extras are the two answers, base then addend, for example [7, 5].
        problemItem.setExtras(new ArrayList<Integer>(Arrays.asList(base, one)));

        // 更新
        for (int i = 0; i < rawData.size(); i++) {
            // The addend's sums with the pool are recorded so later puzzles avoid those totals;
            // the addend itself does not join the pool.
            sumValues.add(rawData.get(i) + one);
        }
        // 更新输入, 将base 从rawData 里面删除

        for (int i = 0; i < rawData.size(); i++) {
            // Only the first matching entry goes, so a duplicate base value stays for later
            // puzzles.
            if (rawData.get(i) == base) {
                rawData.remove(i);
                break;
            }
        }
        // A separate copy of the remaining pool, unaffected by later puzzles' changes.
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
        // Returns null for every input.
        return null;




    }

}
