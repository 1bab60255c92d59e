/*
 * Shows a green "You Win!!!" label centred on the given stage, stops the music, plays the fanfare
 * and asks the game to show an ads banner. The constructor loads the main atlas and fills a skin
 * with three styles. It then runs createButtons and releases the skin and the atlas. The label
 * takes its font from the shared Textures font, not from the skin or the atlas, so it can outlive
 * both of them.
 */
package ru.tallefen.xmtlamps.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.XmasTreeLights2DGame;
import ru.tallefen.xmtlamps.sounds.GameSounds;

public class CongratulatePanel {

    private Stage stage;
    private int score;
    private final TextureAtlas atlas;
    private final Skin skin;

    @Deprecated
    public CongratulatePanel(Stage stage, int score){
        this.stage=stage;
        this.score = score;
        // windowStyle and createButtons read regions from this atlas, so it must be loaded before
        // the skin is filled.
        atlas = new TextureAtlas(Gdx.files.internal("data/textures/mainatlas.txt"));

        skin = new Skin();
        // The three styles share the name "default" but have different classes, and the skin keys
        // each resource by name and type, so none replaces another.
        skin.add("default", windowStyle());
        skin.add("default", textButtonStyle());
        skin.add("default", textFieldStyle());

        createButtons();
        // Nothing shown keeps the skin or the atlas, so they are released here.
        skin.dispose();
        atlas.dispose();
        XmasTreeLights2DGame.game.showAdsBanner();
    }

    private Window.WindowStyle windowStyle(){
        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.titleFontColor = Color.WHITE;
        windowStyle.background = new TextureRegionDrawable(atlas.findRegion("button"));
        return windowStyle;
    }

    private TextButton.TextButtonStyle textButtonStyle(){
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.fontColor = Color.WHITE;
        return textButtonStyle;
    }

    private TextField.TextFieldStyle textFieldStyle(){
        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.fontColor = Color.WHITE;
        return textFieldStyle;
    }

    private void createButtons() {
        // The 12-pixel borders on each side keep their size while the middle of the "button"
        // region stretches. The pressed region uses the same borders.
        NinePatch ballNp = new NinePatch(atlas.findRegion("button"), 12, 12, 12, 12);
        NinePatchDrawable ballNpDr = new NinePatchDrawable(ballNp);
        NinePatch ballNp_pr = new NinePatch(atlas.findRegion("button_pr"), 12, 12, 12, 12);
        NinePatchDrawable ballNpDr_pr = new NinePatchDrawable(ballNp_pr);
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(ballNpDr, ballNpDr, ballNpDr_pr, new BitmapFont());
        textButtonStyle.checkedFontColor = Color.GRAY;
        textButtonStyle.fontColor = Color.WHITE;
        // No button is made with this style, so its font is released at once.
        textButtonStyle.font.dispose();

        // Width relative to 1280 px, e.g. at 640 px wide the font's scale is 0.5. It is set before
        // the label below is packed, so the label is centred by its scaled width.
        float koeff = Gdx.graphics.getWidth()/1280f;
        // setScale changes the shared font object, so every other user of Textures.fontHoefler
        // draws at this scale from now on.
        Textures.fontHoefler.getData().setScale(koeff);
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(Textures.fontHoefler, Color.GREEN);
        Label aLabel = new Label("You Win!!!" ,labelStyle1);
        aLabel.pack();
        // Centres the label horizontally: at 1280 px wide with a 300 px label, x = (1280 - 300) /
        // 2 = 490. The label's bottom edge sits at half the screen height.
        aLabel.setPosition((Gdx.graphics.getWidth() - aLabel.getWidth())/2, Gdx.graphics.getHeight() / 2);
        stage.addActor(aLabel);

        // The looping track is stopped first, so only the fanfare is heard.
        GameSounds.musicStop();
        GameSounds.fanfarySoundPlay();
    }

    /**
     * Picks the score prompt from the platform flag: iOS gets "Your score: " and every other
     * platform gets "Submit your score: ".
     */
    private String getActualText(){
        if (XmasTreeLights2DGame.appconfig.itIsIOSPlatform) return "Your score: ";
        return "Submit your score: ";
    }
}
