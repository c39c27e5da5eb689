/*
 * Shows an equation panel in which each 'x' of the quiz string is a slot that the player fills by
 * dropping numbered bubbles. The constructor builds the sprites from the string and collects the
 * slots in order, then gives each slot a QuizDropBox registered with the room record. show
 * activates the quiz group and syncs the drop boxes, and close hides the panel and deactivates the
 * group. Slot callbacks keep a fill count, and a full set triggers evaluation. A right answer
 * fades out and removes the bubbles and notifies the callback; a wrong one sends them back after a
 * short delay.
 */
package com.obmebex.lms.matown.game.base.quiz;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import lib.base.anim.tween.core.alpha.AlphaTween;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.GameBaseAsset;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.GameBaseWorld;
import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在Game中添加该节点即可拥有一个判断是否为正确答案的输入框。
 * 只要使用四则运算将全部输入标记插入到等号的两侧即可。
 */
public class QuizEntity extends FrameLayout {

	private final static String TAG = "QuizEntity";

	private int quizId;
	private int currentInputSize; // 判断是否集齐了足够的气泡.
	private int totalInputSize;
	private boolean isShowing; // 是否在显示题目阶段。
	private String quiz;
	private SpriteEntity dialogEntity;
	private QuizDropBox[] quizDropBoxes;
	private QuizSolvedCallback quizCallback;
	private List<InputEntity> inputEntities; // 注意该列表只应在题目初始化时被填充。
	private boolean allFromHud; // 如果所放置的xEntity全部来自胶囊

	protected GameBaseGame game;
	/**
	 * Field initializers run in textual order before the constructor body, so game is assigned
	 * here before the asset line below reads it, and asset is ready when the constructor loads
	 * regions.
	 */
	protected GameBaseWorld world = (GameBaseWorld) (game = HouseManager.getInstance().getCurrentGame()).getWorld();
	protected GameBaseAsset asset = (GameBaseAsset) game.getAsset();

	public QuizEntity(int quizId, String dialogFrame, String quiz, QuizSolvedCallback quizCallback) {
		this.quizId = quizId;
		this.quiz = quiz;
		this.quizCallback = quizCallback;
		this.inputEntities = new ArrayList<InputEntity>();

		// 设定方框
		dialogEntity = new SpriteEntity(asset.getRegion("dialog_" + dialogFrame));
		addChild(dialogEntity);

		// 设置题目
		HorizontalLayout equationLayout = createEquationLayout(quiz);
		// A "right" frame also falls into the else branch below and gets a top margin of 5; only
		// "top_right" gets the larger top margin.
		if (dialogFrame.equals("right")) {
			equationLayout.setMarginLeft(60f);
		}
		if (dialogFrame.equals("top_right")) {
			equationLayout.setMarginLeft(45f);
			equationLayout.setMarginTop(25f);
		} else {
			equationLayout.setMarginTop(5f);
		}
		addChild(equationLayout);

		// 设置DropBox
		quizDropBoxes = new QuizDropBox[inputEntities.size()];
		for (int i = 0; i < inputEntities.size(); i++) {
			quizDropBoxes[i] = new QuizDropBox(quizId, inputEntities.get(i));
			world.roomRecord.registerBox(quizDropBoxes[i]);
		}
		totalInputSize = inputEntities.size();

		// 未完成前隐藏
		setZOrder(GameBaseWorld.Z_ORDER_QUIZ);
		setVisibility(1);
		this.isShowing = false;
	}

	/**
	 * 根据当前盒子中的气泡数量，判断是否解谜成功
	 */
	private void evaluateAnswer() {
		// Runs on every fill and every empty. Only when the count matches the slot total is the
		// equation checked; otherwise touch is just re-enabled.
		if (currentInputSize == totalInputSize) {
			if (evaluateEquation()) {
				world.playSound("correct");
				playSolvedAnimation();
				quizCallback.onSolved();
			} else {
				world.playSound("incorrect");
				// 判断是否全部来自胶囊
				allFromHud = true;
				for (InputEntity inputEntity : inputEntities) {
					if (inputEntity.getBubbleEntity().getIdleState() != BubbleEntity.BAG) {
						allFromHud = false;
					}
				}
				// After 0.5 seconds the bubbles go back to the bag together if all came from it;
				// otherwise each one returns by itself. The fill count is reset only at that
				// point.
				world.schedule(new Runnable() {
					@Override
					public void run() {
						if (allFromHud) {
							// 回包
							List<BubbleEntity> bubbleEntities = new ArrayList<>();
							for (InputEntity inputEntity : inputEntities) {
								bubbleEntities.add(inputEntity.getBubbleEntity());
							}
							world.bagEntity.addMultipleBubbles(bubbleEntities);
						} else {
							// 返回原位置
							for (InputEntity inputEntity : inputEntities) {
								// 判断是否在框内
								if(inputEntity.hasBubble()) {
									inputEntity.getBubbleEntity().returnAfterDrop();
								}
							}
						}
						currentInputSize = 0;
					}
				}, 0.5f);
			}
		} else {
			world.enableTouch();
		}
	}

