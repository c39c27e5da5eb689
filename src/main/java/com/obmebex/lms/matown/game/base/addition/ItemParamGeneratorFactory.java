/*
 * Maps a problem name to a new generator, with constants for the eight recognised names; any other
 * name falls back to AdditionUnder10Generator, the same generator add1 gets.
 */
package com.obmebex.lms.matown.game.base.addition;

/**
 * 根据名称生成对应的题目生成器
 * */
public class ItemParamGeneratorFactory {

	public final static String ADD1 = "add1";
	public final static String ADD2 = "add2";
	public final static String SUB1 = "sub1";
	public final static String SUB2 = "sub2";
	public final static String MUL1 = "mul1";
	public final static String MUL2 = "mul2";
	public final static String DIV1 = "div1";
	public final static String DIV2 = "div2";
	
	/**
	 * Each check calls equals on problemName, so a null name throws NullPointerException instead
	 * of reaching the fallback; the first matching constant wins.
	 */
	public ItemParamGenerator createGenerator(String problemName) {
		if (problemName.equals(ADD1)) {
			return new AdditionUnder10Generator();
		} else if (problemName.equals(ADD2)) {
			return new AdditionUnder20Generator();
		}else if (problemName.equals(SUB1)){
			return new ItemParamGeneratorForSub1();
		}else if (problemName.equals(SUB2)){
			return new ItemParamGeneratorForSub2();
		}
		else if(problemName.equals(MUL1)){
			return new MultiplicationSpecialNumbersAltGenerator();
		}
		else if (problemName.equals(MUL2)){
			return new MultiplicationUnder10Generator2();
		}else if (problemName.equals(DIV1)){
			return new MultiplicationSpecialNumbersGenerator();
		}
		else if (problemName.equals(DIV2)){
			return new MultiplicationUnder10Generator();
		}
		
		return new AdditionUnder10Generator();
	}
}
