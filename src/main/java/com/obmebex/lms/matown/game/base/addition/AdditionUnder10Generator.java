/*
 * Builds one addition problem per bubble, each with a total below 10. generate retries whole
 * rounds. In each round, partition fixes how many fresh random numbers each bubble adds, and
 * makeProblem then runs bubble by bubble. makeProblem works against a number pool and a set of
 * used sums that every bubble of one attempt shares. A round counts only if every bubble gets a
 * problem; otherwise the result is null.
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

public class AdditionUnder10Generator implements ItemParamGenerator {

    /**
     * Exclusive upper bound on every total; k, the second addend, also runs from 0 to 9.
     */
    private static final int SUM_LIMIT = 10;
    private static final int MAX_ATTEMPTS = 100;
    private static final int SPREAD = 4;
    public static final String TAG = "ItemParamGeneratorForAdditionUnder10";

    /**
     * Index of the first smallest entry, since the strict comparison keeps the earliest of equal
     * values; -1 for an empty list.
     */
    private int findMinIndex(List<Integer> numbers) {
        int min = Integer.MAX_VALUE;
        int minIndex = -1;
        for (int i = 0; i < numbers.size(); i++) {
            if (numbers.get(i) < min) {
                min = numbers.get(i);
                minIndex = i;
            }
        }
        return minIndex;
    }

    @Override
    public List<ProblemItem> generate(List<Integer> numbers, int outSize, float difficulty) {
        if (difficulty < 0 || difficulty > 1) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(TAG, "ERROR input : wrong difficulty");
            }
            return null;
        }
        boolean succedded = false;
        List<ProblemItem> problems = null;
        // Each attempt starts from fresh problems, sums and a copy of numbers, so a failed attempt
        // leaves nothing behind.
        for (int attemptIndex = 0; attemptIndex < MAX_ATTEMPTS; attemptIndex++) {
            problems = new ArrayList<ProblemItem>();
            Set<Integer> sums = new HashSet<Integer>();
            List<Integer> nds = new ArrayList<Integer>();
            nds.addAll(numbers);

            // With 2 numbers and 3 bubbles, d is 1, min 1 and max 5; with more numbers than
            // bubbles min is 0.
            int d = outSize - numbers.size();
            int min = d > 0 ? d : 0;
            int max = Math.max(d + SPREAD, min);

            //计算每个气泡中包含的数字的个数
            List<Integer> partitions = partition(numbers.size(), outSize, min, max, difficulty);

            // 生成 每个气泡的题目 ， 并且对已知数字及算式进行更新

            for (int bubIndex = 0; bubIndex < outSize; bubIndex++) {
                // makeProblem changes nds and sums, so each bubble sees the pool the earlier ones
                // left; one null ends this attempt.
                ProblemItem pi = makeProblem(nds, sums, partitions.get(bubIndex));
                if (pi == null) {
                    break;
                } else {
                    problems.add(pi);
                }
            }

            // 如果当前生成的题目个数是符合要求的 则生成可选数字，题目
            if (problems.size() == outSize) {
                succedded = true;
                break;
            }
        }

        if (succedded) {
            return problems;
        } else {
            return null;
        }
    }

    private List<Integer> partition(int inputSize, int outSize, int min, int max, float difficulty) {
        List<Integer> partitions = new ArrayList<Integer>();
        // fact is min plus the truncated difficulty share of max minus min: min 1, max 5 and
        // difficulty 0.25 give 1 + 1 = 2.
        int fact = (int) ((max - min) * difficulty) + min;
        // level is difficulty in whole tenths; 0.25 gives 2, an even level.
        int level = (int) (difficulty / 0.1f);
        // Slot 0 starts at inputSize so the given numbers count as already in the first bubble,
        // and each new number goes to the smallest slot: inputSize 2, three bubbles and fact 2 run
        // [2,0,0], [2,1,0], [2,1,1], and subtracting inputSize leaves [0,1,1].
        if (level % 2 == 0) {
            //均分到部分气泡中
            partitions.add(inputSize);
            for (int bubIndex = 1; bubIndex < outSize; bubIndex++) {
                partitions.add(0);
            }
            while (fact > 0) {
                int miniIndex = findMinIndex(partitions);
                if (miniIndex == -1) {
                    if (GdxConfig.DEBUG) {
                        Gdx.app.log(TAG, "No min number");
                    }
                    return partitions;
                }
                partitions.set(miniIndex, partitions.get(miniIndex) + 1);
                fact--;
            }
            partitions.set(0, partitions.get(0) - inputSize);
            return partitions;
        } else {
            // round 中以一定权重 出现多个数字时
            int presetNum = inputSize;
            int presetFact = fact;
            int partFact;
            for (int bubIndex = 0; bubIndex < outSize - 1; bubIndex++) {

                if (presetNum < 0) {
                    if (GdxConfig.DEBUG) {
                        Gdx.app.log(TAG, "something impossible happen !!! ");
                    }
                    return partitions;
                }
                // With the pool empty the bubble must add at least one new number, because
                // makeProblem takes its first addend from the pool.
                if (presetNum == 0) {
                    if (presetFact == 0) {
                        if (GdxConfig.DEBUG) {
                            Gdx.app.log(TAG, "something impossible happen !!! ");
                        }
                        return partitions;
                    }
                    // 保证每个气泡至少有一个数字
                    partFact = RandomUtil.randomInRange(1, presetFact, true);
                } else {
                    partFact = RandomUtil.randomInRange(0, presetFact, true);
                }
                partitions.add(partFact);
                // Each problem adds partFact numbers to the pool and removes its first addend,
                // hence the net change of partFact - 1.
                presetNum = presetNum + partFact - 1;
                presetFact = presetFact - partFact;
            }
            partitions.add(presetFact);
            return partitions;
        }
    }

    /**
     * Adds numNew random numbers to the pool, records every pairwise pool sum, then picks a first
     * addend from the pool and a second addend k whose total is below 10 and not yet in sums.
     */
    private ProblemItem makeProblem(List<Integer> nds, Set<Integer> sums, int numNew) {
        ProblemItem result = new ProblemItem();

        //为当前气泡添加新的数字

        List<Integer> newNds = new ArrayList<Integer>();
        for (int i = 0; i < numNew; i++) {
            newNds.add(RandomUtil.randomUpTo(9));
        }
        nds.addAll(newNds);

        // 本轮之前产生过的算式中的各个和
        for (int i = 0; i < nds.size(); ) {
            for (int j = i+1; j < nds.size(); j++) {
                sums.add(nds.get(i) + nds.get(j));
            }
            i++;
        }

        List<Integer> allValidNds = new ArrayList<Integer>();
        for (Integer addend : nds) {
            boolean valid = false;
            // An addend qualifies when some k from 0 up keeps the total unused and below 10; with
            // sums {8}, 3 qualifies through k = 0.
            for (int k = 0; k < SUM_LIMIT; k++) {
                if (!sums.contains(addend + k) && addend + k < SUM_LIMIT) {
                    valid = true;
                    break;
                }
            }
            if (valid) {
                allValidNds.add(addend);
            }
        }
        // 所有加数都已经用过
        if (allValidNds.size() == 0) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(TAG, "ERROR : no addition can be used,retry");
            }
            return null;
        }
        // allValidNds: 可以被当做算式那个里第一个加数的数字

        int firstAddend = RandomUtil.randomItem(allValidNds);
        allValidNds.clear();

        // With pool [3,5] and sums {8}, a first addend of 3 allows k in {0,1,2,3,4,6}; 5 drops out
        // because 8 is taken.
        for (int k = 0; k < SUM_LIMIT; k++) {
            if (sums.contains(firstAddend + k) || firstAddend + k >= SUM_LIMIT) {
                continue;
            }
            allValidNds.add(k);
        }

        // 有可能出现这种情况 当其他数字在组建算式时都已经用光了 当前数字只能作为一个加数 （即自己加0）
        // 当前加数找不到和自己组成和的数字无法组成算式
        if (allValidNds.size() == 0) {
            if (GdxConfig.DEBUG) {
                Gdx.app.log(TAG, "ERROR : no addition can be used,retry");
            }
            return null;
        }
        // secondAddend : 可以被当做算式中第二个加数的数字，存在可被用于第一个加数组成和的数字集合中
        int secondAddend = RandomUtil.randomItem(allValidNds);
        // The second addend is shown with this bubble's numbers but is not put into the pool nds.
        newNds.add(secondAddend);

        // 根据两个加数组成算式
        String equation = "x+x=" + (firstAddend + secondAddend);

        result.setNumbers(newNds);
        result.setEquation(equation);
        result.setExtras(new ArrayList<Integer>(Arrays.asList(firstAddend, secondAddend)));

        // 加上这个新的加数 再更新和的集合
        for (int i = 0; i < nds.size(); i++) {
            sums.add(nds.get(i) + secondAddend);
        }

        // 删除已经被用过的数字
        for (int i = 0; i < nds.size(); i++) {
            if (nds.get(i) == firstAddend) {
                nds.remove(i);
                break;
            }
        }
        result.setCandidates(new ArrayList<Integer>(nds));
        return result;
    }

    @Override
    public List<ProblemItem> generateAlternative(List<Integer> numbers, int outSize, float difficulty) {
        List<Integer> possibleAdditions = new ArrayList<Integer>();
        for (int i = 0; i < numbers.size(); ) {
            for (int j = i+1; j < numbers.size(); j++) {
                possibleAdditions.add(numbers.get(i) + numbers.get(j));
            }
            i++;
        }
        // 待完成
        return null;
    }

}
