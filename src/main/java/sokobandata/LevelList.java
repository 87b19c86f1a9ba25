/*
 * One static, mutable, untyped list shared by all callers, which any code may fill or replace.
 */
package sokobandata;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sokoban levels, which are not in this tree: an empty list.
 */
public abstract class LevelList {
    public static List levels = new ArrayList();
}
