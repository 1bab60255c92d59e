/*
 * Builds a top bar with four buttons (help, easy, medium and hard) and owns the four sub-menus
 * they open. The bar sits with its bottom edge at y = h, above the screen, and animateOpen slides
 * it down so its lower edge is at h - menuH. Each button hides every sub-menu before opening its
 * own, and the three level buttons also save the chosen level type in Storage. animateOpen reads
 * that saved type back to reopen the matching sub-menu, and reCreateCurrentLevelMenuByType uses it
 * to rebuild that one level menu.
 */
package ru.tallefen.xmtlamps.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.LevelType;
import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.settings.Storage;

public class TopMenu {
    float h = 0;
    float w = 0;
    Table topMenu;
    /**
     * Bar height, a third of h; with h = 900 it is 300, and the bar opens to y = 600.
     */
    private final float menuH;
    Skin uiSkin;
    private final HelpMenu helpMenu;
    private EasyLevelsMenu easyLevelsMenu;
    private MidLevelsMenu midLevelsMenu;
    private HardLevelsMenu hardLevelsMenu;

    /**
     * Kept so reCreateCurrentLevelMenuByType can add replacement menus to the same stage.
     */
    private Stage stage;

    public TopMenu(Stage stage) {
        this.stage = stage;

        w = Assets.getW();
        h = Assets.getH();

        menuH = h / 3;

        uiSkin = Textures.getUiSkinSpring();

        topMenu = new Table(uiSkin);
        topMenu.background("bluepane");

        topMenu.align(Align.topLeft);
        topMenu.setPosition(0, h);
        topMenu.setWidth(w);
        topMenu.setHeight(menuH);
        // The default cell width is 96% of w, but the button cells below override it with w / 5
        // each.
        topMenu.defaults().width(w - w * 0.04f);

        // An empty spacer row spanning the four button columns pushes the buttons into the lower
        // part of the bar; it is menuH / 2.7 tall, about 111 for menuH = 300.
        topMenu.row().height(menuH / 2.7f).colspan(4);
        topMenu.add("");

        topMenu.row();
        topMenu.add(createHelpBut()).width(w / 5);
        topMenu.add(createEasyBut()).width(w / 5);
        topMenu.add(createMidBut()).width(w / 5);
        topMenu.add(createHardBut()).width(w / 5);

        stage.addActor(topMenu);

        // The sub-menus are added to the stage after the bar, so they are drawn above it in stage
        // order.
        helpMenu = new HelpMenu(stage);
        easyLevelsMenu = new EasyLevelsMenu(stage);
        midLevelsMenu = new MidLevelsMenu(stage);
        hardLevelsMenu = new HardLevelsMenu(stage);
    }

    private Actor createHardBut() {
        TextButton butHard = new TextButton(Assets.bdl().get("hard"), uiSkin.get("green-but", TextButton.TextButtonStyle.class));
        butHard.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // hideAll runs first so the other menus slide away; the hard menu is then given
                // its open move.
                hideAll();
                hardLevelsMenu.animateOpen();
                // Saving the type lets animateOpen and reCreateCurrentLevelMenuByType later find
                // this menu.
                Storage.saveCurrentLevelType(LevelType.Hard);
            }
        });
        return butHard;
    }

    private Actor createMidBut() {
        TextButton butMid = new TextButton(Assets.bdl().get("mid"), uiSkin.get("green-but", TextButton.TextButtonStyle.class));
        butMid.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideAll();
                midLevelsMenu.animateOpen();
                Storage.saveCurrentLevelType(LevelType.Medium);
            }
        });
        return butMid;
    }

    private Actor createEasyBut() {
        TextButton butEasy = new TextButton(Assets.bdl().get("easy"), uiSkin.get("green-but", TextButton.TextButtonStyle.class));
        butEasy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideAll();
                easyLevelsMenu.animateOpen();
                Storage.saveCurrentLevelType(LevelType.Easy);
            }
        });
        return butEasy;
    }

    private Actor createHelpBut(){
        TextButton butHelp = new TextButton(Assets.bdl().get("help") , uiSkin.get("green-but", TextButton.TextButtonStyle.class));
        butHelp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideAll();
                helpMenu.animateOpen();
            }
        });
        return butHelp;
    }

    /**
     * Sends a hide move to all four sub-menus, whichever one is currently open.
     */
    private void hideAll(){
        helpMenu.animateHide();
        easyLevelsMenu.animateHide();
        midLevelsMenu.animateHide();
        hardLevelsMenu.animateHide();
    }

    private Actor createBut(String text){
        return new TextButton(text, uiSkin.get("green-but", TextButton.TextButtonStyle.class));
    }

    private Actor createHeaderLabel(){
        Label headerLabel = new Label("Txt", uiSkin.get("h1-lbl", Label.LabelStyle.class));
        headerLabel.setAlignment(Align.center);

        return headerLabel;
    }

    public void animateOpen(){
        MoveToAction move = Actions.moveTo(0, h - menuH);
        move.setDuration(0.5f);

        topMenu.addAction(move);
        // All sub-menus are hidden, and then the one for the saved level type is opened; if that
        // type matches no case, all of them stay hidden.
        hideAll();
        switch (Storage.getCurrentLevelType()){
            case Help:
                helpMenu.animateOpen();
                break;
            case Easy:
                easyLevelsMenu.animateOpen();
                break;
            case Medium:
                midLevelsMenu.animateOpen();
                break;
            case Hard:
                hardLevelsMenu.animateOpen();
                break;
        }
    }

    public void animateHide(){
        MoveToAction move = Actions.moveTo(0, h);
        move.setDuration(0.5f);

        topMenu.addAction(move);
    }


    /**
     * Removes the saved type's level menu table from the stage and builds a new menu in its place,
     * which is added last to the stage and is not opened here. Help has no case, so the help menu
     * is never rebuilt.
     */
    public void reCreateCurrentLevelMenuByType() {
        switch (Storage.getCurrentLevelType()) {
            case Easy:
                easyLevelsMenu.easyLevelsMenu.remove();
                easyLevelsMenu = new EasyLevelsMenu(stage);
                break;
            case Medium:
                midLevelsMenu.midLevelsMenu.remove();
                midLevelsMenu = new MidLevelsMenu(stage);
                break;
            case Hard:
                hardLevelsMenu.hardLevelsMenu.remove();
                hardLevelsMenu = new HardLevelsMenu(stage);
                break;
        }
    }
}
