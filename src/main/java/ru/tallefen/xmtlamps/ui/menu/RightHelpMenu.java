/*
 * Builds a help panel that fills the screen area right of the left button column and slides it
 * vertically. The constructor places it above the screen, animateOpen drops it to the bottom edge
 * and animateHide lifts it back, each over half a second.
 */
package ru.tallefen.xmtlamps.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.Textures;

public class RightHelpMenu {

    /**
     * Width of the left button column, w / LeftMenu.WDivider; the panel starts at x = butW and is
     * w - butW wide.
     */
    float butW = 0;
    float h = 0;
    float w = 0;
    Table helpMenu;
    Skin uiSkin;

    public RightHelpMenu(Stage stage) {
        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        butW = w / LeftMenu.WDivider;

        uiSkin = Textures.getUiSkinSpring();

        helpMenu = new Table(uiSkin);
        helpMenu.background("bluepane");

        helpMenu.align(Align.topLeft);
        helpMenu.setPosition(butW, h);
        helpMenu.setWidth(w - butW);
        helpMenu.setHeight(h);
        helpMenu.defaults().width(w - butW);

        // The header takes a quarter of the height and the text the other three quarters, so the
        // two rows fill h exactly.
        helpMenu.row().height(h / 4);
        helpMenu.add(createHeaderLabel());

        helpMenu.row().height(h * 3 / 4);
        helpMenu.add(createHelpTextLabel());

        stage.addActor(helpMenu);
    }

    private Actor createHelpTextLabel() {
        // Only the text before the first newline of the bundle entry is shown; any later lines are
        // dropped.
        String ruleStr = Assets.bdl().get("helpText").split("\n")[0];

        Label label = new Label(ruleStr, uiSkin);
        label.setAlignment(Align.top);
        label.setWrap(true);
        return label;
    }

    private Actor createHeaderLabel(){
        Label label = new Label(Assets.bdl().get("rules"), uiSkin.get("h1-lbl", Label.LabelStyle.class));
        label.setAlignment(Align.center);
        return label;
    }

    public void animateOpen(){
        MoveToAction move = Actions.moveTo(butW, 0);
        move.setDuration(0.5f);

        helpMenu.addAction(move);
    }

    public void animateHide(){
        MoveToAction move = Actions.moveTo(butW, h);
        move.setDuration(0.5f);

        helpMenu.addAction(move);
    }
}
