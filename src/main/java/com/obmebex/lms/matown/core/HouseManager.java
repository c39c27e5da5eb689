/*
 * Starts, resumes and moves between the rooms of a house. Each path builds a HouseSave from the
 * house, room, progress and that room's remembered state, then hands it to the room's game.
 * roomStates holds the state of each room already left in the current house, so walking back
 * restores it. saveProgress writes those states, with the current room and progress, into the
 * saved GameState under the house number, and resumeHouse reads them back.
 */
package com.obmebex.lms.matown.core;

import com.badlogic.gdx.graphics.Pixmap;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.matown.game.base.GameBaseGame;
import com.obmebex.lms.matown.game.base.addition.ItemParamGeneratorFactory;
import com.obmebex.lms.matown.game.base.argument.HouseProgress;
import com.obmebex.lms.matown.game.base.argument.HouseSave;
import com.obmebex.lms.matown.game.base.argument.HouseState;
import com.obmebex.lms.matown.game.base.argument.RoomState;
import com.obmebex.lms.matown.game.house6.room4.GameHouse6Room4Game;
import com.obmebex.lms.matown.game.house6.room5.GameHouse6Room5Game;
import com.obmebex.lms.matown.game.house7.room1.GameHouse7Room1Game;
import com.obmebex.lms.matown.game.house7.room2.GameHouse7Room2Game;
import com.obmebex.lms.matown.game.house7.room3.GameHouse7Room3Game;
import com.obmebex.lms.matown.game.house7.room4.GameHouse7Room4Game;
import com.obmebex.lms.matown.game.house7.room5.GameHouse7Room5Game;
import com.obmebex.lms.matown.game.house8.room1.GameHouse8Room1Game;
import com.obmebex.lms.matown.game.house8.room2.GameHouse8Room2Game;
import com.obmebex.lms.matown.game.house8.room3.GameHouse8Room3Game;
import com.obmebex.lms.matown.game.house8.room4.GameHouse8Room4Game;
import com.obmebex.lms.matown.game.house8.room5.GameHouse8Room5Game;
import com.obmebex.lms.matown.handler.GameState;
import com.obmebex.lms.matown.handler.SaveManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 房子管理: 当前游戏, 房间之间的切换, 房子进度的保存与恢复
 * A house is numbered 1-8 and a room inside it 1-5 (HouseSave.roomNumber and HouseSave.score).
 */
public class HouseManager {

    private static HouseManager instance;

    /** House N plays the N-th quiz type. */
    private static final String[] QUIZ_TYPES = {
            ItemParamGeneratorFactory.ADD1, ItemParamGeneratorFactory.ADD2,
            ItemParamGeneratorFactory.SUB1, ItemParamGeneratorFactory.SUB2,
            ItemParamGeneratorFactory.MUL1, ItemParamGeneratorFactory.MUL2,
            ItemParamGeneratorFactory.DIV1, ItemParamGeneratorFactory.DIV2};

    /**
     * Changed only by setCurrentGame and by clear.
     */
    private GameBaseGame currentGame;

    /** The state of each room left in the house being played, so going back restores it. */
    private Map<String, RoomState> roomStates = new HashMap<String, RoomState>();

    public static HouseManager getInstance() {
        if (instance == null) {
            instance = new HouseManager();
        }
        return instance;
    }

    public void setCurrentGame(GameBaseGame game) {
        currentGame = game;
    }

    public GameBaseGame getCurrentGame() {
        return currentGame;
    }

    /**
     * @return 房子是否有保存的进度
     */
    public boolean hasHouse(int house) {
        // Checks only whether the house number is a key in the saved map, not what its entry
        // holds.
        return SaveManager.getInstance().loadGameState().getHouseStateMap().containsKey(String.valueOf(house));
    }

    /**
     * 从保存的房间继续
     */
    public JadeGame resumeHouse(int house) {
        // Precondition: the house has a saved entry (see hasHouse). Otherwise state is null and
        // the next line throws NullPointerException.
        HouseState state = SaveManager.getInstance().loadGameState().getHouseStateMap().get(String.valueOf(house));
        // Copied so that later puts into roomStates leave the map inside the loaded HouseState
        // unchanged.
        roomStates = new HashMap<String, RoomState>(state.getRoomStateMap());
        return createRoom(house, state.getCurrentRoomNumber(), state.getHouseProgress(), null, 0);
    }

