/*
 * Returns the same three fixed addition problems, 1+2, 3+4 and 5+3, whatever the pool, count or
 * difficulty, and returns null from the alternative method.
 */
package com.obmebex.lms.matown.game.base.addition;

import java.util.ArrayList;
import java.util.List;

public class SampleItemParamGenerator implements ItemParamGenerator {

	/**
	 * Ignores all three arguments; each problem carries only its two operands and an equation
	 * string, with no extras or candidates set.
	 */
	@Override
	public List<ProblemItem> generate(List<Integer> rawData, int problemNeeded, float difficulty) {
		// 1. 构造第一个加减法题
		ProblemItem problem1 = new ProblemItem();
		List<Integer> number1 = new ArrayList<Integer>();
		number1.add(1);
		number1.add(2);
		problem1.setNumbers(number1);
		problem1.setEquation("1 + 2 = 3");

		// 2. 构造第二个加减法题
		ProblemItem problem2 = new ProblemItem();
		List<Integer> number2 = new ArrayList<Integer>();
		number2.add(3);
		number2.add(4);
		problem2.setNumbers(number2);
		problem2.setEquation("3 + 4 = 7");

		// 3. 构造第3个加减法题
		ProblemItem problem3 = new ProblemItem();
		List<Integer> number3 = new ArrayList<Integer>();
		number3.add(5);
		number3.add(3);
		problem3.setNumbers(number3);
		problem3.setEquation("5 + 3 = 8");

		// 4. 整体封装
		List<ProblemItem> result = new ArrayList<ProblemItem>();
		result.add(problem1);
		result.add(problem2);
		result.add(problem3);

		return result;
	}

	@Override
	public List<ProblemItem> generateAlternative(List<Integer> rawData, int problemNeeded, float difficulty) {
		// Returns null for every input.
		return null;
	}

}
