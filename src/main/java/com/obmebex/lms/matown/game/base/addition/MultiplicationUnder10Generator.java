/*
 * generate retries whole rounds. partition decides how many fresh numbers each bubble adds, and
 * makeProblem then builds one problem per bubble in order, drawing the first factor from a pool
 * shared within the attempt and recording each pairwise product of that pool. The pool and the
 * product set start over on each attempt. A round is returned only when every bubble got a
 * problem; after 100 failed attempts, or with an invalid difficulty, the result is null.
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
 * Builds division problems written as "product/x=x". Two factors are taken from a shared pool, and
 * their product must not already be in products.
 */
public class MultiplicationUnder10Generator implements ItemParamGenerator {

	/**
	 * The second factor k runs from 1 to 9, so 0 is never chosen as the second factor.
	 */
	private static final int DIGIT_LIMIT = 10;
	private static final int MAX_ATTEMPTS = 100;
	private static final int SPREAD = 4;
	public static final String TAG = "ItemParamGeneratorForMultiplicationUnder10";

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
			if (GdxConfig.DEBUG) {
				Gdx.app.log(TAG, "ERROR input : wrong difficulty");
			}
			return null;
		}
		boolean succedded = false;
		List<ProblemItem> problems = null;
		for (int attemptIndex = 0; attemptIndex < MAX_ATTEMPTS; attemptIndex++) {
			problems = new ArrayList<ProblemItem>();
			// Holds the products of pool pairs and of used factor pairs; a product listed here is
			// not offered again in this attempt.
			Set<Integer> products = new HashSet<Integer>();
			List<Integer> nds = new ArrayList<Integer>();
			nds.addAll(numbers);

			int d = outSize - numbers.size();
			int min = d > 0 ? d : 0;
			int max = Math.max(d + SPREAD, min);

			// 计算每个气泡中包含的数字的个数
			List<Integer> partitions = partition(numbers.size(), outSize, min,
					max, difficulty);

			for (int bubIndex = 0; bubIndex < outSize; bubIndex++) {
				ProblemItem pi = makeProblem(nds, products,
						partitions.get(bubIndex));
				if (pi == null) {
					break;
				} else {
					problems.add(pi);
				}
			}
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

	private List<Integer> partition(int inputSize, int outSize, int min,
			int max, float difficulty) {
		// Prints inputSize, max and min to standard output on every call, whatever GdxConfig.DEBUG
		// says.
		System.out.println("Debug : inputSize " + inputSize
				+ "  new bubble size \uff1amax \uff1a" + max + "  min :" + min);
		List<Integer> partitions = new ArrayList<Integer>();
		// Computed as in the addition generators: 3 numbers, 2 bubbles and difficulty 0.5 give d
		// -1, min 0, max 3 and fact (int) 1.5 = 1.
		int fact = (int) ((max - min) * difficulty) + min;
		System.out.println("Debug : inputSize " + inputSize
				+ "  new bubble size \uff1amax \uff1a" + max + "  min :" + min
				+ "  fact : " + fact);
		int level = (int) (difficulty / 0.1f);
		// Even levels spread fact evenly over the bubbles, with slot 0 counting the given numbers;
		// odd levels split it at random, the last bubble taking the rest.
		if (level % 2 == 0) {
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
				if (presetNum == 0) {
					if (presetFact == 0) {
						if (GdxConfig.DEBUG) {
							Gdx.app.log(TAG, "something impossible happen !!! ");
						}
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

	private ProblemItem makeProblem(List<Integer> nds, Set<Integer> products,
			int numNew) {
		ProblemItem result = new ProblemItem();
		List<Integer> newNds = new ArrayList<Integer>();
		for (int i = 0; i < numNew; i++) {
			newNds.add(RandomUtil.randomBetween(1, 9));
		}

		nds.addAll(newNds);
		// Pairwise products over the whole pool, each unordered pair once; products is a set, so
		// repeats from earlier bubbles do nothing.
		for (int i = 0; i < nds.size();) {
			for (int j = ++i; j < nds.size(); j++) {
				products.add(nds.get(i - 1) * nds.get(j));
			}
		}

		List<Integer> allValidNds = new ArrayList<Integer>();
		for (Integer factor : nds) {
			boolean valid = false;
			// A factor qualifies if one k from 1, as in the second-factor loop, gives an unused
			// product.
			for (int k = 1; k < DIGIT_LIMIT; k++) {
				if (!products.contains(factor * k)) {
					valid = true;
					break;
				}
			}
			if (valid) {
				allValidNds.add(factor);
			}
		}
		// Null here ends the attempt in generate, which then starts a new one.
		if (allValidNds.size() == 0) {
			return null;
		}
		int firstFactor = RandomUtil.randomItem(allValidNds);
		allValidNds.clear();
		// With pool [2,3] and products {6}, a first factor of 2 allows every k from 1 to 9 except
		// 3, since 2 times 3 is taken.
		for (int k = 1; k < DIGIT_LIMIT; k++) {
			if (products.contains(firstFactor * k)) {
				continue;
			} else {
				allValidNds.add(k);
			}
		}
		if (allValidNds.size() == 0) {
			if (GdxConfig.DEBUG) {
				Gdx.app.log(TAG, "ERROR : no addition can be used,retry");
			}
			return null;
		}
		int secondFactor = RandomUtil.randomItem(allValidNds);
		newNds.add(secondFactor);
		// The equation shows only the product; both factors go to extras, and the second also to
		// this bubble's numbers.
		String equation = (firstFactor * secondFactor) + "/x=x";

		result.setNumbers(newNds);
		result.setEquation(equation);
		result.setExtras(new ArrayList<Integer>(Arrays.asList(firstFactor,
				secondFactor)));
		// Products with the second factor include firstFactor * secondFactor, so this product is
		// barred for later bubbles.
		for (int i = 0; i < nds.size(); i++) {
			products.add(nds.get(i) * secondFactor);
		}

		// Only the first occurrence of firstFactor leaves the pool; candidates copy what remains.
		for (int i = 0; i < nds.size(); i++) {
			if (nds.get(i) == firstFactor) {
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
		List<Integer> possibleAdditions = new ArrayList<Integer>();
		for (int i = 0; i < numbers.size();) {
			for (int j = ++i; j < numbers.size(); j++) {
				possibleAdditions.add(numbers.get(i - 1) + numbers.get(j));
			}
		}
		return null;
	}

}