	private void playSolvedAnimation() {
		EntitySet bubbleEntities = new EntitySet(this);

		for (InputEntity inputEntity : inputEntities) {
			bubbleEntities.add(inputEntity.getBubbleEntity());
		}

		bubbleEntities.computeBounds();
		// Fades the solved bubbles to transparent over 0.5 seconds. Only after the fade are they
		// removed from the world and unlinked from their slots, and touch re-enabled.
		new AlphaTween(bubbleEntities)
				.target(0)
				.duration(0.5f)
				.callback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						for (InputEntity inputEntity : inputEntities) {
							world.removeBubble(inputEntity.getBubbleEntity());
							world.removeEntity(inputEntity.getBubbleEntity());
							// 取消气泡的pair状态
							inputEntity.setBubbleEntity(null);
							isShowing = false;
						}
						world.enableTouch();
					}
				})
				.start();
	}

	// 请勿直接使用，请使用 evaluateAnswer
	private boolean evaluateEquation() {
		// Evaluates strictly left to right with integer arithmetic and no operator precedence,
		// then compares the result with the single operand after '='. Example with "x+3=5" and a
		// bubble of 2: parseOperand gives 2, consumes 1 char and moves to slot 1. '+' then parses
		// 3, giving 5, and '=' parses 5, so the answer is right. "2+3*4=x" evaluates as 20, not
		// 14.
		String equation = quiz;
		// List 中 依次是 result, nextOperandIndex, nextInputIndex
		List<Integer> resultList  = parseOperand(equation, 0);
		int result = resultList.get(0);
		equation = equation.substring(resultList.get(1));
		int currentInputIndex = resultList.get(2);
		while (equation.length() > 0) {
			switch (equation.charAt(0)) {
				case '+': {
					equation = equation.substring(1);
					resultList = parseOperand(equation, currentInputIndex);
					result += resultList.get(0);
					equation = equation.substring(resultList.get(1));
					currentInputIndex = resultList.get(2);
					break;
				}
				case '-': {
					equation = equation.substring(1);
					resultList = parseOperand(equation, currentInputIndex);
					result -= resultList.get(0);
					equation = equation.substring(resultList.get(1));
					currentInputIndex = resultList.get(2);
					break;
				}
				case '*': {
					equation = equation.substring(1);
					resultList = parseOperand(equation, currentInputIndex);
					result *= resultList.get(0);
					equation = equation.substring(resultList.get(1));
					currentInputIndex = resultList.get(2);
					break;
				}
				case '/': {
					equation = equation.substring(1);
					resultList = parseOperand(equation, currentInputIndex);
					// 做除法判逻辑的时候 要格外小心别让数字除0了
					if (resultList.get(0) == 0) return false;
					result /= resultList.get(0);
					equation = equation.substring(resultList.get(1));
					currentInputIndex = resultList.get(2);
					break;
				}
				case '=': {
					// Only the first operand after '=' is parsed, so "2+3" on the right is read as
					// 2.
					resultList = parseOperand(equation.substring(1), currentInputIndex);
					return (result == resultList.get(0));
				}
				default:
					break;
			}
		}
		if (GdxConfig.DEBUG) {
			Gdx.app.log(TAG, "we arrive somewhere impossible .");
		}
		return false;
	}

	private HorizontalLayout createEquationLayout(String equation) {
		HorizontalLayout layout = new HorizontalLayout();
		// Each character becomes one entity, so a number such as 12 is drawn as two digit sprites.
		// The order in which 'x' slots are added here is the order in which parseOperand reads
		// them.
		for (int i = 0; i < equation.length(); i++) {
			// 请仔细检查这里需要用到哪些素材。
			Entity entity;
			switch (equation.charAt(i)) {
				case 'x': {
					InputEntity inputEntity = new InputEntity(asset.getRegion("dialog_frame"), new InputEntity.InputCallback() {
						@Override
						public void onFilled() {
							// Each fill or empty changes the count and re-evaluates at once, so
							// evaluateAnswer also runs on partial input.
							currentInputSize += 1;
							evaluateAnswer();
						}

						@Override
						public void onEmptied() {
							currentInputSize -= 1;
							evaluateAnswer();
						}
					});
					entity = inputEntity;
					inputEntities.add(inputEntity);
					break;
				}
				case '=': {
					entity = new SpriteEntity(asset.loadRegion(asset.getImagePath("equation")));
					break;
				}
				case '+': {
					entity = new SpriteEntity(asset.loadRegion(asset.getImagePath("add")));
					break;
				}
				case '-': {
					entity = new SpriteEntity(asset.loadRegion(asset.getImagePath("sub")));
					break;
				}
				case '*': {
					entity = new SpriteEntity(asset.loadRegion(asset.getImagePath("mul")));
					break;
				}
				case '/': {
					entity = new SpriteEntity(asset.loadRegion(asset.getImagePath("div")));
					break;
				}
				default: {
					entity = new HorizontalLayout();
					String number = String.valueOf(equation.charAt(i));
					((HorizontalLayout) entity).addChild(new SpriteEntity(asset.getRegion("black_"+number)));
					break;
				}
			}
			entity.setMarginLeft(5f);
			entity.setMarginRight(5f);
			entity.setGravity(17);
			layout.addChild(entity);
		}
		layout.setGravity(17);
		layout.setMarginRight(30f);
		return layout;
	}

	/**
	 * 隐藏该节点，并让输入框中残留的气泡返回原位置。
	 */
	public void close() {
		setVisibility(1);
		isShowing = false;
		// 解决在游戏中因为普通关闭该节点而残留在输入框中的气泡
		if (currentInputSize != 0) {
			for (InputEntity inputEntity : inputEntities) {
				if(inputEntity.hasBubble()) {
					inputEntity.getBubbleEntity().returnAfterDrop();
				}
			}
			currentInputSize = 0;
		}
		// This is the same quizId that the drop boxes report as their group.
		world.roomRecord.deactivateGroup(quizId);
	}

	public int getCurrentInputSize() {
		return currentInputSize;
	}

	public List<InputEntity> getInputEntities() {
		return inputEntities;
	}

	public float getPanelWidth() {
		return dialogEntity.getWidth();
	}

	public float getPanelHeight() {
		return dialogEntity.getHeight();
	}

	public boolean isOpen() {
		return isShowing;
	}

	public void show() {
		setVisibility(0);
		isShowing = true;
		world.roomRecord.activateGroup(quizId);
		// The drop boxes are refreshed on each show so their bounds match where the slots sit in
		// the laid-out panel.
		for (int i = 0; i < inputEntities.size(); i++) {
			quizDropBoxes[i].refreshFromInputEntity();
		}
	}

	/**
	 * Changes only the flag that isOpen reports; visibility and group activation are left as they
	 * are.
	 */
	public void setShowing(boolean showing) {
		isShowing = showing;
	}

	// 返回 result， entityLength, inputIndex
	private List<Integer> parseOperand(String equation, int inputIndex) {
		List<Integer> result = new ArrayList<Integer>();
		boolean operandEnded = false;
		int entityLength  = 0;
		int resultOperand = 0;
		for (int i = 0; i < equation.length(); i++) {
			switch (equation.charAt(i)) {
				case 'x': {entityLength  = 1;resultOperand = inputEntities.get(inputIndex).getBubbleEntity().getNumber();inputIndex += 1;operandEnded = true;break;}
				case '=':{entityLength  = i; resultOperand = Integer.parseInt(equation.substring(0, i));operandEnded = true;break;}
				case '+':{entityLength  = i; resultOperand = Integer.parseInt(equation.substring(0, i));operandEnded = true;break;}
				case '-':{entityLength  = i; resultOperand = Integer.parseInt(equation.substring(0, i));operandEnded = true;break;}
				case '*':{entityLength  = i; resultOperand = Integer.parseInt(equation.substring(0, i));operandEnded = true;break;}
				case '/':{entityLength  = i; resultOperand = Integer.parseInt(equation.substring(0, i));operandEnded = true;break;}
				default:{break;}
			}
			if (operandEnded) break;
		}
		if (!operandEnded) { // 值为最后一个数字,无x
			entityLength = equation.length();
			resultOperand = Integer.parseInt(equation);
		}
		result.add(resultOperand);
		result.add(entityLength);
		result.add(inputIndex);
		return result;
	}

	public interface QuizSolvedCallback {
		void onSolved();
	}

}
