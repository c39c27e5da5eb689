/*
 * Generates puzzles of the form x+x+x=n, where three cards from a pool must add up to n. generate
 * gets from buildOperands how many new random cards each item adds, then calls buildItem once per
 * item on a shared card pool and a shared set of three-card sums. It restarts up to MAX_RETRY
 * times until every item is built. buildItem picks a pair sum key and a digit c so that key+c is a
 * new total below 20, then takes that pair out of the pool for later items.
 */
package com.obmebex.lms.matown.game.base.addition;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GdxConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lib.gdx.core.util.RandomUtil;

/**
 * 生成 x+x+x=n 形式的题目：从卡牌中选出三个数，使它们的和为 n
 */

public class ItemParamGeneratorForAddThreeNumbersUnder10 implements ItemParamGenerator {
	public static final String TAG = "ItemParamGeneratorForAddThreeNumbersUnder10";
	// 额外卡牌数量的浮动范围
	private final static int EXTRA_RANGE = 4;
	// 求和的范围
	private final static int SUM_LIMIT = 20;
	// 随机数字的范围
	private final static int DIGIT_LIMIT = 10;

	private final static int BASE = 10;
	//最大尝试次数
	private final static int MAX_RETRY = 200;
	
	/**
	 * difficulty must lie in [0, 1], otherwise this returns null. Each attempt starts from a fresh
	 * card pool and sum set. If MAX_RETRY (200) attempts all yield fewer than numItems items, this
	 * returns null.
	 */
	@Override
	public List<ProblemItem> generate(List<Integer> baseNumbers, int numItems, float difficulty) {
		if (difficulty < 0 || difficulty > 1.0f) {
			if (GdxConfig.DEBUG) {
				Gdx.app.log(TAG, "ERROR input : wrong difficulty");
			}
			return null;
		}
		boolean complete = false;
		int trialCount = 0;
		List<ProblemItem> result = null;
		while (!complete && trialCount < MAX_RETRY) {
			//result是返回值，createdSums包含当前方程里所有和的集合
			result = new ArrayList<ProblemItem>();
			HashSet<Integer> createdSums = new HashSet<Integer>();
			List<Integer> cardPool = new ArrayList<Integer>();
			cardPool.addAll(baseNumbers);
			// dataSize counts the cards still needed beyond the base cards, at two per item: 3
			// items with 4 base cards give 2, so extras range from 2 to 6; 10 base cards give -4,
			// which clamps both bounds to 0.
			int dataSize = numItems * 2 - baseNumbers.size();
			int minExtraNum = dataSize > 0 ? dataSize : 0;
			int maxExtraNum = Math.max(dataSize + EXTRA_RANGE, minExtraNum);
			// The loop below reads one count per item, so this list must hold at least numItems
			// entries.
			List<Integer> eachCardRandomNum = buildOperands(baseNumbers.size(),numItems,minExtraNum,maxExtraNum,difficulty);
			
			// Items share cardPool and createdSums, so each built item narrows what the next can
			// use; a null item ends the attempt.
			for (int i = 0; i < numItems; ++i) {
				ProblemItem item = buildItem(cardPool, createdSums,eachCardRandomNum.get(i));
				if (item == null) {
					break;
				} else {
					result.add(item);
				}
			}
			if (result.size() == numItems) {
				complete = true;
			}
			trialCount++;
		}
		if (complete) {
			return result;
		} else {
			return null;
		}
	}

	public ItemParamGeneratorForAddThreeNumbersUnder10() {

	}
	
