package ru.tallefen.xmtlamps;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.test.core.AppProperties;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ru.tallefen.xmtlamps.desktop.DesktopRequestHandler;

/**
 * The game joined as the desktop launcher joins it, run on libGDX's headless backend: a 1280x720
 * screen where each frame lasts a second (so every slide ends in one frame), a GL that does
 * nothing but report its shaders compiled and 16 of each limit, and input that reaches the processor the game sets.
 */
public class HeadlessGame {

    private static InputProcessor processor;

    static {
        new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 1280; }
            public int getHeight() { return 720; }
            public float getDeltaTime() { return 1f; }
        };
        Gdx.input = new MockInput() {
            public void setInputProcessor(InputProcessor inputProcessor) { processor = inputProcessor; }
            public InputProcessor getInputProcessor() { return processor; }
        };
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    if (name.equals("glGetIntegerv")) ((IntBuffer) args[1]).put(0, 16);
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    return type == String.class ? "" : null;
                });
    }

    public final DesktopRequestHandler services = new DesktopRequestHandler();
    public final XmasTreeLights2DGame game = new XmasTreeLights2DGame(services, new AppProperties());

    public HeadlessGame() {
        this(() -> { });
    }

    /** Starts the game with only what saved puts in store, and waits for the splash screen's panels. */
    public HeadlessGame(Runnable saved) {
        run(() -> {
            Timer.instance().clear();
            Gdx.app.getPreferences("prefs_xmastreelights").clear();
            saved.run();
            game.create();
        });
        waitFor(0.3f);
    }

    /** Runs on the game's thread and waits for it; a failure there fails the test. */
    public static void run(Runnable runnable) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        Gdx.app.postRunnable(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    /** Lets the game's timers fire, then draws a frame. */
    public void waitFor(float seconds) {
        try {
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        frame();
    }

    public void frame() {
        run(game::render);
    }

    /** Clicks the middle of an actor through the game's input processor, then draws a frame. */
    public void click(Actor actor) {
        run(() -> {
            Vector2 point = actor.getStage().stageToScreenCoordinates(
                    actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            processor.touchDown((int) point.x, (int) point.y, 0, 0);
            processor.touchUp((int) point.x, (int) point.y, 0, 0);
        });
        frame();
    }

    public void click(String text) {
        click(button(text));
    }

    /** The stages the game draws, the topmost first. */
    public List<Stage> stages() {
        List<Stage> stages = new ArrayList<>();
        if (processor instanceof Stage) stages.add((Stage) processor);
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor p : ((InputMultiplexer) processor).getProcessors()) {
                if (p instanceof Stage) stages.add((Stage) p);
            }
        }
        return stages;
    }

    /** The actors of a type whose middle is on the screen, in drawing order. */
    public <T extends Actor> List<T> shown(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Stage stage : stages()) collect(stage.getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor) && isOnScreen(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
        }
    }

    private static boolean isOnScreen(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return middle.x >= 0 && middle.x <= 1280 && middle.y >= 0 && middle.y <= 720;
    }

    public TextButton button(String text) {
        TextButton found = null;
        for (TextButton button : shown(TextButton.class)) {
            if (button.getText().toString().equals(text)) found = button;
        }
        if (found == null) fail("no button shown: " + text);
        return found;
    }

    /** Fails unless the level button shown with that number has that skin style. */
    public void assertLevel(String level, String style) {
        assertSame(Textures.getUiSkinSpring().get(style, TextButtonStyle.class), button(level).getStyle());
    }

    public boolean showsText(String text) {
        for (Label label : shown(Label.class)) {
            if (label.getText().toString().equals(text)) return true;
        }
        return false;
    }
}
