/*
 * Builds a rules panel with a header and wrapped help text, both taken from the localization
 * bundle through Assets. The panel waits one screen width to the left of the view until
 * animateOpen slides it to the origin over half a second. animateHide slides it back to x = -w.
 */
package ru.tallefen.xmtlamps.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;

import ru.tallefen.xmtlamps.Assets;
import ru.tallefen.xmtlamps.Textures;

public class HelpMenu {

	float h = 0, w = 0;
	Skin uiSkin;

	private final float menuH;
	Table helpMenu;

	public HelpMenu(Stage stage) {
		w = Assets.getW();
		h = Assets.getH();
		// The panel is two thirds of the screen tall and the header row takes a quarter of that,
		// e.g. 150 of 600.
		menuH = h * 2 / 3f;

		uiSkin = Textures.getUiSkinSpring();

		helpMenu = new Table(uiSkin);

		helpMenu.background("bluepane");
		helpMenu.align(Align.topLeft);
		helpMenu.setPosition(-w, 0);
		helpMenu.setWidth(w);
		helpMenu.setHeight(menuH);

		// Header and text cells take 96% of the panel width, and that cell width is what the
		// wrapping text label fits to.
		helpMenu.defaults().width(w - 0.04f * w);

		helpMenu.row().height(menuH / 4);
		helpMenu.add(createHeaderLabel());
		helpMenu.row();
		helpMenu.add(createHelpText());

		stage.addActor(helpMenu);
	}

	/**
	 * Wrapping relies on the width the cell defaults provide; without it a long text would stay on
	 * one line and run past the panel.
	 */
	private Actor createHelpText() {
		Label helpText = new Label(Assets.bdl().get("helpText"), uiSkin);
		helpText.setAlignment(Align.top);
		helpText.setWrap(true);
		return helpText;
	}

	private Actor createBut(String string) {
		return new TextButton(string, uiSkin.get("green-but", TextButtonStyle.class));
	}

	private Actor createHeaderLabel() {
		Label headerLabel = new Label(Assets.bdl().get("rules"), uiSkin.get("head-green-lbl", LabelStyle.class));
		headerLabel.setAlignment(Align.center);
		return headerLabel;
	}

	public void animateOpen() {
		MoveToAction helpMenuAnim = Actions.moveTo(0, 0);
		helpMenuAnim.setDuration(0.5f);
		helpMenu.addAction(helpMenuAnim);
	}

	public void animateHide() {
		MoveToAction helpMenuAnim = Actions.moveTo(-w, 0);
		helpMenuAnim.setDuration(0.5f);
		helpMenu.addAction(helpMenuAnim);
	}
}
