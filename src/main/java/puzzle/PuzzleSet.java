/*
 * Pairs the puzzle list with the pool string that every entry pads its grid from. Each list
 * element is one level, so the level count is the list's size, and getEntries returns the same
 * list it was given.
 */
package puzzle;

import java.util.List;

/**
 * All word puzzles, one level each, and the letters the extra tiles are drawn from.
 */
public class PuzzleSet {

    private final List entries;
    private final String letterPool;

    public PuzzleSet(List entries, String letterPool) {
        this.entries = entries;
        this.letterPool = letterPool;
    }

    public List getEntries() {
        return entries;
    }

    public int getLevelCount() {
        return entries.size();
    }

    public String getLetterPool() {
        return letterPool;
    }
}
