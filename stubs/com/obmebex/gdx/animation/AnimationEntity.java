// Stand-in for the maker's framework (not the real one): the base of animated entities.
package com.obmebex.gdx.animation;

import com.obmebex.gdx.entity.Entity;

public class AnimationEntity extends Entity {
}
