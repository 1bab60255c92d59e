/*
 * Builds a tree-shaped wire puzzle on a grid of Cells and lights it from a source. createField
 * must run first: it makes cells, marks the tree outline and everything outside as non-breakable,
 * then carves a random maze from the root. shuffleCells rotates cells; runLight floods light from
 * the source, and the lamp checks read lit dead ends. mazeView mirrors maze cell for cell; null
 * entries are skipped.
 */
package ru.tallefen.xmtlamps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.tallefen.xmtlamps.actors.CellWireActor;

public class Girland {

    /**
     * Both arrays are allocated at this initial 30 by 32, before the constructor narrows w and h
     * per level, so loops bounded by w and h stay inside them.
     */
    public int w = 30;
    public int h = 32;

    public Cell[][] maze = new Cell[w][h];
    public CellWireActor[][] mazeView = new CellWireActor[w][h];
    public int rootX;                    // X position of the root (позиция корня)
    public int rootY;                    // Y ort position
    /**
     * Lit dead ends from the last check, minus the source; boxed, so equals compares it with the
     * fresh int count.
     */
    Integer countLightedLamps;

    /**
     * Each listed level resets rootX to half its width, e.g. Easy gives 10 by 8 with rootX 5; any
     * other level keeps 30 by 32 and rootX 15. rootY 1 is the row above the source.
     */
    public Girland(LevelType levelType) {
        this.rootX = w/2 ;
        this.rootY = 1 ;
        this.countLightedLamps = 0 ;

        switch (levelType) {
            case Easy:
                this.w = 10;
                this.h = 8;
                this.rootX = this.w / 2;
                break;
            case Medium:
                this.w = 20;
                this.h = 16;
                this.rootX = this.w / 2;
                break;
            case Hard:
                this.w = 28;
                this.h = 24;
                this.rootX = this.w / 2;
                break;

        }

    }

    public static void main(String[] args) {
        Girland g = new Girland(LevelType.Hard);
        g.createField();
        g.draw();
    }

    /**
     * makeBorder must precede visit: the goTo methods do not check array bounds, and the
     * non-breakable border is what stops the walk. Entering with Dir.down opens the root's bottom
     * toward the source.
     */
    public void createField() {
        makeCells();
        makeBorder();
        visit(rootX, rootY, Dir.down);
    }

