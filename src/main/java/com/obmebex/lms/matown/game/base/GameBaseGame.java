/*
 * Game type for the base mini-games. It holds the HouseSave passed to setArgument, which
 * GameBaseAsset reads for the room number, and reports AssetInfo.TYPE from house1.room1 as its
 * type.
 */
package com.obmebex.lms.matown.game.base;

import com.obmebex.lms.matown.BaseMatownGame;
import com.obmebex.lms.matown.game.base.argument.HouseSave;
import com.obmebex.lms.matown.game.house1.room1.AssetInfo;

/**
 * 游戏
 * 
 */
public class GameBaseGame<W extends GameBaseWorld, A extends GameBaseAsset> extends BaseMatownGame<W, A> {

	private HouseSave argument;
	
	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}
	
	public HouseSave getArgument(){
		return argument;
	}

	public void setArgument(HouseSave argument) {
		this.argument = argument;
	}

}
