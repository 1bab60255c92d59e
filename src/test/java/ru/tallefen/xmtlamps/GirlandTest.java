/*
 * Tests Girland, the field of wire cells, without graphics. The console entry point prints a Hard
 * field, a carved field lights fully from the source, turning a lamp away darkens it, and
 * shuffling leaves the source and the upper rows alone.
 */
package ru.tallefen.xmtlamps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GirlandTest {

    @Test
    public void consoleCommandPrintsAHardField() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Girland.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\\R");
        // The printout has two lines per row and two characters per column, plus one more of each:
        // 24 rows give 49 lines and 28 columns give 57 characters.
        assertEquals(2 * 24 + 1, lines.length);
        for (String line : lines) {
            assertEquals(2 * 28 + 1, line.length());
        }
        // the source, a lamp open upwards, stands in the middle of the bottom row
        assertEquals('U', lines[lines.length - 2].charAt(2 * 14 + 1));
    }

    @Test
    public void carvedFieldLightsEveryLampFromTheSource() {
        Girland girland = new Girland(LevelType.Hard);
        girland.createField();
        girland.runLight();
        assertTrue(girland.isAllLampsAreLighted());
        assertTrue(girland.maze[girland.rootX][0].isSource());
        // The first check reports the new lit count and stores it, so asking again with nothing
        // changed gives false.
        assertTrue(girland.isLightsCountChanged());
        assertFalse("the count is stored", girland.isLightsCountChanged());
    }

    @Test
    public void turningALampAwayDarkensItUntilItTurnsBack() {
        Girland girland = new Girland(LevelType.Easy);
        girland.createField();
        girland.runLight();
        girland.isLightsCountChanged();
        Cell lamp = firstLamp(girland);

        lamp.rotate();
        girland.runLight();
        assertFalse(lamp.isLighted());
        assertFalse(girland.isAllLampsAreLighted());
        assertTrue(girland.isLightsCountChanged());

        // One quarter-turn moved the lamp's only opening; three more make four and restore its
        // orientation, so the whole field lights again and the count changes back.
        lamp.rotate();
        lamp.rotate();
        lamp.rotate();
        girland.runLight();
        assertTrue(girland.isAllLampsAreLighted());
        assertTrue(girland.isLightsCountChanged());
    }

    @Test
    public void shufflingTurnsNeitherTheSourceNorTheTopRows() {
        Girland girland = new Girland(LevelType.Medium);
        girland.createField();
        // The rows from h / 2 + 2 to the top are captured wall by wall before shuffling, and they
        // must match afterwards.
        String before = walls(girland, girland.h / 2 + 2);
        for (int i = 0; i < 20; i++) {
            girland.shuffleCells();
        }
        Cell source = girland.maze[girland.rootX][0];
        assertTrue(source.isDeadEndUp());
        assertEquals(before, walls(girland, girland.h / 2 + 2));
    }

    /**
     * Returns the first dead-end cell, scanning column by column. Row 0 is skipped, so the source,
     * which is itself a dead end open upward, is never picked.
     */
    private static Cell firstLamp(Girland girland) {
        for (int x = 0; x < girland.w; x++) {
            for (int y = 1; y < girland.h; y++) {
                if (girland.maze[x][y].isDeadEnd()) {
                    return girland.maze[x][y];
                }
            }
        }
        throw new AssertionError("no lamp");
    }

    /**
     * Joins the four wall flags of every cell at or above fromRow into one string, so two
     * snapshots compare with a single equals.
     */
    private static String walls(Girland girland, int fromRow) {
        StringBuilder sb = new StringBuilder();
        for (int x = 0; x < girland.w; x++) {
            for (int y = fromRow; y < girland.h; y++) {
                Cell c = girland.maze[x][y];
                sb.append(c.leftWall).append(c.upWall).append(c.rightWall).append(c.downWall);
            }
        }
        return sb.toString();
    }
}
