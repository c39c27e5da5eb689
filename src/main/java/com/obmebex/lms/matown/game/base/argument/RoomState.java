/*
 * Per-room saved contents: the item containers, a separate exit container, the bubbles in the room
 * and an initialized flag. The flag starts false and changes only through setInitialized. The
 * three references have no default value and stay null until they are set.
 */
package com.obmebex.lms.matown.game.base.argument;

import com.obmebex.gdx.proguard.KeepFields;
import com.obmebex.lms.matown.game.base.bubble.BubbleInfo;
import com.obmebex.lms.matown.game.base.quiz.QuizContainerInfo;

import java.util.List;

public class RoomState implements KeepFields {

    private boolean initialized = false;
    private List<QuizContainerInfo> itemInfoList;
    private QuizContainerInfo exitInfo;
    /**
     * Each entry holds what the BubbleEntity(BubbleInfo) constructor reads: a number and a center
     * position.
     */
    private List<BubbleInfo> bubbleInfoList;

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setItemInfoList(List<QuizContainerInfo> itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public List<QuizContainerInfo> getItemInfoList() {
        return itemInfoList;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public List<BubbleInfo> getBubbleInfoList() {
        return bubbleInfoList;
    }

    public QuizContainerInfo getExitInfo() {
        return exitInfo;
    }

    public void setBubbleInfoList(List<BubbleInfo> bubbleInfoList) {
        this.bubbleInfoList = bubbleInfoList;
    }

    public void setExitInfo(QuizContainerInfo exitInfo) {
        this.exitInfo = exitInfo;
    }
}
