/*
 * Starts the game on the desktop through libGDX's LWJGL3 backend in a fixed 1280x720 window. The
 * game gets a DesktopRequestHandler for its platform services and a new AppProperties, and the
 * launcher keeps no state of its own.
 */
package ru.tallefen.xmtlamps.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.test.core.AppProperties;

import ru.tallefen.xmtlamps.XmasTreeLights2DGame;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Xmas Tree Lights");
        // The menus and the field are laid out once for this size.
        config.setWindowedMode(1280, 720);
        config.setResizable(false);
        new Lwjgl3Application(new XmasTreeLights2DGame(new DesktopRequestHandler(), new AppProperties()), config);
    }
}