    private void makeCells() {
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                this.maze[x][y] = new Cell();
            }
        }

    }

    /**
     * Only rows h/2+1 down to 0 rotate, e.g. rows 0 to 5 for Easy; border cells have four walls,
     * so rotating them changes nothing.
     */
    public void shuffleCells() {
        for (int y = h / 2 + 1; y >= 0 ; y--) {
            for (int x = 0; x < w; x++) {
                if (!maze[x][y].isSource()) {
                    maze[x][y].shuffleRotate();
                }
            }
        }

    }

    /**
     * rootY - 1 is row 0, the source cell; clearing first darkens cells that the latest rotation
     * cut off.
     */
    public void runLight() {
        swithOffLight();
        lightWire(rootX, rootY -1 );
        refreshView();
    }

    private void refreshView() {
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (mazeView[x][y] != null) {
                    mazeView[x][y].setNeededTexture();
                }
            }
        }
    }

    private void swithOffLight() {
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                maze[x][y].lighted = false;
            }
        }
    }

    /**
     * The source stays lit, with only its top open, so it counts as a dead end and the -1 start
     * cancels it. Source plus two lit lamps gives 2; true only when that differs from the stored
     * count.
     */
    public boolean isLightsCountChanged(){
        boolean isChanged = false;
        int count = -1;  // we don't count the first cell
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if ( maze[x][y].isDeadEnd() & maze[x][y].lighted ) {
                    count++;
                }
            }
        }
        if (!countLightedLamps.equals(count)){
            this.countLightedLamps = count;
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * After runLight the source is a lit dead end, so only unlit lamps make this false.
     */
    public boolean isAllLampsAreLighted(){
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if ( maze[x][y].isDeadEnd() & !maze[x][y].lighted ) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Light crosses only where both facing walls are open and the neighbor is unlit; the lit check
     * also stops endless recursion around loops. The > 0 guards keep it out of column 0 and row 0.
     */
    private void lightWire(int x, int y) {
        maze[x][y].lighted = true;

        // +Y
        if (!maze[x][y].upWall & y + 1 < h) {
            if (!maze[x][y + 1].downWall &
                    !maze[x][y + 1].lighted) {
                lightWire(x, y + 1);
            }
        }
        // -X
        if (!maze[x][y].leftWall & x - 1 > 0) {
            if (!maze[x - 1][y].rightWall &
                    !maze[x - 1][y].lighted) {
                lightWire(x - 1, y);
            }
        }
        // +X
        if (!maze[x][y].rightWall & x + 1 < w) {
            if (!maze[x + 1][y].leftWall &
                    !maze[x + 1][y].lighted) {
                lightWire(x + 1, y);
            }
        }
        // -Y
        if (!maze[x][y].downWall & y - 1 > 0) {
            if (!maze[x][y - 1].upWall &
                    !maze[x][y - 1].lighted) {
                lightWire(x, y - 1);
            }
        }
    }

    /**
     * Randomized depth-first carving: only untouched breakable cells are entered, so each tree
     * cell is reached once and openings form a tree. The entry-side wall is broken here, the
     * caller's matching wall in goTo.
     */
    private void visit(int x, int y, Dir in) {
        if (maze[x][y].isUnVizited()) {
            maze[x][y].breakWall(in);

            List<Dir> directions = new ArrayList<Dir>(Arrays.asList(Dir.values()));
            Collections.shuffle(directions);
            for (Dir currentDir : directions) {
                if (currentDir.equals(Dir.right)) {
                    this.goToRight(x, y);
                }
                if (currentDir.equals(Dir.left)) {
                    this.goToLeft(x, y);
                }
                if (currentDir.equals(Dir.up)) {
                    this.goToUp(x, y);
                }
                if (currentDir.equals(Dir.down)) {
                    this.goToDown(x, y);
                }
            }
        }
    }

    /**
     * The neighbor is checked before this cell's wall opens, so walls open only toward cells about
     * to be carved.
     */
    private void goToDown(int x, int y) {
        if (maze[x][y - 1].isUnVizited()) {
            maze[x][y].downWall = false;
            visit(x, y - 1, Dir.down.opposite);
        }
    }

    private void goToUp(int x, int y) {
        if (maze[x][y + 1].isUnVizited()) {
            maze[x][y].upWall = false;
            visit(x, y + 1, Dir.up.opposite);
        }
    }

    private void goToLeft(int x, int y) {
        if (maze[x - 1][y].isUnVizited()) {
            maze[x][y].leftWall = false;
            visit(x - 1, y, Dir.left.opposite);
        }
    }

    private void goToRight(int x, int y) {
        if (maze[x + 1][y].isUnVizited()) {
            maze[x][y].rightWall = false;
            visit(x + 1, y, Dir.right.opposite);
        }
    }

    /**
     * tngAlpha is the side slope. Easy: borderShift 5, slope 1.6, so the left side marks rows 0,
     * 1, 3, 4, 6 at x 0 to 4; the right loop draws the falling side.
     */
    private void makeBorder() {

        int borderShift = w/2;
        float tngAlpha = (float)h/borderShift;

        for (int x = 0; x < borderShift; x++) {
            maze[x][(int) Math.floor(x * tngAlpha)].breakable = false;
        }

        for (int x = w - 1; x > borderShift; x--) {
            maze[x][(int) Math.floor(-tngAlpha * x + tngAlpha * w)].breakable = false;
        }
        maze[w / 2][h - 1].breakable = false; // big top of xmas tree

        // Filling stops at each column's first non-breakable cell, so cells above the sides become
        // border; column 0 fills completely since its side cell is row 0.
        for (int x = 0; x < w; x++) {              // bottom row and everything above the border line
            maze[x][0].breakable = false;
            for (int y = h - 1; y >= 0; y--) {
                if (!maze[x][y].breakable) {
                    break;
                }
                maze[x][y].breakable = false;
            }
        }
        // The source is the only breakable cell of row 0, opened upward to the root.
        maze[rootX][0].breakable = true;
        maze[rootX][0].upWall = false;
        maze[rootX][0].source =true;
    }

    /**
     * Prints rows top down: a line of + and top walls, then each left wall and a mark, X for
     * border, R, L, U or D for a dead end's open side, so each cell stays two characters wide.
     */
    private void draw() {
        for (int y = h - 1; y >= 0; y--) {
            for (int x = 0; x < w; x++) {
                System.out.print("+");
                if (maze[x][y].upWall) {
                    System.out.print("-");
                } else {
                    System.out.print(" ");
                }
            }
            System.out.print("+");
            System.out.println();

            for (int x = 0; x < w; x++) {
                if (maze[x][y].leftWall) {
                    System.out.print("|");
                } else {
                    System.out.print(" ");
                }
                if (maze[x][y].breakable) {
                    if (maze[x][y].isDeadEnd()) {

                        if (maze[x][y].isDeadEndRight()) {
                            System.out.print("R");
                        }
                        if (maze[x][y].isDeadEndLeft()) {
                            System.out.print("L");
                        }
                        if (maze[x][y].isDeadEndUp()) {
                            System.out.print("U");
                        }
                        if (maze[x][y].isDeadEndDown()) {
                            System.out.print("D");
                        }
                    } else {
                        System.out.print(" ");
                    }
                } else {
                    System.out.print("X");
                }
            }
            System.out.print("|");
            System.out.println();
        }
        for (int x = 0; x < w; x++) {
            System.out.print("+");
            if (maze[x][0].downWall) {
                System.out.print("-");
            } else {
                System.out.print(" ");
            }
        }
        System.out.print("+");
        System.out.println();
    }

    /**
     * Only view listeners are cleared; the maze model is untouched.
     */
    public void disable() {
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                if (mazeView[x][y] != null) {
                    this.mazeView[x][y].clearListeners();
                }
            }
        }
    }
}
