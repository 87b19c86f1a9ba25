/*
 * Single-method hook a caller invokes to report that some work completed.
 */
package com.bradezo.gamespack;

public interface Callback
{
    public void onComplete();
}
