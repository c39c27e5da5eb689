/*
 * Runs one room of a number-bubble puzzle. On init it loads the room's sounds and reads room.json.
 * It then either generates new quiz levels or restores a saved room state, and builds item
 * containers, an exit container, the entrance, decorations, the bag, bubbles and an optional
 * treasure. Bubbles go on shuffled free grid cells that no quiz input panel overlaps, so
 * containers must exist before any bubble is placed. While hints are enabled, update runs an idle
 * timer that points the player at the next useful action. Leaving or replaying a room captures a
 * screenshot plus the progress and room state and hands them to HouseManager; on entry, a
 * thumbnail, if present, slides away as the new scene slides in.
 */
package com.obmebex.lms.matown.game.base;

import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.graphics.ScreenshotUtils;
import core.base.app.grid.GridCell;
import core.base.app.input.effect.ScaleClickEffect;
import core.base.app.input.key.KeyListener;
import lib.engine.core.input.touch.TapListener;
import lib.engine.core.motion.tween.TweenSequence;
import lib.gdx.engine.animation.effect.entity.MoveEffect;
import lib.engine.core.motion.tween.entity.ScaleTween;
import core.base.app.util.CollectionUtils;
import lib.gdx.core.util.RandomUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.LoadCallback;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.shape.ShapeUtils;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.entity.pause.PauseButton;
import com.obmebex.lib.gdx.core.ui.dialog.pause.UiDialogPauseGame;
import com.obmebex.lms.matown.BaseMatownWorld;
import com.obmebex.lms.matown.core.HouseManager;
import com.obmebex.lms.matown.game.base.addition.ItemParamGeneratorFactory;
import com.obmebex.lms.matown.game.base.addition.ProblemItem;
import com.obmebex.lms.matown.game.base.argument.HouseProgress;
import com.obmebex.lms.matown.game.base.argument.HouseSave;
import com.obmebex.lms.matown.game.base.argument.RoomState;
import com.obmebex.lms.matown.game.base.bubble.BubbleEntity;
import com.obmebex.lms.matown.game.base.bubble.BubbleInfo;
import com.obmebex.lms.matown.game.base.decoration.DecorationLevelListEntity;
import com.obmebex.lms.matown.game.base.decoration.DecorationSpineAnimationEntity;
import com.obmebex.lms.matown.game.base.diamond.DiamondInfo;
import com.obmebex.lms.matown.game.base.diamond.DiamondLabels;
import com.obmebex.lms.matown.game.base.entity.BagEntity;
import com.obmebex.lms.matown.game.base.entity.QuizDropBoxManager;
import com.obmebex.lms.matown.game.base.entity.RoomObjectInfo;
import com.obmebex.lms.matown.game.base.entity.RoomObjectInfoTable;
import com.obmebex.lms.matown.game.base.quiz.EntranceEntity;
import com.obmebex.lms.matown.game.base.quiz.ExitEntity;
import com.obmebex.lms.matown.game.base.quiz.InputEntity;
import com.obmebex.lms.matown.game.base.quiz.ItemEntity;
import com.obmebex.lms.matown.game.base.quiz.QuizContainer;
import com.obmebex.lms.matown.game.base.quiz.QuizContainerInfo;
import com.obmebex.lms.matown.handler.BgmManager;
import com.obmebex.lms.matown.handler.SaveManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for room worlds; onExitOpened and onEntranceOpened are empty hooks that
 * refreshDoorHints calls when the exit is already open or an entrance exists.
 */
public abstract class GameBaseWorld extends BaseMatownWorld {

    /**
     * Direction codes: getDirectionCode returns them, and playMoveIn reads them as the frame index
     * that chooses which side the new scene slides in from.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;

    public static final int BUBBLE_MARGIN = 80;

    /**
     * Defaults, in seconds, for hintRepeatDelay and hintTriggerTime, which update compares against
     * elapsed idle time.
     */
    public static final float DEFAULT_HINT_REPEAT_DELAY = 5.0F;
    public static final float DEFAULT_HINT_TRIGGER_TIME = 3.0F;
    public static final float HINT_DRAG_MIN_DURATION = 0.5F;
    public static final float HINT_DRAG_SPEED = 800.0F;

    public static final int Z_ORDER_HUD = 500;
    public static final int Z_ORDER_QUIZ_CONTAINER = 500;
    public static final int Z_ORDER_QUIZ = 600;
    public static final int Z_ORDER_NUMBER = 700;
    public static final int Z_ORDER_TRAP = 400;
    public static final int Z_ORDER_CARD = 1000;
    public static final int Z_ORDER_PLAYER_COMPONENT = 5000;

    // 总共5个房间
    public static final int NUM_ROOM = 5;

    /**
     * Upper bound on diamonds kept by loadDiamondGroups; any labels beyond it are removed at
     * random.
     */
    public static final int MAX_DIAMOND = 20;

    private static final String TAG = "GameBaseWorld";


    /**
     * Save object taken from the GameBaseGame at init; it supplies the room number, score, label,
     * house progress, room state, thumbnail and frame index, and is written back by
     * createRoomState.
     */
    private HouseSave gameArgument;


    /**
     * Parsed from room.json in the asset folder; supplies the item, exit, entrance and decoration
     * descriptions.
     */
    private RoomObjectInfoTable roomData;
    /**
     * Assigned only when the room state is not yet initialized; addExit, addQuizItems,
     * addInitialBubbles and getPlacedIds read it only on that same uninitialized branch.
     */
    private List<ProblemItem> quizLevels;

    /**
     * 出入口名称
     */
    private String entranceName;
    /**
     * Names of the entrance and exit entities from the asset properties; each may be null, and
     * getDirectionCode maps them to a slide direction.
     */
    private String exitName;


    public BagEntity bagEntity;
    public SpriteEntity treasureHint;
    public SpineAnimationEntity treasureAnimation;
    /**
     * Tracks whether the treasure hint is shown; the code uses visibility 0 for shown and 1 for
     * hidden, as hideBubbles and showBubbles also do.
     */
    private boolean hintVisible;
    public SpineAnimationEntity medalAnimation;

    /**
     * Item containers in creation order, with the exit container appended last by addExit;
     * findUnsolvedContainer relies on this order, so items are hinted before the exit.
     */
    private List<QuizContainer> quizContainers;

    /**
     * Also present inside quizContainers; createRoomState tells it apart from items by reference.
     */
    private QuizContainer exitContainer;

    public float hintTriggerTime = DEFAULT_HINT_TRIGGER_TIME;
    public float hintRepeatDelay = DEFAULT_HINT_REPEAT_DELAY;
    /**
     * Seconds accumulated by update while hints are enabled and touch is on; reset to zero each
     * time a hint is shown.
     */
    public float hintTimer;
    /**
     * Millisecond timestamp of the last shown hint, or null before the first; compared with the
     * last touch time to hide the guide.
     */
    public Long lastHintTime;


