/*
 * Contract for generators that turn base card numbers, an item count and a difficulty into a list
 * of problems.
 */
package com.obmebex.lms.matown.game.base.addition;

import java.util.List;

/**
 * 小游戏参数生成器：生成给用户的题目
 * */

public interface ItemParamGenerator {
	// 生成一组习题
	public List<ProblemItem> generate(List<Integer> numbers, int num, float difficulty);

	public List<ProblemItem> generateAlternative(List<Integer> numbers, int num, float difficulty);
}
