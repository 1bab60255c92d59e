/*
 * Builds one BitmapFont per call: it loads the TrueType file into a FreeType generator, renders
 * the glyphs at the requested pixel size and frees the generator again.
 */
package ru.tallefen.xmtlamps.ui.font;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * Makes bitmap fonts of a given pixel size from a TrueType file with FreeType.
 */
public class SmartFontGenerator {

    public BitmapFont createFont(FileHandle fontFile, String name, int size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = size;
        BitmapFont font = generator.generateFont(parameter);
        // Only the generator is freed here; the returned font keeps its own glyph textures, and
        // the caller must dispose of them.
        generator.dispose();
        return font;
    }
}
