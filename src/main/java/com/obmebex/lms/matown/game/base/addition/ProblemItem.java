/*
 * Plain holder for one generated problem, filled by a generator through setters and read back
 * through getters; setters and getters pass list references without copying.
 */
package com.obmebex.lms.matown.game.base.addition;

import java.util.List;

// 表示一道算式题
public class ProblemItem {
	// 备选卡片列表
	private List<Integer> candidates;
	// 题目内的数字
	private List<Integer> numbers;
	// 组成答案的三个加数
	private List<Integer> extras;
	// 算式文本
	private String equation;

	public String getEquation() {
		return equation;
	}

	public void setNumbers(List<Integer> _numbers) {
		numbers = _numbers;
	}

	public List<Integer> getNumbers() {
		return numbers;
	}

	public List<Integer> getExtras() {
		return extras;
	}

	/**
	 * Appends each number followed by two spaces, then the equation: [3,5] with x+x+x=12 gives "3
	 * 5  x+x+x=12".
	 */
	public String describe() {
		String res = "";
		for (int i = 0; i < numbers.size(); ++i) {
			res = res + String.valueOf(numbers.get(i)) + "  ";
		}
		res = res + equation;
		return res;
	}

	public void setEquation(String _equation) {
		equation = _equation;
	}

	public List<Integer> getCandidates() {
		return candidates;
	}

	public void setExtras(List<Integer> _extras) {
		extras = _extras;
	}

	public void setCandidates(List<Integer> c) {
		candidates = c;
	}
}