    public QuizDropBoxManager roomRecord;

    // quiz area
    private static final int GRID_CELL_WIDTH = 90;
    private static final int GRID_CELL_HEIGHT = 90;
    /**
     * Grid size in 90-pixel cells, by integer division: a 1280x720 world gives 14 columns and 8
     * rows.
     */
    private int gridWidth; // same as number of grid in x axis
    private int gridHeight; // same as number of grid in y axis
    /**
     * Free cells for placing bubbles; filled and shuffled by computeEmptyCells, then consumed from
     * the front by createBubbleInfos.
     */
    private List<GridCell> emptyCells;
    private EntranceEntity entranceEntity;
    private UiDialogPauseGame pauseDialog;
    private PauseButton pauseButton;

    /**
     * Bubbles currently in the scene rather than the bag; addInitialBubbles fills it, and
     * removeBubble and addBubble keep it current as bubbles move.
     */
    private List<BubbleEntity> bubbles;
    /**
     * Set in init only for room 1 with a score of at most 2; when false, update skips all hint
     * logic.
     */
    public boolean hintsEnabled;

    public GameBaseWorld(JadeAsset jadeAsset) {
        super(jadeAsset);
    }

    /**
     * Setup order matters: gameArgument must be read before anything uses it, containers must
     * exist before computeEmptyCells, and free cells must exist before any bubble is placed.
     */
    @Override
    public void init() {
        super.init();

        loadSound("bubble_1");
        loadSound("tap");
        loadSound("click_1");
        loadSound("put");
        loadSound("incorrect");
        loadSound("correct");
        loadSound("move_1");
        loadSound("treasure");
        loadSound("open");
        loadSound("move_2");

        // The cast requires the running game to be a GameBaseGame.
        gameArgument = ((GameBaseGame) matownGame).getArgument();

        loadingAnimation = null;
        HouseManager.getInstance().setCurrentGame((GameBaseGame) getGame());

        setupScene();

        hintsEnabled = gameArgument.getScore() <= 2 && gameArgument.getRoomNumber() == 1;

        // 重置传送过程中的标记
        transitioning = false;

        resetState();


        pauseDialog = UiDialogPauseGame.getInstance();
        // Restart clears saved state via restartLevel; quit stops the music and saves the current
        // progress and room state through HouseManager.
        pauseDialog.setListener(new UiDialogPauseGame.PauseListener() {
            @Override
            public void onRestart() {
                restartLevel();
            }

            @Override
            public void onQuit() {
                stopLevelMusic();
                HouseManager.getInstance().saveProgress(gameArgument.getRoomNumber(), gameArgument.getScore(),
                        createHouseProgress(), createRoomState());
            }

            @Override
            public void onResume() { }
        });

        bubbles = new ArrayList<BubbleEntity>();

        roomData = new RoomObjectInfoTable(
                matownAsset.readText(matownAsset.getFolder() + "/room.json"));

        entranceName = matownAsset.getProperty("entrance");
        exitName = matownAsset.getProperty("exit");

        // The entrance and exit entities are lifted one z step above the scene entity; a non-null
        // name must match an existing entity.
        int baseZ = getEntity("scene").getZOrder();
        if (entranceName != null) {
            getEntity(entranceName).setZOrder(baseZ + 1);
        }
        if (exitName != null) {
            getEntity(exitName).setZOrder(baseZ + 1);
        }

        // Ensures a non-null list, because it is passed as the number range for level generation
        // and may be returned by getPlacedIds.
        if (gameArgument.getHouseProgress().getAllNumbers() == null) {
            gameArgument.getHouseProgress().setAllNumbers(new ArrayList<Integer>());
        }

        roomRecord = new QuizDropBoxManager();


        quizContainers = new ArrayList<QuizContainer>();

        // The level count is one per item plus one for the exit. The room level is score divided
        // by NUM_ROOM, so a score of 3 gives 0.6.
        if (gameArgument.getRoomState() != null &&
                gameArgument.getRoomState().isInitialized() == false) {
            // 生成本房间的题目数据
            quizLevels = createQuizLevels(gameArgument.getLabel(),
                    gameArgument.getHouseProgress().getAllNumbers(),
                    roomData.getItems().size() + 1,
                    (float) gameArgument.getScore() / NUM_ROOM);
        }

        // 创建题目(需要在气泡前创建因为气泡的创建比较取决于题目格子的位置)
        addQuizItems();

        // 创建出口
        addExit();

        // 创建入口
        addEntrance();

        // 创建装饰物
        addDecorations();

        // 创建背包
        addBag();

        // Must follow addQuizItems and addExit, because it reads their input panel bounds. It must
        // also precede addBubbles and addInitialBubbles, which take cells from the list it builds.
        computeEmptyCells();
        // 创建背包中的气泡
        addBubbles();

        // 创建场景中的初始气泡
        addInitialBubbles();

        addTreasure();

        // A tap on the background closes all open containers and may close the bag, as
        // onSceneTapped describes.
        SpriteEntity scene = (SpriteEntity) getEntity("scene");
        scene.addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                onSceneTapped();
            }
        });

        // Container quiz positions are updated only after the layout refresh, so they are computed
        // from final positions.
        refreshLayout();

        // 初始化题目容器
        for (QuizContainer container : quizContainers) {
            container.updateQuizPosition();
        }
        if (exitContainer != null) {
            exitContainer.updateQuizPosition();
        }

        pauseButton = new PauseButton(
                matownAsset.getRegion("pause"),
                matownAsset.getRegion("continue"),
                pauseDialog,
                this);
        pauseButton.setMargin(30, 30);
        pauseButton.setPadding(20);
        getHud().add(pauseButton);

        // 按键弹出暂停菜单
        installKeyHandler();

        // Runs last so the door hooks see fully built containers and entrance.
        refreshDoorHints();
    }

    /**
     * Registers a key listener that treats back, backspace and escape like a tap on the pause
     * button.
     */
    private void installKeyHandler() {


        addKeyListener(new KeyListener() {

            // 4: 返回键, 67: 退格键, 131: ESC键
            @Override
            public boolean keyDown(int keycode) {
                if (keycode == 4 //
                        || keycode == 67 //
                        || keycode == 131) {

                    // Calls press then click to mimic a full touch on the pause button.
                    pauseButton.onPressed();
                    pauseButton.onClicked();

                    return true;
                }
                return false;
            }

            @Override
            public boolean keyUp(int keycode) {
                if (keycode == 4 //
                        || keycode == 67 //
                        || keycode == 131) {

                    // Asks libGDX to keep catching the Android back key so the system does not
                    // handle it, and consumes the key.
                    Gdx.input.setCatchBackKey(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean keyTyped(char c) {
                return false;
            }

        });
    }


    /**
     * 解析decoration数据并转换成动画
     * 注意图层的设置
     */
    private void addDecorations() {

        // A room without decorations simply skips this step.
        List<RoomObjectInfo> decorations = roomData.getDecorations();
        if (decorations == null) {
            return;
        }

        for (RoomObjectInfo decorationInfo : decorations) {
            //如果图层动画
            Entity decoration;
            // Animated decorations must name a SpineAnimationEntity and the rest a
            // LevelListEntity; otherwise the cast fails.
            if (decorationInfo.isAnimated()) {
                SpineAnimationEntity temp = (SpineAnimationEntity) getEntity(decorationInfo.getName());
                decoration = new DecorationSpineAnimationEntity(temp, decorationInfo);
            } else {
                LevelListEntity temp = (LevelListEntity) getEntity(decorationInfo.getName());
                decoration = new DecorationLevelListEntity(temp, decorationInfo);
            }

            addEntity(decoration);
        }
    }


    private void addEntrance() {

        // entranceEntity stays null when the room has no entrance, and later callers check for
        // that.
        RoomObjectInfo info = roomData.getEntrance();
        entranceEntity = null;
        if (info != null) {
            entranceEntity = new EntranceEntity(
                    (SpineAnimationEntity) getEntity(info.getName()),
                    info.getIndicator());
            addEntity(entranceEntity);
        }
    }

    /**
     * Fresh rooms give the exit the last generated level's equation and extras, with quiz id 5, no
     * contained numbers and a closed state; restored rooms reuse the saved exit info.
     */
    private void addExit() {
        RoomObjectInfo info = roomData.getExit();
        exitContainer = null;
        if (info != null) {
            QuizContainerInfo exitInfo = null;

            if (!gameArgument.getRoomState().isInitialized()) {
                int lastLevel = quizLevels.size() - 1;
                String equation = quizLevels.get(lastLevel).getEquation();
                List<Integer> extras = quizLevels.get(lastLevel).getExtras();
                exitInfo = new QuizContainerInfo(5, equation, extras, null,
                        info.getDialog(), info.getIndicator(), exitName, info.getSound(), false);

            } else {
                exitInfo = gameArgument.getRoomState().getExitInfo();
            }

            exitContainer = new ExitEntity(exitInfo, (SpineAnimationEntity) getEntity(exitName));
            quizContainers.add(exitContainer);
            addEntity(exitContainer);
        }
    }


    /**
     * Only the hidden and maximized saved states are restored; any other value, such as the auto
     * state, falls back to hidden at x = -LENGTH. Maximized places the bag at x = 640 - LENGTH.
     */
    private void addBag() {
        bagEntity = new BagEntity();

        bagEntity.setState(gameArgument.getHouseProgress().getHudState());
        switch (bagEntity.getState()) {
            case BagEntity.STATE_HIDDEN:
                bagEntity.setX(-BagEntity.LENGTH);
                break;
            case BagEntity.STATE_MAX:
                bagEntity.setX(640 - BagEntity.LENGTH);
                break;
            default:
                bagEntity.setState(BagEntity.STATE_HIDDEN);
                bagEntity.setX(-BagEntity.LENGTH);
                break;
        }
        bagEntity.setY(getHeight() - bagEntity.getPanelHeight());
        addEntity(bagEntity);
    }

    /**
     * Bag bubbles come from the saved HUD numbers and are laid out on free grid cells. They are
     * handed to the bag, not to the scene bubbles list.
     */
    private void addBubbles() {
        // 创建背包中的气泡
        List<BubbleInfo> infos = createBubbleInfos(
                gameArgument.getHouseProgress().getHudNumbers());

        List<BubbleEntity> createdBubbles = new ArrayList<BubbleEntity>();
        for (int i = 0; i < infos.size(); ++i) {
            BubbleEntity bubble = new BubbleEntity(infos.get(i));
            addEntity(bubble);
            createdBubbles.add(bubble);
        }
        bagEntity.addBubbles(createdBubbles);
    }


    /**
     * Fresh rooms shuffle the items and give item i quiz id i+1, the equation and extras of level
     * i, and the numbers of level i+1 as contained numbers. With 3 items there are 4 levels: items
     * get ids 1 to 3 and level 3 goes to the exit. Restored rooms rebuild each item from its saved
     * info and quiz id.
     */
    private void addQuizItems() {

        List<RoomObjectInfo> items = roomData.getItems();
        // 未初始化时随机生成题目
        if (!gameArgument.getRoomState().isInitialized()) {
            RandomUtil.shuffle(items);
            for (int i = 0; i < quizLevels.size() - 1; i++) {
                RoomObjectInfo info = items.get(i);
                String itemName = info.getName();
                QuizContainerInfo itemInfo = new QuizContainerInfo(i + 1, quizLevels.get(i).getEquation(),
                        quizLevels.get(i).getExtras(),
                        quizLevels.get(i + 1).getNumbers(),
                        info.getDialog(), info.getIndicator(), itemName, info.getSound(), false);
                ItemEntity itemEntity = new ItemEntity(itemInfo,
                        (LevelListEntity) getEntity(itemName), //
                        isTreasureStep(i + 1));
                quizContainers.add(itemEntity);
                addEntity(itemEntity);
            }
        } else {
            List<QuizContainerInfo> infos = gameArgument.getRoomState().getItemInfoList();
            for (QuizContainerInfo info : infos) {
                String itemName = info.getItemName();
                ItemEntity itemEntity = new ItemEntity(info,
                        (LevelListEntity) getEntity(itemName), //
                        isTreasureStep(info.getQuizId()));
                quizContainers.add(itemEntity);
                addEntity(itemEntity);
            }
        }
    }
    /**
     * 创建场景中的初始气泡
     */
    private void addInitialBubbles() {

        // Fresh rooms scatter the first level's numbers over free cells; restored rooms reuse the
        // saved bubble positions. Each bubble joins the world and the scene list, then fades in.
        List<BubbleInfo> infos;
        BubbleInfo info;

        if (!gameArgument.getRoomState().isInitialized()) {
            infos = createBubbleInfos(quizLevels.get(0).getNumbers());
        } else {
            infos = gameArgument.getRoomState().getBubbleInfoList();
        }
        Iterator<BubbleInfo> it = infos.iterator();
        while (it.hasNext()) {
            info = it.next();

            BubbleEntity bubble = new BubbleEntity(info);
            addEntity(bubble);
            bubbles.add(bubble);
            bubble.fadeInBubble();
        }
    }

    /**
     * The treasure is built only when the scene has a "treasure" entity. The medal goes on the
     * HUD. The hint sprite sits 50 px right of the chest and its own height plus 150 px lower in
     * y. The hint starts hidden, and each tap on the chest toggles it.
     */
    private void addTreasure() {
        //如果出现treasure的资源，就显示到场景中
        if (getEntity("treasure") != null) {
            //宝藏

            treasureAnimation = new SpineAnimationEntity(
                    matownAsset.loadSkeleton(matownAsset.commonDir + "/treasure.skel"));
            treasureAnimation.setZOrder(getEntity("treasure").getZOrder());
            treasureAnimation.setPosition(getEntity("treasure").getPosition());
            treasureAnimation.setZOrder(getEntity("treasure").getZOrder());
            addEntity(treasureAnimation);

            medalAnimation = new SpineAnimationEntity(
                    matownAsset.loadSkeleton(matownAsset.commonDir + "/medal.skel"));
            medalAnimation.setZOrder(getEntity("treasure").getZOrder());
            getHud().add(medalAnimation);

            //提示点击的特效
            treasureHint = new SpriteEntity(
                    matownAsset.loadRegion(matownAsset.commonDir + "/treasure_hint.png"));
            // 调整z顺序
            treasureHint.setZOrder(getEntity("treasure").getZOrder() + 1);
            treasureHint.setX(treasureAnimation.getX() + 50);
            treasureHint.setY(treasureAnimation.getY() - 150 - treasureHint.getHeight());
            treasureHint.setVisibility(1);
            addEntity(treasureHint);

            hintVisible = false;
            treasureAnimation.addTouchListener(new TapListener() {
                @Override
                public void onTap(Entity entity) {
                    if (hintVisible) {
                        treasureHint.setVisibility(1);
                        hintVisible = false;
                    } else {
                        treasureHint.setVisibility(0);
                        hintVisible = true;
                    }
                }
            }.setInterval(0.3f));
        }
    }

    /**
     * 计算room中所有非气泡，出入口等game object的空格子位置
     */
    private void computeEmptyCells() {

        // Border rows and columns are never offered. In an 8x14 grid only rows 1 to 6 and columns
        // 1 to 12 are tested, and a cell is rejected if any container's input panel overlaps it.
        gridHeight = getHeight() / GRID_CELL_HEIGHT;
        gridWidth = getWidth() / GRID_CELL_WIDTH;

        emptyCells = new ArrayList<GridCell>();

        boolean empty = true;
        for (int row = 1; row < gridHeight - 1; row++) {
            for (int col = 1; col < gridWidth - 1; col++) {
                Rectangle grid = new Rectangle(col * GRID_CELL_WIDTH,
                        row * GRID_CELL_HEIGHT, //
                        GRID_CELL_WIDTH, GRID_CELL_HEIGHT);

                empty = true;
                for (QuizContainer container : quizContainers) {
                    if (ShapeUtils.overlaps(container.getInputPanel().getBounds(), grid)) {
                        // 如果和现有气泡槽重叠就跳过
                        empty = false;
                        break;
                    }

                }

                if (empty) {
                    emptyCells.add(new GridCell(row, col));
                }
            }
        }
        // The shuffle lets createBubbleInfos take cells from the front and still get random
        // positions.
        RandomUtil.shuffle(emptyCells);
    }

    /**
     * @return 屏幕截图
     */
    private Pixmap captureScreenshot() {

        // Keeps only entities that are not fully transparent, not hidden (visibility 1) and not
        // part of the bag, then computes their joint bounds before capturing.
        EntitySet includedEntities = new EntitySet();
        for (Entity entity : getEntities()) {
            if (entity.getAlpha() != 0.0f
                    && entity.getVisibility() != 1 &&
                    // 不包括背包里的实体
                    !isInBag(entity)) {
                includedEntities.add(entity);
            }
        }
        includedEntities.computeBounds();

        return ScreenshotUtils.capture(includedEntities, matownGame.getBatch(), true);
    }

    private void hideBubbles() {
        for (BubbleEntity bubble : bubbles) {
            bubble.setVisibility(1);
        }
    }

    private void showBubbles() {
        for (BubbleEntity bubble : bubbles) {
            bubble.setVisibility(0);
        }
    }

    /**
     * 在当前场景找出所有气泡
     */
    private List<BubbleEntity> getBubbleEntities() {

        // Scans every world entity, so bag bubbles are included, unlike the bubbles field.
        List<BubbleEntity> bubbles = new ArrayList<BubbleEntity>();

        for (Entity entity : getEntities()) {
            if (entity instanceof BubbleEntity) {
                bubbles.add((BubbleEntity) entity);
            }
        }

        return bubbles;
    }

    /**
     * @return 本关地图传送进度等等信息
     */
    private HouseProgress createHouseProgress() {
        // Bundles the placed number ids, the ids of bubbles in the bag and the bag's state.
        return new HouseProgress(
                getPlacedIds(),
                bagEntity.getBubbleIds(),
                bagEntity.getState());
    }

    /**
     * @return 本关所有的信息
     */
    private RoomState createRoomState() {
        // Sets fields on the object from getRoomState() and returns it. The exit is told apart by
        // reference.
        // setInitialized(true) makes the next init take the restore branches.
        RoomState room = gameArgument.getRoomState();
        room.setBubbleInfoList(collectBubbleInfos());
        // Item infos are collected in quizContainers order; the exit's info is stored separately.
        List<QuizContainerInfo> itemInfos = new ArrayList<QuizContainerInfo>();
        QuizContainerInfo exitInfo = null;
        for (QuizContainer container : quizContainers) {
            if (container != exitContainer) {
                itemInfos.add(container.getInfo());
            } else {
                exitInfo = container.getInfo();
            }
        }
        room.setInitialized(true);
        room.setItemInfoList(itemInfos);
        room.setExitInfo(exitInfo);
        return room;
    }


    /**
     * @return 已经放上的所有数字Id
     */
    private List<Integer> getPlacedIds() {
        // Restored rooms keep the stored number list; fresh rooms report the candidates of the
        // final generated level.
        if (gameArgument.getRoomState().isInitialized()) {
            return gameArgument.getHouseProgress().getAllNumbers();
        } else {
            return quizLevels.get(quizLevels.size() - 1).getCandidates();
        }
    }

    /**
     * True only when a treasure exists and the step equals the item count; with 4 items, only the
     * item with quiz id 4 is the treasure step.
     */
    private boolean isTreasureStep(int step) {
        if (getEntity("treasure") != null && step == roomData.getItems().size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从关卡中移除气泡
     */
    public void removeBubble(BubbleEntity bubble) {
        bubbles.remove(bubble);
    }

    /**
     * 向关卡中加入气泡
     */
    public void addBubble(BubbleEntity bubble) {
        bubbles.add(bubble);
    }

    /**
     * @return Id为数字的气泡
     */
    private BubbleEntity findBubbleById(List<Integer> rightNumbers, int index) {
        // Matches the number at rightNumbers[index] and returns the first such bubble in entity
        // order, which may be a bag bubble; index must be valid for rightNumbers.
        for (BubbleEntity bubble : getBubbleEntities()) {
            if (bubble.getNumber() == rightNumbers.get(index).intValue()) {
                return bubble;
            }
        }
        return null;
    }

    /**
     * @return 已经拖在手上的气泡
     */
    private BubbleEntity findActiveBubble() {
        // Returns the first active bubble in entity order, or null when none is active.
        for (BubbleEntity bubble : getBubbleEntities()) {
            if (bubble.isActive()) {
                return bubble;
            }
        }

        return null;
    }

    /**
     * 收集当前场景中所有的气泡的信息（即当前所有气泡实体）
     *
     * @return 气泡信息列表
     */
    private List<BubbleInfo> collectBubbleInfos() {
        // Every BubbleEntity outside the bag is saved, whether or not it is in the bubbles list.
        List<BubbleInfo> infos = new ArrayList<BubbleInfo>();
        //过滤出在背包里面的实体
        //先过滤背包里面的气泡列表
        List<BubbleEntity> bagBubbleEntities = bagEntity.getBubbles();

        for (Entity entity : getEntities()) {//只要是bubble并且不在需要过滤的背包气泡列表里，就加到返回结果中去
            if (entity instanceof BubbleEntity && !bagBubbleEntities.contains(entity)) {
                infos.add(((BubbleEntity) entity).getBubbleInfo());
            }
        }
        return infos;
    }

    /**
     * 遍历所有的quizContainers，找到数量上没有匹配上的那一个
     */
    private QuizContainer findUnsolvedContainer() {
        // Because items precede the exit in the list, the exit is returned only once every item is
        // opened.
        for (int i = 0; i < quizContainers.size(); i++) {
            if (!quizContainers.get(i).getInfo().isOpened()) {
                return quizContainers.get(i);
            }
        }
        return null;
    }

    /**
     * 在气泡列表中找到当前可动的气泡列表
     */
    private List<BubbleEntity> getFreeBubbles() {
        List<BubbleEntity> freeBubbles = new ArrayList<BubbleEntity>(bubbles);
        for (BubbleEntity bubble : bagEntity.getBubbles()) {
            freeBubbles.remove(bubble);
        }
        return freeBubbles;
    }

    /**
     * 在随机延迟后依次为激活的气泡播放特效
     */
    private void scheduleBubbleHints() {
        // Each bubble gets its own random delay of 0 to 0.5 s, and activity is checked when the
        // task runs, not when it is scheduled.
        for (final BubbleEntity bubble : bubbles) {
            schedule(new Runnable() {
                @Override
                public void run() {
                    if (bubble.isActive()) { //如果气泡处于激活状态，就播放特效
                        bubble.restartIdleEffect();
                    }
                }
            }, RandomUtil.randomFloat(0.0F, 0.5F));
        }
    }

    /**
     * 出口题目已经完成时通知出口打开
     * 有入口时通知入口打开
     */
    private void refreshDoorHints() {
        // The entrance hook fires whenever an entrance exists; the exit hook fires only if the
        // exit was already opened, for example in a restored room.
        if (exitContainer != null && exitContainer.getInfo().isOpened()) {
            onExitOpened();
        }
        if (entranceEntity != null) {
            onEntranceOpened();
        }
    }


    /**
     * Home clears the current house state and returns to the menu after 0.5 s; replay calls
     * restartLevel after the same delay. Both buttons are first placed at their final spot. The
     * pair is then moved to y = getHeight and eased back to the recorded y over 0.5 s.
     */
    private void showHomeAndReplayButtons() {

        // 按钮
        ButtonEntity home = new ButtonEntity(
                matownAsset.loadRegion(matownAsset.commonDir + "/home_1.png"),
                matownAsset.loadRegion(matownAsset.commonDir + "/home_2.png"));
        home.addEffect(new ScaleClickEffect(home, 0.8f, 0.2f));
        home.placeAt(getLeft() + 826, 717);
        home.addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                GameBaseWorld.this.schedule(new Runnable() {
                    @Override
                    public void run() {
                        HouseManager.getInstance().reset();
                        String key = String.valueOf(gameArgument.getRoomNumber());
                        SaveManager.getInstance().removeHouseState(key);
                        // 释放音乐
                        stopLevelMusic();
                        GameManager.getInstance().returnHome();
                    }
                }, 0.5f);

            }
        });
        getHud().add(home);


        ButtonEntity replay = new ButtonEntity(
                matownAsset.loadRegion(matownAsset.commonDir + "/replay_1.png"),
                matownAsset.loadRegion(matownAsset.commonDir + "/replay_2.png"));
        replay.addEffect(new ScaleClickEffect(replay, 0.8f, 0.2f));
        replay.placeAt(getLeft() + 968, 717);
        replay.addTouchListener(new TapListener() {
            @Override
            public void onTap(Entity entity) {
                GameBaseWorld.this.schedule(new Runnable() {
                    @Override
                    public void run() {
                        restartLevel();
                    }
                }, 0.5f);
            }
        });
        getHud().add(replay);

        // 按钮从屏幕下方滑入
        EntitySet bottomControls = new EntitySet(replay, home);
        bottomControls.computeBounds();
        float y = bottomControls.getY();
        bottomControls.setY(getHeight());

        new MoveEffect(bottomControls)
                .moveTo(bottomControls.getX(), y)
                .ease(Quad.OUT)
                .duration(0.5f)
                .start();

    }

    /**
     * Once idle time exceeds hintTriggerTime, a hint shows when the last touch is at least that
     * old and the previous hint is at least hintRepeatDelay old. With defaults, an idle player
     * sees a hint about every 5 s. The guide is hidden once a touch is newer than the last hint.
     */
    @Override
    public void update(float delta) {
        if (hintsEnabled && isTouchEnabled()) {
            this.hintTimer = this.hintTimer + delta;
            if (this.hintTimer > this.hintTriggerTime) {
                if (this.getTouchTracker().getLastTouch() == null
                        || (float) TimeUtils.timeSinceMillis(this.getTouchTracker().getLastTouch().time) / 1000.0F >= this.hintTriggerTime) {
                    if (this.lastHintTime == null || (float) TimeUtils.timeSinceMillis(this.lastHintTime) / 1000.0F >= this.hintRepeatDelay) {
                        this.hintTimer = 0.0F;
                        this.showHint();
                        this.lastHintTime = TimeUtils.millis();
                    }
                }

                if (this.getTouchTracker().getLastTouch() != null && this.lastHintTime != null
                        && this.getTouchTracker().getLastTouch().time >= this.lastHintTime) {
                    this.resetHintDisplay();
                }
            }
        }
        super.update(delta);
    }

    /**
     * Priority: tap the bag button if the bag is hidden, else tap the active bubble, else tap the
     * first unsolved container if its panel is closed, else drag the right bubble to the first
     * empty or wrong input.
     */
    private void showHint() {

        if (bagEntity.getState() == BagEntity.STATE_HIDDEN) {
            // 背包收起时提示点击背包按钮
            hintGuide.showTap(bagEntity.getButton().getCenter());

            return;
        }

        //有气泡的话，就移动提示到气泡
        //获取当前被激活的气泡
        BubbleEntity bubble = findActiveBubble();
        //没有气泡就执行下述操作
        if (bubble == null) {
            QuizContainer targetContainer = findUnsolvedContainer();
            if (targetContainer == null) {
                return;
            }

            if (!targetContainer.getInputPanel().isOpen()) {
                if (targetContainer instanceof ExitEntity) {
                    // Targets the centre of the exit's shape, which this cast requires to be a
                    // Rectangle.
                    Rectangle rect = (Rectangle) targetContainer.getShape();
                    // target the center of door
                    hintGuide.showTap(new Vector2(
                            rect.x + rect.width / 2,
                            rect.getY() + rect.height / 2));
                } else { // 是图片类型的时候
                    hintGuide.showTap(targetContainer.getCenter());
                }
            } else {
                List<Integer> rightNumbers = targetContainer.getInfo().getQuizSolution();
                List<InputEntity> inputs = targetContainer.getInputPanel().getInputEntities();
                // Inputs and solution numbers are paired by index. If no bubble carries a needed
                // number, the loop moves to the next input, and no hint shows if none qualify.
                for (int i = 0; i < inputs.size(); i++) {
                    if (inputs.get(i).getBubbleEntity() == null ||
                            inputs.get(i).getBubbleEntity().getNumber() != rightNumbers.get(i)) {
                        bubble = findBubbleById(rightNumbers, i);
                        if (bubble != null) {
                            hintGuide.showDrag(bubble.getCenter(), inputs.get(i).getCenter());
                            return;
                        }
                    }
                }
            }

        } else {
            hintGuide.showTap(bubble.getCenter());
        }
    }

    private void resetHintDisplay() {
        // Hides the hint guide using the hidden visibility value 1.
        hintGuide.setVisibility(1);
    }

    /**
     * With a thumbnail, the old room image slides off one screen width or height while the new
     * scene slides in from the opposite side over 1 s. For LEFT, the scene starts a width to the
     * right and the image moves left by a width. Touch stays off until 0.6 s after the slide ends.
     */
    private void playMoveIn() {

        if (gameArgument.getThumbnail() != null) {

            // 移动动画
            playSound("move_2");

            // 收集背包以外的所有实体
            EntitySet newScene = new EntitySet();
            for (Entity entity : getEntities()) {
                if (!isInBag(entity)) {
                    newScene.add(entity);
                }
            }
            newScene.computeBounds();
            float originalX = newScene.getX();
            float originalY = newScene.getY();

            // 渲染屏幕截图
            final Texture backgroundTexture = new Texture(gameArgument.getThumbnail());
            TextureRegion backgroundRegion =
                    new TextureRegion(backgroundTexture);
            // The thumbnail region is flipped vertically before drawing.
            backgroundRegion.flip(false, true);
            Entity background = new SpriteEntity(
                    0, 0, new Sprite(backgroundRegion));
            // 比button的zorder小一点
            background.setZOrder(499);
            addEntity(background);
            disableTouch();

            // 调整切屏位置
            switch (gameArgument.getFrameIndex()) {
                case LEFT:
                    newScene.setX(originalX + getWidth());
                    new MoveEffect(background)
                            .moveTo(background.getX() - getWidth(), background.getY())
                            .duration(1)
                            .start();
                    break;
                case RIGHT:
                    newScene.setX(originalX - getWidth());
                    new MoveEffect(background)
                            .moveTo(background.getX() + getWidth(), background.getY())
                            .duration(1)
                            .start();
                    break;
                case TOP:
                    newScene.setY(originalY + getHeight());
                    new MoveEffect(background)
                            .moveTo(background.getX(), background.getY() - getHeight())
                            .duration(1)
                            .start();
                    break;
                case BOTTOM:
                    newScene.setY(originalY - getHeight());
                    new MoveEffect(background)
                            .moveTo(background.getX(), background.getY() + getHeight())
                            .duration(1)
                            .start();
                    break;
            }

            new MoveEffect(newScene)
                    .moveTo(originalX, originalY)
                    .duration(1)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // 气泡热身
                            scheduleBubbleHints();

                            GameBaseWorld.this.schedule(new Runnable() {
                                @Override
                                public void run() {
                                    // 让game object变得可以被点击
                                    GameBaseWorld.this.enableTouch();
                                }
                            }, 0.6f);

                            // Both textures are released only after the slide finishes, since the
                            // background draws from them until then.
                            gameArgument.getThumbnail().dispose();
                            gameArgument.setThumbnail(null);
                            backgroundTexture.dispose();
                        }
                    })
                    .start();
        } else {
            // 气泡热身
            scheduleBubbleHints();

            GameBaseWorld.this.schedule(new Runnable() {
                @Override
                public void run() {
                    // 让game object变得可以被点击
                    GameBaseWorld.this.enableTouch();
                }
            }, 0.6f);
        }

    }

    /**
     * 解析钻石群组信息
     *
     * @param json 钻石数据(JSON)
     * @return 钻石群组信息列表 - Map<组id, 钻石信息>
     */
    private Map<Integer, List<DiamondInfo>> loadDiamondGroups(String json) {

        List<DiamondInfo> infos = null;
        int count = 0;
        Map<Integer, List<DiamondInfo>> diamondGroups =
                new HashMap<Integer, List<DiamondInfo>>();

        Json reader = new Json();
        DiamondLabels[] labels =
                reader.fromJson(DiamondLabels[].class, json);
        for (int i = 0; i < labels.length; i++) {
            count = Integer.parseInt(labels[i].getSubtitle());
            DiamondInfo item = new DiamondInfo();
            item.setName("diamond_" + labels[i].getText());
            item.setPosition(new Vector2(
                    Float.parseFloat(labels[i].getHint()),
                    Float.parseFloat(labels[i].getTip())));

            if (!diamondGroups.containsKey(count)) {
                infos = new ArrayList<DiamondInfo>();
                diamondGroups.put(count, infos);
            }
            diamondGroups.get(count).add(item);
        }

        // 删除钻石数量到20
        int deletedCount = labels.length - MAX_DIAMOND;
        while (deletedCount > 0) {
            int randomGroup = RandomUtil.randomBetween(1, 6);
            if (diamondGroups.containsKey(randomGroup) &&
                    diamondGroups.get(randomGroup).size() != 0) {
                DiamondInfo diamond = RandomUtil.randomItem(
                        diamondGroups.get(randomGroup));
                diamondGroups.get(randomGroup).remove(diamond);
                deletedCount--;
            }
        }

        // 查看各个数量群组是否都存在，避免异常
        for (int i = 1; i < 6; i++) {
            if (!diamondGroups.containsKey(i)) {
                diamondGroups.put(i, new ArrayList<DiamondInfo>());
            }
        }

        return diamondGroups;

    }


    // Screen Transition

    private JadeGame replayGame;

    private JadeGame nextGame;

    /**
     * 进入下关，重玩本关，或者返回到菜单前的副屏切换标志
     */
    private boolean transitioning;

    /**
     * 点击场景时关闭所有题目框，并收起打开的背包
     */
    public void onSceneTapped() {

        // 关闭所有题目框
        closeContainersExcept(null);

        // Only the auto bag state is closed here. Touch is disabled first, and the bag closes 0.6
        // s later.
        if (bagEntity.getState() == BagEntity.STATE_AUTO) {
            disableTouch();

            schedule(new Runnable() {
                @Override
                public void run() {
                    bagEntity.close();
                }
            }, 0.6f);
        }
    }

    /**
     * 关闭所有题目框
     */
    public void resetQuizContainers() {
        // Closes every container but, unlike closeContainersExcept, leaves the entrance highlight
        // as is.
        for (int i = 0; i < quizContainers.size(); i++) {
            quizContainers.get(i).close();
        }
    }

    /**
     * @param quizContainer 保持打开的题目框
     */
    public void closeContainersExcept(QuizContainer quizContainer) {
        // Passing null closes every container, and the entrance highlight is always reset.
        for (int i = 0; i < quizContainers.size(); i++) {
            QuizContainer container = quizContainers.get(i);
            if (container != quizContainer) {//除了指定的container，其他container都关闭
                container.close();
            }
        }

        // 入口
        if (entranceEntity != null) {
            entranceEntity.resetHighlight();
        }

    }

    /**
     * 生成关卡数据
     *
     * @param quizType 题目类型
     * @return 题目信息
     */
    private List<ProblemItem> createQuizLevels(String quizType,
                                               List<Integer> numberRange,
                                               int levelCount,
                                               float roomLevel) {
        // The generator is chosen by the quiz label, then produces levelCount problems from the
        // number range at the given room level.
        return new ItemParamGeneratorFactory()
                .createGenerator(quizType)
                .generate(numberRange, levelCount, roomLevel);
    }


    /**
     * 进入下一个关卡
     */
    public void goToNextLevel() {
        // The transitioning flag makes repeated calls no-ops until init runs again. The
        // screenshot, progress and room state are captured before loading the next room, which is
        // switched to once loaded.
        if (transitioning) {
            return;
        }
        transitioning = true;

        disableTouch();

        if (nextGame != null) {
            nextGame.dispose();
        }
        Pixmap screenshot = captureScreenshot();
        final JadeGame game = HouseManager.getInstance().createNextRoom(
                gameArgument.getRoomNumber(),
                gameArgument.getScore(),
                createHouseProgress(),
                createRoomState(),
                screenshot,
                getDirectionCode(exitName));


        GameManager.getInstance().load(game, new LoadCallback() {

            @Override
            public void onLoaded() {

                switchToGame(game);
            }

            @Override
            public void onProgress(int loaded, int total) {
            }
        });

    }

    /**
     * Maps door names to a direction: door_left gives RIGHT, ladder_up BOTTOM, ladder_down TOP,
     * while door_right, null and any other name give 0, which is LEFT.
     */
    private int getDirectionCode(String doorName) {
        int code = 0;
        if (doorName != null) {
            if (doorName.equals("door_left")) {
                code = RIGHT;
            } else if (!doorName.equals("door_right")) {
                if (doorName.equals("ladder_up")) {
                    code = BOTTOM;
                } else if (doorName.equals("ladder_down")) {
                    code = TOP;
                }
            }
        }
        return code;
    }

    /**
     * 重玩本关
     */
    public void replayLevel() {
        // Works like goToNextLevel, guarded by the same flag, but closes an auto-state bag first
        // and uses the entrance's direction code.
        if (transitioning) {
            return;
        }
        transitioning = true;

        disableTouch();

        if (replayGame != null) {
            replayGame.dispose();
        }

        if (bagEntity.getState() == BagEntity.STATE_AUTO) {
            bagEntity.close();
        }

        Pixmap screenshot = captureScreenshot();
        final JadeGame game = HouseManager.getInstance().createReplayRoom(
                gameArgument.getRoomNumber(),
                gameArgument.getScore(),
                createHouseProgress(),
                createRoomState(),
                screenshot,
                getDirectionCode(entranceName));

        GameManager.getInstance().load(game, new LoadCallback() {

            @Override
            public void onLoaded() {
                switchToGame(game);
            }

            @Override
            public void onProgress(int loaded, int total) {
            }
        });
    }


    /**
     * True as soon as any container's input panel is open.
     */
    public boolean hasActiveInput() {
        for (int j = 0; j < quizContainers.size(); j++) {
            QuizContainer quizContainer = quizContainers.get(j);
            if (quizContainer.getInputPanel().isOpen()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Stops the room's own music if it is playing, then the background music.
     */
    public void stopLevelMusic() {
        int roomNumber = gameArgument.getRoomNumber();
        if (BgmManager.getInstance().getMusic(roomNumber).isPlaying()) {
            BgmManager.getInstance().getMusic(roomNumber).stop();
        }
        BgmManager.getInstance().stopBgm();
    }

    /**
     * Marks the room as completed and clears its saved house state before playing the chest's open
     * animation.
     */
    public void playTreasureOpen() {
        //修改为已完成状态
        SaveManager.getInstance().addProgress(String.valueOf(gameArgument.getRoomNumber()));
        HouseManager.getInstance().reset();
        String key = String.valueOf(gameArgument.getRoomNumber());
        SaveManager.getInstance().removeHouseState(key);

        playSound("win");

        treasureAnimation.setAnimation("open");
        treasureAnimation.play();
        // On each animation event, the medal appears at the chest from scale 0, grows to 1 over 1
        // s, then moves to the world centre over 1 s. The buttons appear after that, and the dim
        // layer tweens to 0.8 over 1 s.
        treasureAnimation.setEventListener(new AnimationEventListener() {
            @Override
            public void onEvent(AnimationEntity entity, String event, String data) {
                // 将结束奖章移动到宝箱
                medalAnimation.setX(treasureAnimation.getCenterX());
                medalAnimation.setY(treasureAnimation.getCenterY() - 50);
                medalAnimation.setAnimation("idle", true);
                medalAnimation.setScale(0);
                medalAnimation.play();
                GameBaseWorld.this.disableTouch();
                // 将奖章弹出，动画结束后显示按钮
                new TweenSequence()
                        .push(new ScaleTween(medalAnimation).scaleTo(1).setDuration(1))
                        .push(new MoveEffect(medalAnimation)
                                .moveTo(GameBaseWorld.this.getWidth() / 2,
                                        GameBaseWorld.this.getHeight() / 2)
                                .duration(1))
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                showHomeAndReplayButtons();
                            }
                        })
                        .start();

                Tween.to(GameBaseWorld.this.dimLayer, 1, 1.0F).target(0.8F)
                        .start(GameBaseWorld.this.getTweenManager());

            }
        });

        // After the open animation completes, the chest switches to a looping idle animation.
        treasureAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animationEntity) {
                treasureAnimation.resetAnimation();
                treasureAnimation.setAnimation("idle", true);
                treasureAnimation.play();
            }
        });
    }

    /**
     * 重玩本关
     */
    public void restartLevel() {
        HouseManager.getInstance().reset();
        HouseManager.getInstance().clear();
        String key = String.valueOf(gameArgument.getRoomNumber());
        SaveManager.getInstance().removeHouseState(key);

        // With a score of 1, the argument is reset to an empty room state and empty progress and
        // the world restarts in place; otherwise a new house is built for the room number.
        if (gameArgument.getScore() == 1) {
            HouseSave gameArgument = ((GameBaseGame) matownGame).getArgument();
            gameArgument.setRoomState(new RoomState());
            gameArgument.setHouseProgress(new HouseProgress(new ArrayList<Integer>(),
                    new ArrayList<Integer>(), 0));
            ((GameBaseGame) matownGame).setArgument(gameArgument);
            // 重玩本关
            restart();
        } else {
            switchToGame(HouseManager.getInstance().createHouse(
                    gameArgument.getRoomNumber()));
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        playMoveIn();
        // Background music starts only if it is not already playing, so it carries on across
        // rooms.
        if (!BgmManager.getInstance().getMusic(gameArgument.getRoomNumber()).isPlaying()) {
            BgmManager.getInstance().getMusic(gameArgument.getRoomNumber()).play();
        }
    }

    /**
     * 判断实体是否属于背包
     */
    public boolean isInBag(Entity entity) {
        // Covers the bag itself, its children and the bubbles it holds.
        return entity == bagEntity || bagEntity.getChildren().contains(entity) ||
                bagEntity.getBubbles().contains(entity);
    }

    public void onExitOpened() {
    }

    public void onEntranceOpened() {
    }

    @Override
    public void enableTouch() {
        super.enableTouch();
    }

    /**
     * Each number takes the next free cell, offset by 40 to 50 px. Cell row 2, column 3 gives x
     * 310 to 320 and y 220 to 230. When free cells run out, a random cell anywhere on the grid is
     * used, so positions may repeat.
     */
    private List<BubbleInfo> createBubbleInfos(List<Integer> numbers) {
        List<BubbleInfo> infos = new ArrayList<BubbleInfo>();
        GridCell cell;
        int x;
        int y;
        for (int i = 0; i < numbers.size(); ++i) {
            // 设置各个气泡的位置（显示的位置）
            if (emptyCells.size() > 0) {
                cell = emptyCells.get(0);
                emptyCells.remove(0);
            } else {//如果全用完了
                cell = new GridCell(
                        RandomUtil.randomBelow(gridHeight),
                        RandomUtil.randomBelow(gridWidth));
            }

            x = cell.col * GRID_CELL_WIDTH + RandomUtil.randomBetween(40, 50);
            y = cell.row * GRID_CELL_HEIGHT + RandomUtil.randomBetween(40, 50);
            infos.add(new BubbleInfo(numbers.get(i), new Vector2(x, y)));
        }

        return infos;
    }

    /**
     * 在题目周围3x3的格子中随机放置题目的气泡
     */
    public List<BubbleInfo> createBubblesFor(ItemEntity entity) {
        // A 270 px square centred on the item forms a 3x3 block of 90 px cells, clamped to one
        // cell inside the screen edges. Each number gets a distinct sampled slot: slot 5 is column
        // 2, row 1, at region.x + 225, region.y + 135.
        List<Integer> numbers = entity.getInfo().getContainedNumbers();
        float halfSize = 135;
        float size = 270;
        Rectangle region = new Rectangle(entity.getCenterX() - halfSize, entity.getCenterY() - halfSize, size, size);
        // 限制在屏幕边缘一格以内
        ShapeUtils.clamp(region, new Rectangle(90.0F, 90.0F, getWidth() - 180, getHeight() - 180));
        List<Integer> slots = CollectionUtils.sample(CollectionUtils.range(0, 9),
                numbers.size());
        List<BubbleInfo> infos = new ArrayList<BubbleInfo>();
        for (int i = 0; i < numbers.size(); i++) {
            int slot = slots.get(i);
            Vector2 position = new Vector2(region.x + slot % 3 * 90 + 45.0F,
                    region.y + slot / 3 * 90 + 45.0F);
            infos.add(new BubbleInfo(numbers.get(i).intValue(), position));
        }
        return infos;
    }

    /**
     * If the bag button is hit, every bubble is dropped from the result. Otherwise, only the
     * bubble whose centre is nearest the touch is kept: with bubbles 30 and 50 px away, the 30 px
     * one stays. Scanning backwards keeps the index-based removal valid.
     */
    @Override
    public List<Entity> getEntitiesAt(float screenX, float screenY) {
        List<Entity> result = super.getEntitiesAt(screenX, screenY);
        //先判断是不是在bag里面
        if (result.contains(bagEntity.getButton())) {
            //如果bag在里面的话，把气泡都删除掉
            for (int i = result.size() - 1; i >= 0; i--) {
                Entity entity = result.get(i);
                if (entity instanceof BubbleEntity) {
                    result.remove(entity);
                }
            }
        } else {
            //没有bag，在场景内的气泡，我们即便是有多个气泡被点击到了，也只允许其中最近的气泡
            //获取在当前点击的位置的所有气泡
            List<BubbleEntity> bubbles = new ArrayList<BubbleEntity>();
            for (int i = result.size() - 1; i >= 0; i--) {
                Entity entity = result.get(i);
                if (entity instanceof BubbleEntity) {
                    bubbles.add((BubbleEntity) entity);
                }
            }
            //逐个对比气泡到点击点的距离比较出最小的那个距离
            BubbleEntity targetBubble = null;
            float minDistance = Integer.MAX_VALUE;
            for (BubbleEntity bubble : bubbles) {
                float bubbleDis = bubble.getCenter().dst(screenX, screenY);
                if (bubbleDis < minDistance) {
                    minDistance = bubbleDis;
                    targetBubble = bubble;
                }
            }
            //移除所有气泡，除了最近的那个气泡
            if (targetBubble != null) {
                for (BubbleEntity bubble : bubbles) {
                    if (bubble != targetBubble) {
                        result.remove(bubble);
                    }
                }
            }
        }


        return result;
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.draw(batch);
    }

    @Override
    public void begin() {
        super.begin();
    }

    private void placeholderHook() {
    }

    private void placeholderCallback() {
    }

    @Override
    protected void prepare() {
    }
}
