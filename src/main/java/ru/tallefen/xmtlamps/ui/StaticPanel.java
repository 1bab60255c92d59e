/*
 * Builds the in-game overlay on the stage. A settings button in the top-left corner slides open
 * the left menu, and time and rotation-count labels sit to its right. The panel also creates the
 * end-level, left and rate menus on the same stage. Callers push new counts through the two update
 * methods and open the win menu with a score. rateMenu is static, so openRateAppMenu works without
 * an instance and opens the menu built by the most recent panel.
 */
package ru.tallefen.xmtlamps.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.Textures;
import ru.tallefen.xmtlamps.ui.menu.EndLevelMenu;
import ru.tallefen.xmtlamps.ui.menu.LeftMenu;
import ru.tallefen.xmtlamps.ui.menu.RateMenu;

public class StaticPanel
{
    public ImageButton menuBut;

    private Label time;
    private Label clicks;

    private Stage stage;
    private final Skin skin;

    private EndLevelMenu endLevelMenu;
    private LeftMenu leftMenu;
    /**
     * Overwritten by each new panel and null before the first one is built, so openRateAppMenu
     * needs a panel to exist.
     */
    private static RateMenu rateMenu;

    public StaticPanel(Stage stage)
    {
        this.stage = stage;
        this.skin = Textures.getUiSkinSpring();

        createButtons();
        createScoreLabels();
        endLevelMenu = new EndLevelMenu(stage);
        leftMenu = new LeftMenu(stage);
        rateMenu = new RateMenu(stage);
    }

    private void createScoreLabels()
    {

        // Both labels start empty until the update methods fill them. They share one row, half a
        // button size plus padding below the top edge, and are spread across it by multiples of
        // the button size.
        time = new Label("", skin);
        time.setPosition(Assets.pad + Assets.gbW*2.2f, Assets.getH() - Assets.gbW/2 - Assets.pad);
        stage.addActor(time);

        clicks = new Label("", skin);
        clicks.setPosition(Assets.pad + Assets.gbW*5, Assets.getH() - Assets.gbW/2 - Assets.pad);
        stage.addActor(clicks);
    }

    private void createButtons()
    {
        menuBut = new ImageButton(skin.get("settings-but", ImageButton.ImageButtonStyle.class));
        menuBut.setX(Assets.pad);
        // The top-left corner: y = height - button size - padding, so the button's top edge sits
        // one padding below the top of the screen.
        menuBut.setY(Assets.getH() - Assets.gbW - Assets.pad);
        menuBut.setHeight(Assets.gbW);
        menuBut.setWidth(Assets.gbW);
        menuBut.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                leftMenu.animateOpenLeftMenu();
            }
        });


        stage.addActor(menuBut);
    }

    public void updateTimeCount(int count){
        // The label shows the localized "time" prefix followed directly by the count, e.g. prefix
        // + "42". The rotation label below follows the same pattern.
        time.setText(Assets.bdl().get("time")+count);
    }

    public void updateClickCount(int count){
        clicks.setText(Assets.bdl().get("rots")+count);
    }

    public void openWinMenu(int score){
        endLevelMenu.animateOpenEndLevelMenu(score);
    }

    public static void openRateAppMenu(){
        rateMenu.animateOpen();
    }
}
