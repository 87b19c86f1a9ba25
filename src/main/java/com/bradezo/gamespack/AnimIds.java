/*
 * Keeps animation resource ids as static ints in one unbroken run, from 2130772027 to 2130772040,
 * with one number per field.
 */
package com.bradezo.gamespack;

/**
 * Animation resource ids stored as plain ints. Each must match the id generated for the same
 * resource, or lookups resolve elsewhere.
 */
public abstract class AnimIds
{
    /**
     * These fields are not final, so they are not compile-time constants. Any code can reassign
     * them, and every read sees the current value.
     */
    public static int animIdA =2130772027;
    public static int animIdB =2130772028;
    public static int animIdC =2130772029;
    public static int animIdD =2130772030;
    public static int animIdE =2130772031;
    public static int animIdF =2130772032;
    public static int animIdG =2130772033;

    /**
     * Animation resources, numbered on from animIdG.
     */
    public static int bounce = 2130772034;
    public static int zoom = 2130772035;
    public static int rotate = 2130772036;
    public static int pulse = 2130772037;
    public static int shake = 2130772038;
    public static int layoutIntro = 2130772039;
    public static int wrongAnswer = 2130772040;
}
