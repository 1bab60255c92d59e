/*
 * Adds one round "start" button, with localized text from the shared spring skin, to the stage.
 * Each new panel resets the static level type to Easy.
 */
package ru.tallefen.xmtlamps.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.LevelType;
import ru.tallefen.xmtlamps.Textures;

public class StartPanel {

    private Stage stage;
    public TextButton startBut;

    private final Skin skin;
    /**
     * Static, so every reader of StartPanel.levelType sees the same choice, and it goes back to
     * Easy whenever a panel is built.
     */
    public static LevelType levelType = LevelType.Easy;

    public StartPanel(Stage stage){
        levelType = LevelType.Easy;
        this.stage=stage;
        this.skin = Textures.getUiSkinSpring();

        createButtons();
    }

    private void createButtons() {
        float buttonWidth = Assets.butW;
        float buttonHeight = Assets.butH;

        startBut = new TextButton(Assets.bdl().get("start"), skin.get("round-but", TextButton.TextButtonStyle.class));
        startBut.setHeight(buttonHeight);
        startBut.setWidth(buttonWidth);
        // Both coordinates are 1.5 button sizes from the origin, using the shared Assets button
        // width and height.
        startBut.setX(((buttonWidth*2)-buttonWidth/2));
        startBut.setY((buttonHeight*2 - buttonHeight/2));
        stage.addActor(startBut);
    }

}
