// Stand-in for the maker's framework (not the real one): something that reports a progress ratio.
package com.obmebex.lib.gdx.core.progress;

public interface ProgressSource {

    /** Progress from 0 (nothing done) to 1 (all done). */
    float getProgressRatio();
}
