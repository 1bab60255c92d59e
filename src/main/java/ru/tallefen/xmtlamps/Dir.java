/*
 * Four grid directions, each linked to its opposite once constants exist.
 */
package ru.tallefen.xmtlamps;

enum Dir {
    left, right, up, down;

    public Dir opposite;

    static {
        down.opposite = up;
        up.opposite = down;
        right.opposite = left;
        left.opposite = right;
    }
}
