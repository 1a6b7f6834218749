/*
 * Holds the drawable resource ids for the brush picker's buttons; a button's index in this array
 * is also its view id.
 */
package com.nortario.patterndraw;

public class BrushIconIds {
    public static int[] iconIds = { 2131165427, 2131165429, 2131165421,
            2131165420, 2131165415, 2131165418, 2131165416, 2131165411,
            2131165417, 2131165419, 2131165412, 2131165430, 2131165414,
            2131165413, 2131165422, 2131165423, 2131165424, 2131165425,
            2131165426, 2131165428 };
}
