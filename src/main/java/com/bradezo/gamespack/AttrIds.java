package com.bradezo.gamespack;

/**
 * Attribute resource ids stored as plain ints. Each must match the id generated for the same
 * resource, or lookups resolve elsewhere.
 */
public abstract class AttrIds
{
    public static int attrIdA =2130772027;
    public static int attrIdB =2130772028;
    public static int attrIdC =2130772029;
    public static int attrIdD =2130772030;
    public static int attrIdE =2130772031;
    public static int attrIdF =2130772032;
    public static int attrIdG =2130772033;
}
