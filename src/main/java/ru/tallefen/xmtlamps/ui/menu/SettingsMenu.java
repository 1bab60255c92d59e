/*
 * Builds the settings panel: a full-height table to the right of the left button column with a
 * title, sound and music volume sliders and a leaderboard button. It slides in and out like the
 * help panel. The constructor places it with its bottom edge at y = h, above the screen;
 * animateOpen moves it to y = 0 and animateHide back to y = h, each over 0.5 s. Slider changes are
 * passed on at once through their listeners, so the panel has no separate save step.
 */
package ru.tallefen.xmtlamps.ui.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.XmasTreeLights2DGame;
import ru.tallefen.xmtlamps.settings.Storage;
import ru.tallefen.xmtlamps.sounds.GameSounds;

public class SettingsMenu {
    /**
     * Width of the left button column (w / LeftMenu.WDivider); used as the panel's x, and scaled
     * for slider and button widths and padding.
     */
    float butW = 0;
    float h = 0;
    Table settingsMenu;
    Skin uiSkin;

    public SettingsMenu(Stage stage) {
        float w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();
        butW = w / LeftMenu.WDivider;

        uiSkin = Textures.getUiSkinSpring();

        settingsMenu = new Table(uiSkin);
        settingsMenu.align(Align.topLeft);
        settingsMenu.setPosition(butW, h);
        settingsMenu.setWidth(w - butW);
        settingsMenu.setHeight(h);
        settingsMenu.background("bluepane");

        // The header spans both columns, because the volume rows below have a label column and a
        // slider column.
        settingsMenu.row().height(h / 10).width(w - butW);
        settingsMenu.add(createHeader()).colspan(2);

        settingsMenu.row().height(h / 10);
        // expandX on the label cell takes the spare width, which pushes the slider to the right
        // edge; padRight of a quarter butW holds it off that edge.
        settingsMenu.add(Assets.bdl().get("sound")).expandX().pad(10);
        settingsMenu.add(soundSlider()).fillX().width(butW*2).pad(10).padRight(butW/4);

        settingsMenu.row().height(h / 10);
        settingsMenu.add(Assets.bdl().get("music")).expandX().pad(10);
        settingsMenu.add(musicSlider()).fillX().width(butW*2).pad(10).padRight(butW/4);

        settingsMenu.row().height(h / 10);
        settingsMenu.add(createShowLeaderBoardsButton()).colspan(2).pad(10).width(butW*2.5f);

        stage.addActor(settingsMenu);
    }

    private Actor createShowLeaderBoardsButton() {
        TextButton button = new TextButton(Assets.bdl().get("showLeaderBoard") , uiSkin.get("green-but", TextButton.TextButtonStyle.class));
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
               // A signed-in player sees the leaderboard; otherwise the click only starts sign-in,
               // and a second click is needed to show it.
               if (XmasTreeLights2DGame.requestHandler.isSignedIn()){
                   XmasTreeLights2DGame.requestHandler.showCurrentLeaderboard();
               }else {
                   XmasTreeLights2DGame.requestHandler.logIn();
               }
            }
        });
        return button;
    }

    private TextButton createButtonRestorePurchase() {
        TextButton button = new TextButton(Assets.bdl().get("restPurch") , uiSkin.get("green-but", TextButton.TextButtonStyle.class));
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
            }
        });
        return button;
    }

    private TextButton createButtonRemoveAdware() {
        TextButton button = new TextButton(Assets.bdl().get("removeAdw") , uiSkin.get("green-but", TextButton.TextButtonStyle.class));
        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                XmasTreeLights2DGame.requestHandler.removeAds();
            }
        });
        return button;
    }

    private Actor soundSlider() {
        // The range 0..100 with step 5 maps to a stored volume fraction of 0..1; the slider rounds
        // values to the nearest 5, so a stored 0.33 shows as 35.
        Slider slider = new Slider(0, 100, 5, false, uiSkin);
        slider.setVisible(true);
        // The initial value is set before the listener is attached, so loading the stored volume
        // does not fire changed() and write it back.
        slider.setValue(Storage.getSoundVolume() * 100);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Converts back to a fraction: a slider at 45 stores 0.45.
                Storage.setSoundVolume(((Slider)actor).getValue() / 100);
            }
        });
        return slider;
    }

    private Actor musicSlider() {
        Slider slider = new Slider(0, 100, 5, false, uiSkin);
        slider.setVisible(true);
        slider.setValue(Storage.getMusicVolume() * 100);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Unlike the sound slider, music volume goes through GameSounds rather than
                // straight to Storage.
                GameSounds.setMusicVolume(((Slider)actor).getValue() / 100);
            }
        });
        return slider;
    }

    private Actor createHeader() {
        Label label = new Label(Assets.bdl().get("settingsm"), uiSkin.get("h1-lbl", Label.LabelStyle.class));
        label.setAlignment(Align.center);
        return label;
    }

    public void animateHide() {
        MoveToAction move = Actions.moveTo(butW, h);
        move.setDuration(0.5f);

        settingsMenu.addAction(move);
    }

    public void animateOpen() {
        MoveToAction move = Actions.moveTo(butW, 0);
        move.setDuration(0.5f);

        settingsMenu.addAction(move);
    }
}
