/*
 * Builds one addition problem per bubble whose total is above 10, with the same round structure as
 * AdditionUnder10Generator. generate retries up to 200 attempts, partition spreads the fresh
 * numbers over the bubbles, and makeProblem works through them in order against a shared pool and
 * a set of used sums. An invalid difficulty or a failed round yields null with no logging.
 */
package com.obmebex.lms.matown.game.base.addition;

import lib.gdx.core.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdditionUnder20Generator implements ItemParamGenerator {

	/**
	 * Totals must be greater than this, so here it acts as a lower bound.
	 */
	private static final int SUM_LIMIT = 10;
	/**
	 * The second addend k runs from 0 to 9.
	 */
	private static final int DIGIT_LIMIT = 10;
	private static final int MAX_ATTEMPTS = 200;
	private static final int SPREAD = 4;
	public static final String TAG = "ItemParamGeneratorForAdditionUnder20";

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
	public List<ProblemItem> generate(List<Integer> numbers, int outSize,
			float difficulty) {
		if (difficulty < 0 || difficulty > 1) {
			return null;
		}
		boolean succedded = false;
		List<ProblemItem> problems = null;
		for (int attemptIndex = 0; attemptIndex < MAX_ATTEMPTS; attemptIndex++) {
			problems = new ArrayList<ProblemItem>();
			Set<Integer> sums = new HashSet<Integer>();
			List<Integer> nds = new ArrayList<Integer>();
			nds.addAll(numbers);

			int d = outSize - numbers.size();
			int min = d > 0 ? d : 0;
			int max = Math.max(d + SPREAD, min);

			// 计算每个气泡中包含的数字的个数
			List<Integer> partitions = partition(numbers.size(), outSize, min,
					max, difficulty);

			for (int bubIndex = 0; bubIndex < outSize; bubIndex++) {
				ProblemItem pi = makeProblem(nds, sums, partitions.get(bubIndex));
				if (pi == null) {
					break;
				}
				problems.add(pi);
			}

			if (problems.size() == outSize) {
				succedded = true;
				break;
			}
		}

		if (succedded) {
			return problems;
		}
		return null;
	}

	/**
	 * Same split as AdditionUnder10Generator.partition, without the debug logging.
	 */
	private List<Integer> partition(int inputSize, int outSize, int min,
			int max, float difficulty) {
		List<Integer> partitions = new ArrayList<Integer>();
		int fact = (int) ((max - min) * difficulty) + min;
		int level = (int) (difficulty / 0.1f);
		if (level % 2 == 0) {
			partitions.add(inputSize);
			for (int bubIndex = 1; bubIndex < outSize; bubIndex++) {
				partitions.add(0);
			}
			while (fact > 0) {
				int miniIndex = findMinIndex(partitions);
				if (miniIndex == -1) {
					return partitions;
				}
				partitions.set(miniIndex, partitions.get(miniIndex) + 1);
				fact--;
			}
			partitions.set(0, partitions.get(0) - inputSize);
			return partitions;
		} else {
			int presetNum = inputSize;
			int presetFact = fact;
			int partFact;
			for (int bubIndex = 0; bubIndex < outSize - 1; bubIndex++) {

				if (presetNum < 0) {
					return partitions;
				}
				if (presetNum == 0) {
					if (presetFact == 0) {
						return partitions;
					}
					partFact = RandomUtil.randomInRange(1, presetFact, true);
				} else {
					partFact = RandomUtil.randomInRange(0, presetFact, true);
				}
				partitions.add(partFact);
				presetNum = presetNum + partFact - 1;
				presetFact = presetFact - partFact;
			}
			partitions.add(presetFact);
			return partitions;
		}
	}

	private ProblemItem makeProblem(List<Integer> nds, Set<Integer> sums,
			int numNew) {
		ProblemItem result = new ProblemItem();
		List<Integer> newNds = new ArrayList<Integer>();
		for (int i = 0; i < numNew; i++) {
			newNds.add(RandomUtil.randomBetween(3, 9));
		}

		nds.addAll(newNds);
		// ++i in the inner loop's start makes j begin one past the old i, which the body reads as
		// i - 1, so each unordered pair is summed once.
		for (int i = 0; i < nds.size();) {
			for (int j = ++i; j < nds.size(); j++) {
				sums.add(nds.get(i - 1) + nds.get(j));
			}
		}

		// 每个数字都可以作为第一个加数
		List<Integer> allValidNds = new ArrayList<Integer>();
		// Every pool number may be the first addend; only an empty pool gives null.
		for (Integer addend : nds) {
			allValidNds.add(addend);
		}
		if (allValidNds.size() == 0) {
			return null;
		}
		int firstAddend = RandomUtil.randomItem(allValidNds);
		allValidNds.clear();
		// Second addends are those k whose total is above 10 and unused: a first addend of 4
		// leaves k from 7 to 9, totals 11 to 13, minus any already in sums.
		for (int k = 0; k < DIGIT_LIMIT; k++) {
			if (sums.contains(firstAddend + k)
					|| (firstAddend + k) <= SUM_LIMIT) {
				continue;
			}
			allValidNds.add(k);
		}

		if (allValidNds.size() == 0) {
			return null;
		}
		int secondAddend = RandomUtil.randomItem(allValidNds);
		newNds.add(secondAddend);
		String equation = "x+x=" + (firstAddend + secondAddend);

		result.setNumbers(newNds);
		result.setEquation(equation);
		result.setExtras(new ArrayList<Integer>(Arrays.asList(firstAddend,
				secondAddend)));

		// Recording sums with the second addend also marks this total as used for later bubbles of
		// the attempt.
		for (int i = 0; i < nds.size(); i++) {
			sums.add(nds.get(i) + secondAddend);
		}

		// Removes only the first occurrence of firstAddend from the pool.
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
	public List<ProblemItem> generateAlternative(List<Integer> numbers,
			int outSize, float difficulty) {
		return null;
	}

}
