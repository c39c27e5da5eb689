/*
 * Lists the assets a mini-game loads: whatever the parent class returns, then images and Spine
 * skeletons read from /game/base, then two door skeletons read from the current house's directory.
 * Each JadeAssetInfo pairs a lookup key with a type string, IMAGE or SPINE, and a path; image
 * paths such as /game/base/static.txt/hud put an entry name after a .txt file segment. The door
 * paths depend on the HouseSave held by the owning GameBaseGame. So before getAssetInfos runs,
 * getGame() must return a GameBaseGame whose setArgument has already been called, or the cast or
 * the getRoomNumber call fails.
 */
package com.obmebex.lms.matown.game.base;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.matown.BaseMatownAsset;

/**
 * 小游戏资源包基类
 * 
 */
public class GameBaseAsset extends BaseMatownAsset {

	/**
	 * Hands the game to the parent class; getAssetInfos later reaches it through getGame() and
	 * casts it to GameBaseGame to read the room number.
	 */
	public GameBaseAsset(JadeGame<?, ?> game) {
		super(game);
	}

	/**
	 * Builds a new array on every call, so the door paths reflect the room number at call time,
	 * not at construction.
	 */
	@Override
	public JadeAssetInfo[] getAssetInfos() {

		// Every builder here joins three parts: the base directory, a file segment and an entry
		// name. This one yields /game/base/static.txt/add, and the next yields
		// /game/base/static.txt/equation.
		StringBuilder sb = new StringBuilder();
    	sb.append("/game/base");
    	sb.append("/static.txt/");
    	sb.append("add");
    	
    	// Each builder is used once, when its toString() result goes into the array below; none is
    	// changed after that.
    	StringBuilder equation = new StringBuilder();
    	equation.append("/game/base");
    	equation.append("/static.txt/");
    	equation.append("equation");
	    	
    	// The three dialog pieces come from dialog.txt instead of static.txt, for example
    	// /game/base/dialog.txt/right.
    	StringBuilder dialogRightSb = new StringBuilder();
    	dialogRightSb.append("/game/base");
    	dialogRightSb.append("/dialog.txt/");
    	dialogRightSb.append("right");
    	
    	StringBuilder dialogLeftSb = new StringBuilder();
    	dialogLeftSb.append("/game/base");
    	dialogLeftSb.append("/dialog.txt/");
    	dialogLeftSb.append("left");
    	
    	StringBuilder dialogBottomLeftSb = new StringBuilder();
    	dialogBottomLeftSb.append("/game/base");
    	dialogBottomLeftSb.append("/dialog.txt/");
    	dialogBottomLeftSb.append("bottom_left");
    	
    	// dialog_frame, hud, star, frame and bubble all read from static.txt, like add and
    	// equation.
    	StringBuilder dialogFrameSb = new StringBuilder();
    	dialogFrameSb.append("/game/base");
    	dialogFrameSb.append("/static.txt/");
    	dialogFrameSb.append("dialog_frame");
    	
    	StringBuilder hudSb = new StringBuilder();
    	hudSb.append("/game/base");
    	hudSb.append("/static.txt/");
    	hudSb.append("hud");
    	
    	StringBuilder starSb = new StringBuilder();
    	starSb.append("/game/base");
    	starSb.append("/static.txt/");
    	starSb.append("star");
    	
    	StringBuilder frameSb = new StringBuilder();
    	frameSb.append("/game/base");
    	frameSb.append("/static.txt/");
    	frameSb.append("frame");
    	
    	StringBuilder bubbleSb = new StringBuilder();
    	bubbleSb.append("/game/base");
    	bubbleSb.append("/static.txt/");
    	bubbleSb.append("bubble");
    	
    	// Digits 0 to 9 each get a builder; appending the int 0 adds the text "0", giving
    	// /game/base/white.txt/0, which the array below registers under the key white_0.
    	StringBuilder white0Sb = new StringBuilder();
    	white0Sb.append("/game/base");
    	white0Sb.append("/white.txt/");
    	white0Sb.append(0);
    	
    	StringBuilder white1Sb = new StringBuilder();
    	white1Sb.append("/game/base");
    	white1Sb.append("/white.txt/");
    	white1Sb.append(1);
    	
    	StringBuilder white2Sb = new StringBuilder();
    	white2Sb.append("/game/base");
    	white2Sb.append("/white.txt/");
    	white2Sb.append(2);
    	
    	StringBuilder white3Sb = new StringBuilder();
    	white3Sb.append("/game/base");
    	white3Sb.append("/white.txt/");
    	white3Sb.append(3);
    	
    	StringBuilder white4Sb = new StringBuilder();
    	white4Sb.append("/game/base");
    	white4Sb.append("/white.txt/");
    	white4Sb.append(4);
    	
    	StringBuilder white5Sb = new StringBuilder();
    	white5Sb.append("/game/base");
    	white5Sb.append("/white.txt/");
    	white5Sb.append(5);
    	
    	StringBuilder white6Sb = new StringBuilder();
    	white6Sb.append("/game/base");
    	white6Sb.append("/white.txt/");
    	white6Sb.append(6);
    	
    	StringBuilder white7Sb = new StringBuilder();
    	white7Sb.append("/game/base");
    	white7Sb.append("/white.txt/");
    	white7Sb.append(7);
    	
    	StringBuilder white8Sb = new StringBuilder();
    	white8Sb.append("/game/base");
    	white8Sb.append("/white.txt/");
    	white8Sb.append(8);
    	
    	StringBuilder white9Sb = new StringBuilder();
    	white9Sb.append("/game/base");
    	white9Sb.append("/white.txt/");
    	white9Sb.append(9);
    	
    	// The black digit set mirrors the white one with black.txt, so black_7 maps to
    	// /game/base/black.txt/7.
    	StringBuilder black0Sb = new StringBuilder();
    	black0Sb.append("/game/base");
    	black0Sb.append("/black.txt/");
    	black0Sb.append(0);
    	
    	StringBuilder black1Sb = new StringBuilder();
    	black1Sb.append("/game/base");
    	black1Sb.append("/black.txt/");
    	black1Sb.append(1);
    	
    	StringBuilder black2Sb = new StringBuilder();
    	black2Sb.append("/game/base");
    	black2Sb.append("/black.txt/");
    	black2Sb.append(2);
    	
    	StringBuilder black3Sb = new StringBuilder();
    	black3Sb.append("/game/base");
    	black3Sb.append("/black.txt/");
    	black3Sb.append(3);
    	
    	StringBuilder black4Sb = new StringBuilder();
    	black4Sb.append("/game/base");
    	black4Sb.append("/black.txt/");
    	black4Sb.append(4);
    	
    	StringBuilder black5Sb = new StringBuilder();
    	black5Sb.append("/game/base");
    	black5Sb.append("/black.txt/");
    	black5Sb.append(5);
    	
    	StringBuilder black6Sb = new StringBuilder();
    	black6Sb.append("/game/base");
    	black6Sb.append("/black.txt/");
    	black6Sb.append(6);
    	
    	StringBuilder black7Sb = new StringBuilder();
    	black7Sb.append("/game/base");
    	black7Sb.append("/black.txt/");
    	black7Sb.append(7);
    	
    	StringBuilder black8Sb = new StringBuilder();
    	black8Sb.append("/game/base");
    	black8Sb.append("/black.txt/");
    	black8Sb.append(8);
    	
    	StringBuilder black9Sb = new StringBuilder();
    	black9Sb.append("/game/base");
    	black9Sb.append("/black.txt/");
    	black9Sb.append(9);
    	
    	//箭头
    	StringBuilder arrowLeftSb = new StringBuilder();
    	// Arrow paths skip the .txt segment and stop at /game/base/arrow_left; the .skel suffix is
    	// added only where the SPINE entry is created.
    	arrowLeftSb.append("/game/base");
    	arrowLeftSb.append("/");
    	arrowLeftSb.append("arrow_left");
    	
    	// The right, top and bottom arrows follow the same pattern and differ only in the final
    	// name.
    	StringBuilder arrowRightSb = new StringBuilder();
    	arrowRightSb.append("/game/base");
    	arrowRightSb.append("/");
    	arrowRightSb.append("arrow_right");
    	
    	StringBuilder arrowTopSb = new StringBuilder();
    	arrowTopSb.append("/game/base");
    	arrowTopSb.append("/");
    	arrowTopSb.append("arrow_top");
    	
    	StringBuilder arrowBottomSb = new StringBuilder();
    	arrowBottomSb.append("/game/base");
    	arrowBottomSb.append("/");
    	arrowBottomSb.append("arrow_bottom");
    	
    	// Unlike the arrow builders, the door builders include the .skel suffix themselves.
    	StringBuilder sbRight = new StringBuilder();
    	
    	// 门的动画放在当前房屋的目录下
    	String houseDir = "/game/house" + ((GameBaseGame<?, ?>) getGame()).getArgument().getRoomNumber() + "/base";
    	// houseDir embeds the room number from the game's HouseSave, so room 3 gives
    	// /game/house3/base and the right door resolves to /game/house3/base/door_right.skel.
    	sbRight.append(houseDir);
    	sbRight.append("/");
    	sbRight.append("door_right.skel");
    	
    	StringBuilder sbLeft = new StringBuilder();
    	
    	// Reuses houseDir, so both doors always load from the same house directory.
    	sbLeft.append(houseDir);
    	sbLeft.append("/");
    	sbLeft.append("door_left.skel");
    	
    	// concat receives the parent's array first and this list second. Every key within this
    	// list is distinct. The door and pause entries pass two extra strings whose meaning is
    	// left to JadeAssetInfo.
    	return this.concat(super.getAssetInfos(), 
    			// 定义资源信息
    			new JadeAssetInfo[] { 
    			new JadeAssetInfo("add", "IMAGE", sb.toString()),
    			new JadeAssetInfo("equation", "IMAGE", equation.toString()),
    			new JadeAssetInfo("dialog_left", "IMAGE", dialogRightSb.toString()),
    			new JadeAssetInfo("dialog_right", "IMAGE", dialogLeftSb.toString()),
    			new JadeAssetInfo("dialog_top_right", "IMAGE", dialogBottomLeftSb.toString()),
    			new JadeAssetInfo("dialog_frame", "IMAGE", dialogFrameSb.toString()),
    			new JadeAssetInfo("hud", "IMAGE", hudSb.toString()),
    			new JadeAssetInfo("star", "IMAGE", starSb.toString()),
    			new JadeAssetInfo("frame", "IMAGE", frameSb.toString()),
    			new JadeAssetInfo("bubble", "IMAGE", bubbleSb.toString()),
    			new JadeAssetInfo("white_0", "IMAGE", white0Sb.toString()),
    			new JadeAssetInfo("white_1", "IMAGE", white1Sb.toString()),
    			new JadeAssetInfo("white_2", "IMAGE", white2Sb.toString()),
    			new JadeAssetInfo("white_3", "IMAGE", white3Sb.toString()),
    			new JadeAssetInfo("white_4", "IMAGE", white4Sb.toString()),
    			new JadeAssetInfo("white_5", "IMAGE", white5Sb.toString()),
    			new JadeAssetInfo("white_6", "IMAGE", white6Sb.toString()),
    			new JadeAssetInfo("white_7", "IMAGE", white7Sb.toString()),
    			new JadeAssetInfo("white_8", "IMAGE", white8Sb.toString()),
    			new JadeAssetInfo("white_9", "IMAGE", white9Sb.toString()),
    			
    			new JadeAssetInfo("black_0", "IMAGE", black0Sb.toString()),
    			new JadeAssetInfo("black_1", "IMAGE", black1Sb.toString()),
    			new JadeAssetInfo("black_2", "IMAGE", black2Sb.toString()),
    			new JadeAssetInfo("black_3", "IMAGE", black3Sb.toString()),
    			new JadeAssetInfo("black_4", "IMAGE", black4Sb.toString()),
    			new JadeAssetInfo("black_5", "IMAGE", black5Sb.toString()),
    			new JadeAssetInfo("black_6", "IMAGE", black6Sb.toString()),
    			new JadeAssetInfo("black_7", "IMAGE", black7Sb.toString()),
    			new JadeAssetInfo("black_8", "IMAGE", black8Sb.toString()),
    			new JadeAssetInfo("black_9", "IMAGE", black9Sb.toString()),
    			
    			new JadeAssetInfo("arrow_left", "SPINE", arrowLeftSb.toString()+".skel"),
    			new JadeAssetInfo("arrow_right", "SPINE", arrowRightSb.toString()+".skel"),
    			new JadeAssetInfo("arrow_top", "SPINE", arrowTopSb.toString()+".skel"),
    			new JadeAssetInfo("arrow_bottom", "SPINE", arrowBottomSb.toString()+".skel"),
    			new JadeAssetInfo("door_right", "SPINE", sbRight.toString(), "600c", "400c"),
    			new JadeAssetInfo("door_left", "SPINE", sbLeft.toString(), "600c", "400c"),
    					
    			new JadeAssetInfo("pause", "IMAGE", "/game/base/static.txt/pause",
    					"1131c", "49c"),
    			new JadeAssetInfo("diamond", "IMAGE", "/game/base/static.txt/diamond"),
    			new JadeAssetInfo("number_container", "IMAGE", "/game/base/static.txt/number_container"),
    			new JadeAssetInfo("continue", "IMAGE", "/game/base/static.txt/continue"),
    			}
    	);
	}
	
	/**
	 * Builds baseGameDir + "/" + path + ".png", so "star" becomes baseGameDir/star.png; unlike the
	 * entries above, it adds a file extension and no .txt segment.
	 */
	public String getImagePath(String path){
		StringBuilder sb = new StringBuilder();
		sb.append(baseGameDir);
		sb.append("/");
		sb.append(path);
		sb.append(".png");
		return sb.toString();
	}

}
