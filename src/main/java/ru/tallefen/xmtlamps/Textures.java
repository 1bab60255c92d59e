/*
 * Lazily builds shared graphics resources once and hands back the same instances afterwards: the
 * game's texture atlas and a UI skin. fontHoefler is a public static font that is not assigned
 * here.
 */
package ru.tallefen.xmtlamps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import ru.tallefen.xmtlamps.ui.font.SmartFontGenerator;

public class Textures {

	private static TextureAtlas atlas;
	private static Skin uiSkinSpring;
	public static BitmapFont fontHoefler;

	public static TextureAtlas getAtlas() {
		if (atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal("data/textures/atlas.txt"));
		}
		return atlas;
	}

	public static Skin getUiSkinSpring() {

		if (uiSkinSpring == null) {
			uiSkinSpring = new Skin();

			SmartFontGenerator fontGen = new SmartFontGenerator();
			FileHandle fontFile = Gdx.files.internal("data/skins/dewberry.ttf");

			// Font pixel sizes are fractions of the screen height at the first call, using integer
			// division: at 720 pixels, mid is 55, head 90, default 37 and small 30. Later resizes
			// keep these sizes.
			BitmapFont bmpFontMid = fontGen.createFont(fontFile, "mid-font",
					Gdx.graphics.getHeight() / 13);
			uiSkinSpring.add("mid-font", bmpFontMid, BitmapFont.class);

			BitmapFont bmpFontBig = fontGen.createFont(fontFile, "head-font",
					Gdx.graphics.getHeight() / 8);
			uiSkinSpring.add("head-font", bmpFontBig, BitmapFont.class);

			BitmapFont bmpFontMinimal = fontGen.createFont(fontFile, "default-font",
					Gdx.graphics.getHeight() / 19);
			uiSkinSpring.add("default-font", bmpFontMinimal, BitmapFont.class);

			BitmapFont bmpFontSmall = fontGen.createFont(fontFile, "small-font",
					Gdx.graphics.getHeight() / 24);
			uiSkinSpring.add("small-font", bmpFontSmall, BitmapFont.class);

			// Fonts and regions are added before the JSON is loaded, so styles in it can refer to
			// them by name; regions are added only if the atlas file sits beside the JSON.
			FileHandle atlasJsonFile = Gdx.files.internal("data/skins/mainatlas.json");
			FileHandle atlasFile = atlasJsonFile.sibling("mainatlas.atlas");
			if (atlasFile.exists()) {
				TextureAtlas atlas = new TextureAtlas(atlasFile);

				uiSkinSpring.addRegions(atlas);
			}

			uiSkinSpring.load(atlasJsonFile);
		}

		return uiSkinSpring;
	}

}
