// Stand-in for the maker's framework (not the real one): marker for classes whose field names an obfuscator must keep.
package com.obmebex.gdx.proguard;

/** Marker only: the class keeps its field names (they are written and read as JSON). */
public interface KeepFields {
}
