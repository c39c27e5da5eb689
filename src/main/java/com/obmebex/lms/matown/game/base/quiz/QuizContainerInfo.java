/*
 * Holds the data for one quiz container: its quiz text, solution and contained numbers, dialog,
 * indicator, item and sound names, and whether it has been opened. All fields are read and written
 * through plain accessors with no checks.
 */
package com.obmebex.lms.matown.game.base.quiz;

import com.obmebex.gdx.proguard.Keep;

import java.util.List;

public class QuizContainerInfo implements Keep {

    private int quizId;

    private String quizContent;

    /**
     * The list given to the setter or constructor is stored as is, not copied, so later changes by
     * the caller show through the getter. The same holds for containedNumbers.
     */
    private List<Integer> quizSolution;

    private List<Integer> containedNumbers;

    private String dialogType;

    private String indicatorType;

    private String itemName;

    private String unlockSoundName;

    /**
     * Starts false with the no-argument constructor and changes only through setOpened or the full
     * constructor.
     */
    private boolean opened;

    public int getQuizId() {
        return quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setQuizSolution(List<Integer> quizSolution) {
        this.quizSolution = quizSolution;
    }

    public List<Integer> getQuizSolution() {
        return quizSolution;
    }

    /**
     * Leaves every field at its default (0, null, false), so the setters must run before any value
     * is read.
     */
    public QuizContainerInfo() {
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getUnlockSoundName() {
        return unlockSoundName;
    }

    public void setUnlockSoundName(String unlockSoundName) {
        this.unlockSoundName = unlockSoundName;
    }

    public String getQuizContent() {
        return quizContent;
    }

    public void setQuizContent(String quizContent) {
        this.quizContent = quizContent;
    }

    public List<Integer> getContainedNumbers() {
        return containedNumbers;
    }

    public void setContainedNumbers(List<Integer> containedNumbers) {
        this.containedNumbers = containedNumbers;
    }

    public String getIndicatorType() {
        return indicatorType;
    }

    public void setIndicatorType(String indicatorType) {
        this.indicatorType = indicatorType;
    }

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Assigns all nine fields directly, with no null or range checks.
     */
    public QuizContainerInfo(int quizId, String quizContent, List<Integer> quizSolution, List<Integer> containedNumbers,
                             String dialogType, String indicatorType, String itemName, String unlockSoundName,
                             boolean opened) {
        this.quizId = quizId;
        this.quizContent = quizContent;
        this.quizSolution = quizSolution;
        this.containedNumbers = containedNumbers;
        this.dialogType = dialogType;
        this.indicatorType = indicatorType;
        this.itemName = itemName;
        this.unlockSoundName = unlockSoundName;
        this.opened = opened;
    }
}
