/*
 * Tests Cell alone. Rotate moves every opening a quarter turn counter-clockwise (up to left, left
 * to down, down to right, right to up), and a cell counts as unvisited only while it is breakable
 * and has no broken wall.
 */
package ru.tallefen.xmtlamps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CellTest {

    @Test
    public void rotationTurnsTheOpeningsCounterClockwise() {
        Cell lamp = new Cell();
        lamp.breakWall(Dir.up);
        assertTrue(lamp.isDeadEndUp());
        lamp.rotate();
        assertTrue(lamp.isDeadEndLeft());
        lamp.rotate();
        assertTrue(lamp.isDeadEndDown());
        lamp.rotate();
        assertTrue(lamp.isDeadEndRight());
        // Four quarter-turns bring the cell back to where it started.
        lamp.rotate();
        assertTrue(lamp.isDeadEndUp());

        Cell wire = new Cell();
        wire.breakWall(Dir.up);
        wire.breakWall(Dir.down);
        assertTrue(wire.isUpDownPass());
        wire.rotate();
        assertTrue(wire.isLeftRightPass());

        Cell corner = new Cell();
        corner.breakWall(Dir.down);
        corner.breakWall(Dir.right);
        assertTrue(corner.isDownRightPass());
        // Down goes to right and right goes to up, so a corner open down and right becomes open up
        // and right.
        corner.rotate();
        assertTrue(corner.isUpRightPass());

        Cell tee = new Cell();
        tee.breakWall(Dir.up);
        tee.breakWall(Dir.down);
        tee.breakWall(Dir.right);
        assertTrue(tee.isUpDownRightPass());
        // Up turns left, down turns right and right turns up, so the tee loses its downward
        // opening.
        tee.rotate();
        assertTrue(tee.isLeftUpRightPass());
    }

    @Test
    public void onlyAnUntouchedBreakableCellIsUnvisited() {
        Cell cell = new Cell();
        assertTrue(cell.isUnVizited());
        assertFalse(cell.isDeadEnd());
        cell.breakWall(Dir.left);
        assertFalse(cell.isUnVizited());
        assertTrue(cell.isDeadEnd());

        Cell border = new Cell();
        border.breakable = false;
        assertFalse(border.isUnVizited());
    }
}