    public JadeGame startHouse(int house) {
        return createHouse(house);
    }

    /**
     * 从第一个房间开始新的房子
     */
    public JadeGame createHouse(int house) {
        // Forgets the rooms of any earlier house so none of them are restored into this one.
        roomStates.clear();
        return createRoom(house, 1, new HouseProgress(new ArrayList<Integer>(), new ArrayList<Integer>(), 0), null, 0);
    }

    public JadeGame createNextRoom(int house, int room, HouseProgress progress, RoomState roomState,
                                   Pixmap screenshot, int direction) {
        // Stores the room being left under its own number, then builds the next one. For example,
        // leaving room 2 of house 7 stores key "2" and builds room 3, restoring room 3's state if
        // it was stored before.
        roomStates.put(String.valueOf(room), roomState);
        return createRoom(house, room + 1, progress, screenshot, direction);
    }

    /**
     * 回到上一个房间
     */
    public JadeGame createReplayRoom(int house, int room, HouseProgress progress, RoomState roomState,
                                     Pixmap screenshot, int direction) {
        // Goes back instead: leaving room 3 stores it and rebuilds room 2 from its stored state,
        // if any.
        roomStates.put(String.valueOf(room), roomState);
        return createRoom(house, room - 1, progress, screenshot, direction);
    }

    /**
     * 保存房子进度: 当前房间, 房子进度和每个房间的状态
     */
    public void saveProgress(int house, int room, HouseProgress progress, RoomState roomState) {
        roomStates.put(String.valueOf(room), roomState);
        // The whole GameState is loaded and written back, so other houses' entries stay and only
        // this house's key is replaced.
        GameState state = SaveManager.getInstance().loadGameState();
        state.getHouseStateMap().put(String.valueOf(house),
                new HouseState(room, progress, new HashMap<String, RoomState>(roomStates)));
        SaveManager.getInstance().saveGameState(state);
    }

    /**
     * 忘记正在玩的房子的房间状态
     */
    public void reset() {
        roomStates.clear();
    }

    /**
     * 释放当前游戏
     */
    public void clear() {
        // Unlike reset and clearRooms, which only forget room states, this also drops the current
        // game.
        roomStates.clear();
        currentGame = null;
    }

    public void clearRooms() {
        roomStates.clear();
    }

    /**
     * The room's game gets its HouseSave before it loads; a room not played yet gets a new state.
     */
    private JadeGame createRoom(int house, int room, HouseProgress progress, Pixmap screenshot, int direction) {
        RoomState roomState = roomStates.get(String.valueOf(room));
        HouseSave save = new HouseSave();
        // house - 1 picks the quiz type, so house 1 gets ADD1 and house 8 gets DIV2. A house
        // outside 1 to 8 throws ArrayIndexOutOfBoundsException here.
        save.setLabel(QUIZ_TYPES[house - 1]);
        save.setRoomNumber(house);
        save.setScore(room);
        save.setHouseProgress(progress);
        save.setRoomState(roomState != null ? roomState : new RoomState());
        save.setThumbnail(screenshot);
        save.setFrameIndex(direction);
        GameBaseGame game = getRoomGame(house, room);
        game.setArgument(save);
        return game;
    }

    private GameBaseGame getRoomGame(int house, int room) {
        // The key is house * 10 + room, so house 7 room 3 gives 73. This holds only while room
        // numbers stay one digit.
        switch (house * 10 + room) {
            case 64:
                return GameHouse6Room4Game.getInstance();
            case 65:
                return GameHouse6Room5Game.getInstance();
            case 71:
                return GameHouse7Room1Game.getInstance();
            case 72:
                return GameHouse7Room2Game.getInstance();
            case 73:
                return GameHouse7Room3Game.getInstance();
            case 74:
                return GameHouse7Room4Game.getInstance();
            case 75:
                return GameHouse7Room5Game.getInstance();
            case 81:
                return GameHouse8Room1Game.getInstance();
            case 82:
                return GameHouse8Room2Game.getInstance();
            case 83:
                return GameHouse8Room3Game.getInstance();
            case 84:
                return GameHouse8Room4Game.getInstance();
            case 85:
                return GameHouse8Room5Game.getInstance();
            // Only houses 6 (rooms 4 and 5), 7 and 8 have games here. Any other pair throws.
            default:
                throw new IllegalArgumentException("room " + room + " of house " + house + " is not in this build");
        }
    }
}