	// 返回列表中最小元素的下标，列表为空时返回 -1
	private int indexOfMin(List<Integer> testNum) {
		int minIndex = -1;
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < testNum.size(); ++i) {
			if (testNum.get(i) < min) {
				min = testNum.get(i);
				minIndex = i;
			}
		}
		return minIndex;
	}
	
	// 计算每道题需要新增的卡牌数量
	private List<Integer> buildOperands(int numBasedNum, int numItems,int minExtraNum,int maxExtraNum,float difficulty){
		List<Integer> eachCardRandomNum = new ArrayList<Integer>();
		// Truncating interpolation: bounds 2 and 6 with difficulty 0.5 give 2 + (int) 2.0 = 4
		// extra cards.
		int extraNum = minExtraNum + (int) ((maxExtraNum - minExtraNum) * difficulty);
		// option flips with each tenth of difficulty: 0.05 gives 0, 0.15 gives 1, 0.25 gives 0.
		int option = (int) (difficulty/0.1f)%2;
		if(option == 0){
			// Seeding slot 0 with the base card count makes the base cards count toward item 0,
			// while the extras go one at a time to the smallest slot; the seed is taken back out
			// afterwards. With 4 base cards, 3 items and 4 extras: [4,0,0] becomes [4,2,2], and
			// the result is [0,2,2].
			eachCardRandomNum.add(numBasedNum);
			for (int i =1; i< numItems; i++){
				eachCardRandomNum.add(0);
			}
			for (; extraNum >0; extraNum--){
				// 找到当前数量最少的那道题
				int index = indexOfMin(eachCardRandomNum);
				if (index != -1){
					eachCardRandomNum.set(index, eachCardRandomNum.get(index)+1);
				}
				else{
					return eachCardRandomNum;
				}
			}
			eachCardRandomNum.set(0,eachCardRandomNum.get(0)-numBasedNum);
		}
		else{
			// numBasedNum becomes a running surplus of pool cards: each item adds its draw and
			// uses up two cards. With surplus 4, extras 4, 3 items and draws of 2 then 1, the
			// surplus goes 4, 4, 3, and the last item takes the remaining 1, giving [2,1,1].
			for (int i = 0; i < numItems-1; i++){
				if (numBasedNum <0){
					return eachCardRandomNum;
				}
				if(numBasedNum == 0){
					if (extraNum == 0) {
						return eachCardRandomNum;
					}
					// With no surplus left, the item must bring at least two new cards, so the
					// draw starts at 2.
					int thisCardExtraNum = RandomUtil.randomInRange(2,extraNum,true);
					eachCardRandomNum.add(thisCardExtraNum);
					extraNum -= thisCardExtraNum;
					numBasedNum += thisCardExtraNum;
					numBasedNum -= 2;
				}else{
					if(extraNum == 1){ // 刚好只剩一个额外参数,不用再随机了
						int thisCardExtraNum = RandomUtil.randomInRange(1,extraNum,true);
						eachCardRandomNum.add(thisCardExtraNum);
						extraNum -= thisCardExtraNum;
						numBasedNum += thisCardExtraNum-2;
					}else{
						int thisCardExtraNum = RandomUtil.randomInRange(0,extraNum,true);
						eachCardRandomNum.add(thisCardExtraNum);
						extraNum -= thisCardExtraNum;
						numBasedNum += thisCardExtraNum-2;
					}	
				}
			}
			eachCardRandomNum.add(extraNum);
		}
		
		return eachCardRandomNum;
	}
	
	/**
	 * Mutates both arguments: it appends new cards to cardPool, adds totals to createdSums and
	 * removes the two answer cards. Returns null when the pool holds fewer than two cards, or when
	 * no digit from 0 to 9 gives a new total below 20.
	 */
	private ProblemItem buildItem(List<Integer> cardPool, Set<Integer> createdSums,int thisCardExtraNum) {
		// 生成包含在x+x+x=n形式的方程里计算过的和的集合
		ProblemItem item = new ProblemItem();
		List<Integer> items = new ArrayList<Integer>();
		for (int i = 0; i < thisCardExtraNum; i++) {
			items.add(RandomUtil.randomBetween(0, DIGIT_LIMIT - 1));//从0到9随机生成新卡牌
		}
		//thisCardExtraNum为产生的新卡牌数
		cardPool.addAll(items);
		// 记录卡牌池中任意三张牌之和
		
		for (int add1 = 0; add1 < cardPool.size() - 2; ++add1) {
			for (int add2 = add1 + 1; add2 < cardPool.size() - 1; ++add2) {
				for (int add3 = add2 + 1; add3 < cardPool.size(); ++add3) {
					int sum = cardPool.get(add1) + cardPool.get(add2) + cardPool.get(add3);
					createdSums.add(sum);
				}
			}
		}
		// 统计任意两张牌之和出现的次数
		boolean find = false;
		List<Integer> candidates = new ArrayList<Integer>();
		HashMap<Integer, Integer> createdSumNum = new HashMap<Integer, Integer>();
		for (int add1 = 0; add1 < cardPool.size(); ++add1) {
			for (int add2 = add1 + 1; add2 < cardPool.size(); ++add2) {
				int sum = cardPool.get(add1) + cardPool.get(add2);
				if (!createdSumNum.containsKey(sum)) {
					createdSumNum.put(sum, 1);
				} else {
					createdSumNum.put(sum, createdSumNum.get(sum) + 1);
				}
			}
		}
		int extra = 0;
		for (Integer plainCardsNum : createdSumNum.keySet()) {
			extra = 0;
			// 出现次数目前不参与筛选，所有两数之和都作为候选
			if (!createdSums.contains(plainCardsNum + extra) && plainCardsNum + extra <= SUM_LIMIT) {
				createdSumNum.get(plainCardsNum + extra).intValue();
			}
			candidates.add(plainCardsNum);
		}

		if (candidates.size() == 0) {
			return null;
		}
		// key is the sum of some pair in the pool, so the pair search below is expected to
		// succeed.
		int key = RandomUtil.randomItem(candidates);
		candidates.clear();
		//选择方程右端的激励是k+m的样子，这里只需要m
		for (int i = 0; i < DIGIT_LIMIT; ++i) {
			boolean valid = true;
			if (createdSums.contains(key + i)) {// 已有x+x+x=(key+i)形式的牌了
				valid = false;
			}
			// Keeps key+i at most 19: with key 15, only i from 0 to 4 can pass.
			if (key + i >= SUM_LIMIT) {
				valid = false;
			}
			if (valid) {
				candidates.add(i);
			}
		}
		if (candidates.size() == 0) {
			return null;
		}
		int c = RandomUtil.randomItem(candidates);
		// c joins the item's numbers but never cardPool; the parameter now holds c for the sum
		// update and the answer. For example, key 7 and c 5 give x+x+x=12.
		thisCardExtraNum = c;
		items.add(c);
		String equation = "x+x+x=" + String.valueOf(key + c);
		item.setNumbers(items);
		item.setEquation(equation);
		// 记录包含新数字 c 的三数之和
				for (int i = 0; i < cardPool.size(); i++) {
					for (int j = i + 1; j < cardPool.size(); j++) {
						// Marks each pool pair plus c as taken, so later items avoid these totals
						// as targets.
						createdSums.add(cardPool.get(i) + thisCardExtraNum + cardPool.get(j));
					}
					
				}
		// 在卡牌池中找出和为 key 的两张牌
		int add1 = 0, add2 = 0, add3 = 0;
		find = false;
		// Takes the first pair in index order that sums to key; extras are that pair followed by
		// c.
		for (int i = 0; i < cardPool.size(); i++) {
			for (int j = i + 1; j < cardPool.size(); ++j) {
				if (cardPool.get(i) + cardPool.get(j) == key) {
					add1 = cardPool.get(i);
					add2 = cardPool.get(j);
					add3 = thisCardExtraNum;
					find = true;
					item.setExtras(new ArrayList<Integer>(Arrays.asList(add1, add2, add3)));
					break;
				}
			}
			if (find) {
				break;
			}
		}
		if (!find) {	
			if (GdxConfig.DEBUG) {
				Gdx.app.log(TAG, "ERROR : this is impossible,why it happen");
			}
		}
		// 从基础卡牌里去除俩张加数
		for (int i = 0; i < cardPool.size(); ++i) {
			// == unboxes and compares values, and each loop removes one copy by index, so if add1
			// equals add2, two copies leave the pool.
			if (cardPool.get(i) == add1) {
				cardPool.remove(i);
				break;
			}
		}
		for (int i = 0; i < cardPool.size(); ++i) {
			if (cardPool.get(i) == add2) {
				cardPool.remove(i);
				break;
			}
		}
		// 剩余的卡牌作为备选
		item.setCandidates(new ArrayList<Integer>(cardPool));
		return item;
	}
		
	@Override
	public List<ProblemItem> generateAlternative(List<Integer> numbers, int num, float difficulty) {
		return null;
	}

}
