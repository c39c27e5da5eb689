// Stand-in for the maker's framework (not the real one): an entity that takes room but draws nothing.
package com.obmebex.gdx.entity;

public class PlaceholderEntity extends Entity {
}
