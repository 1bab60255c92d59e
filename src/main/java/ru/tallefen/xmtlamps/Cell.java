/*
 * One grid square of the wire puzzle, with four wall flags that start closed and open as the maze
 * is carved or rotated. Girland reads the open-side patterns below: a cell with exactly one open
 * side is a dead end, which it counts as a lamp, while the named pass predicates match exact two-,
 * three- or four-way shapes. The breakable flag marks cells inside the tree, lighted is set by the
 * flood from the source, and source marks the one feeding cell. Rotation shifts the walls while
 * keeping their count, so a cell's dead-end status survives shuffling.
 */
package ru.tallefen.xmtlamps;

public class Cell {
    boolean source = false;
    boolean lighted = false;
    boolean breakable = true;

    boolean leftWall = true;
    boolean rightWall = true;
    boolean upWall = true;
    boolean downWall = true;

    /**
     * True only for a breakable cell with all four walls still standing, meaning maze carving has
     * not entered it yet.
     */
    public boolean isUnVizited() {
        return leftWall & rightWall & upWall & downWall & breakable;
    }

    public void breakWall(Dir dir) {
        if (dir.equals(Dir.left)) {
            leftWall = false;
        }
        if (dir.equals(Dir.right)) {
            rightWall = false;
        }
        if (dir.equals(Dir.up)) {
            upWall = false;
        }
        if (dir.equals(Dir.down)) {
            downWall = false;
        }


    }

    /**
     * Exactly three closed walls means one opening; zero, two or four closed walls return false.
     */
    public boolean isDeadEnd() {
        int w = 0;
        if (rightWall) {
            w++;
        }
        if (leftWall) {
            w++;
        }
        if (upWall) {
            w++;
        }
        if (downWall) {
            w++;
        }
        return w==3;
    }

    public boolean isBreakable() {
        return breakable;
    }



    public boolean isLighted() {
        return lighted;
    }

    /**
     * Each pass predicate demands the exact open/closed set, so a cross or T-shaped cell does not
     * match a straight or corner test.
     */
    public boolean isUpDownPass(){
        return rightWall & leftWall & !upWall & !downWall ;

    }

    public boolean isLeftRightPass(){
        return   !rightWall & !leftWall & upWall & downWall ;

    }

    public boolean isDownRightPass(){
        return   !rightWall & !downWall & leftWall & upWall;

    }

    public boolean isDownLeftPass(){
        return   !leftWall & !downWall & rightWall & upWall;

    }

    public boolean isUpRightPass(){
        return   !rightWall & !upWall & leftWall & downWall;

    }

    public boolean isUpLeftPass(){
        return   !leftWall & !upWall & rightWall & downWall;

    }

    public boolean isUpDownRightPass(){
        return   leftWall & !upWall & !rightWall & !downWall;

    }
    public boolean isLeftUpRightPass(){
        return   !leftWall & !upWall & !rightWall & downWall;

    }
    public boolean isDownLeftUpPass(){
        return   !leftWall & !upWall & rightWall & !downWall;

    }
    public boolean isLeftDownRightPass(){
        return   !leftWall & upWall & !rightWall & !downWall;

    }
    public boolean isCrossPass(){
        return   !leftWall & !upWall & !rightWall & !downWall;

    }

    /**
     * A dead end whose single opening faces down; the other three follow the same pattern.
     */
    public boolean isDeadEndDown(){
        return  isDeadEnd() & !downWall;
    }

    public boolean isDeadEndUp(){
        return  isDeadEnd() & !upWall;
    }

    public boolean isDeadEndLeft(){
        return  isDeadEnd() & !leftWall;
    }
    public boolean isDeadEndRight(){
        return  isDeadEnd() & !rightWall;
    }


    /**
     * Draws 0 to 9 quarter turns; since four turns restore the cell, 0 and 1 turns each occur with
     * chance 3/10, 2 and 3 turns 2/10.
     */
    public void shuffleRotate(){
        int shuffleN = (int) (Math.random() * 10);
        for (int k = 0; k < shuffleN; k++) {
            rotate();
        }
    }

    public void rotate(){
        // Rotation by 90 degrees: each wall moves to the next side counter-clockwise.
        boolean tmpUp = upWall;
        upWall = rightWall;
        rightWall = downWall;
        downWall = leftWall;
        leftWall = tmpUp;
    }

    public boolean isSource() {
        return source;
    }

    public void setSource(){
        source = true;
    }
}
