// Stand-in for the maker's framework (not the real one): marker for classes an obfuscator must keep.
package com.obmebex.gdx.proguard;

/** Marker only: the class keeps its name (it is read by reflection, e.g. as JSON). */
public interface Keep {
}
