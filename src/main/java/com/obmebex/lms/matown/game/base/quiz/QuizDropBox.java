/*
 * Ties a drag-and-drop target to one quiz input slot. It reports the quiz id as its group and
 * copies the slot's geometry when asked.
 */
package com.obmebex.lms.matown.game.base.quiz;

import com.obmebex.gdx.shape.ShapeUtils;
import com.obmebex.gdx.touch.drag.DropBox;

public class QuizDropBox extends DropBox {

	private int quizId;
	private InputEntity inputEntity;
	private String label;

	public QuizDropBox(int quizId, InputEntity inputEntity) {
		super(inputEntity);
		this.quizId = quizId;
		this.inputEntity = inputEntity;
	}

	public InputEntity getInputEntity() {
		return inputEntity;
	}

	public int getGroup() {
		return quizId;
	}

	/**
	 * Copies position, size, shape and rotation from the slot; the shape is copied with ShapeUtils
	 * rather than shared.
	 */
	public void refreshFromInputEntity() {
		setX(inputEntity.getX());
		setY(inputEntity.getY());
		setHeight(inputEntity.getHeight());
		setWidth(inputEntity.getWidth());
		setShape(ShapeUtils.copy(inputEntity.getShape()));
		setRotation(inputEntity.getRotation());
	}
}
