/*
 * Builds a single "Start" text button, sized and placed from the screen size, and adds it to the
 * given stage. The constructor loads the main atlas and fills a skin with window, button and field
 * styles that use the shared Textures font, then builds the button. The button is created from the
 * skin, then given its own style made from nine-patches of the atlas regions. The panel keeps both
 * the atlas and the skin.
 */
package ru.tallefen.xmtlamps.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import ru.tallefen.xmtlamps.Textures;

public class HelpPanel {

    /**
     * Set during construction and made public so the caller can attach the click handler that acts
     * on it.
     */
    public TextButton startBut;

    private Stage stage;
    private final TextureAtlas atlas;
    private final Skin skin;

    @Deprecated
    public HelpPanel(Stage stage){
        this.stage = stage;
        atlas = new TextureAtlas(Gdx.files.internal("data/textures/mainatlas.txt"));

        skin = new Skin();
        skin.add("default", windowStyle());
        skin.add("default", textButtonStyle());
        skin.add("default", textFieldStyle());

        createButtons();
    }

    private Window.WindowStyle windowStyle(){
        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = Textures.fontHoefler;
        windowStyle.titleFontColor = Color.WHITE;
        windowStyle.background = new TextureRegionDrawable(atlas.findRegion("button"));
        return windowStyle;
    }

    private TextButton.TextButtonStyle textButtonStyle(){
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = Textures.fontHoefler;
        textButtonStyle.fontColor = Color.WHITE;
        return textButtonStyle;
    }

    private TextField.TextFieldStyle textFieldStyle(){
        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.font = Textures.fontHoefler;
        textFieldStyle.fontColor = Color.WHITE;
        return textFieldStyle;
    }

    private void createButtons() {
        NinePatch ballNp = new NinePatch(atlas.findRegion("button"), 12, 12, 12, 12);
        NinePatchDrawable ballNpDr = new NinePatchDrawable(ballNp);
        NinePatch ballNp_pr = new NinePatch(atlas.findRegion("button_pr"), 12, 12, 12, 12);
        NinePatchDrawable ballNpDr_pr = new NinePatchDrawable(ballNp_pr);
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(ballNpDr, ballNpDr, ballNpDr_pr, new BitmapFont());
        textButtonStyle.checkedFontColor = Color.GRAY;
        textButtonStyle.fontColor = Color.WHITE;
        // The argument order is up, down, checked, font. Unlike the style above, this one shows
        // "button_pr" while the button is pressed and the plain region when it is checked.
        TextButton.TextButtonStyle textButtonStyleStartButton = new TextButton.TextButtonStyle(ballNpDr, ballNpDr_pr, ballNpDr, Textures.fontHoefler);
        textButtonStyleStartButton.fontColor = Color.WHITE;

        float sizeX = Gdx.graphics.getWidth();
        float sizeY = Gdx.graphics.getHeight();

        // The button is a quarter of the screen wide and a twelfth of it high; for example,
        // 1280x720 gives 320x60.
        float buttonWidth = sizeX/4;
        float buttonHeight = sizeY/12;

        startBut = new TextButton("Start", skin);
        startBut.setStyle(textButtonStyleStartButton);
        startBut.setHeight(buttonHeight);
        startBut.setWidth(buttonWidth);
        // Centred horizontally, e.g. (1280 - 320) / 2 = 480. The bottom edge is 3.5 button heights
        // up, which is 210 px on a 720 px screen.
        startBut.setX(((sizeX-buttonWidth)/2));
        startBut.setY((buttonHeight*4 - buttonHeight/2));
        stage.addActor(startBut);
    }

}
