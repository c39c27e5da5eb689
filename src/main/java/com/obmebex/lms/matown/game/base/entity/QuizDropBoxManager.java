/*
 * Tracks which quiz drop boxes are active. registerBox files each box under its group number.
 * activateGroup records the current group and activates every box registered under it.
 * releaseDropBox activates a single box only when its group matches the current group. removeBox
 * and deactivateGroup take boxes off the shared active list without calling anything on the boxes
 * themselves. A box must be registered before activateGroup or deactivateGroup can reach it.
 */
package com.obmebex.lms.matown.game.base.entity;

import com.obmebex.lms.matown.game.base.quiz.QuizDropBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理问答中能被拖拽物品投放的Entity
 * 在同一时刻，只允许激活同一组的Entity，而当某个Entity被投放后就会被取消激活
 */
public class QuizDropBoxManager {
    private List<QuizDropBox> activeBoxes = new ArrayList<QuizDropBox>();
    private Map<Integer, List<QuizDropBox>> boxesByGroup = new HashMap<Integer, List<QuizDropBox>>();

    /**
     * Starts at 0, so before any activateGroup call only group-0 boxes pass releaseDropBox.
     */
    private int currentGroup;

    /**
     * Returns the live internal list rather than a copy, so a caller that edits it changes which
     * boxes the manager treats as active.
     */
    public List<QuizDropBox> getActiveBoxes() {
        return activeBoxes;
    }

    /**
     * 当Entity上投放了东西后，应该将该Entity停用
     */
    public void removeBox(QuizDropBox box) {
        if (activeBoxes.contains(box)) {
            // List.remove(Object) drops only the first matching occurrence.
            activeBoxes.remove(box);
        }
    }

    /**
     * 为群组分类，方便在同一时段只让某一组的Entity处于激活状态
     */
    public void registerBox(QuizDropBox box) {
        // The bucket for a group is created the first time a box with that group number is
        // registered. Registering the same box twice puts it in the bucket twice.
        if (!boxesByGroup.containsKey(box.getGroup())) {
            boxesByGroup.put(box.getGroup(), new ArrayList<QuizDropBox>());
        }

        boxesByGroup.get(box.getGroup()).add(box);
    }

    /**
     * 只有某一组的Entity被激活后，才能将该Entity添加到行动队列中。
     */
    public void releaseDropBox(QuizDropBox box) {
        // A box outside the current group is ignored entirely: it is neither activated nor listed.
        if (box.getGroup() == currentGroup) {
            box.activate();
            activeBoxes.add(box);
        }
    }

    /**
     * 停用某组的Entity
     */
    public void deactivateGroup(int group) {
        // Only the active list changes here; currentGroup keeps its value, so releaseDropBox still
        // accepts boxes of the last activated group.
        if (boxesByGroup.containsKey(group)) {
            for (QuizDropBox box : boxesByGroup.get(group)) {
                if (activeBoxes.contains(box)) {
                    activeBoxes.remove(box);
                }
            }
        }
    }

    /**
     * 激活某组的Entity
     */
    public void activateGroup(int group) {
        // The group is recorded even when it has no registered boxes, so later releaseDropBox calls
        // are checked against it.
        currentGroup = group;

        // A group with no registered boxes still becomes current; this only skips the activation
        // loop.
        if (boxesByGroup.get(group) == null) {
            return;
        }

        for (QuizDropBox box : boxesByGroup.get(group)) {
            box.activate();
            activeBoxes.add(box);
        }
    }
}
