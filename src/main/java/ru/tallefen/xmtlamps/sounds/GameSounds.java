/*
 * Holds one looping music track and three sound effects as static state, loaded from internal
 * asset files, with every volume read from Storage. soundsInit must run before any effect is
 * played or dispose is called. musicPlay loads a fresh copy of the track on each call, and dispose
 * releases all four audio objects.
 */
package ru.tallefen.xmtlamps.sounds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import ru.tallefen.xmtlamps.settings.Storage;

public class GameSounds {

    /**
     * Null until the first musicPlay. Only musicStop checks for null, so setMusicVolume,
     * isMusicPlaying and dispose need musicPlay to have run first.
     */
    private static Music music;

    private static Sound fanfarySound;
    private static Sound switchSound;
    private static Sound electrodugaSound;

    /**
     * Fills the three effect fields, which the play methods and dispose use without a null check.
     */
    public static void soundsInit(){
        switchSound = newSound("data/sounds/switch.mp3");
        fanfarySound = newSound("data/sounds/fanfary.mp3");
        electrodugaSound = newSound("data/sounds/electroduga.mp3");
    }

    private static Sound newSound(String filePath) {
        return Gdx.audio.newSound(Gdx.files.internal(filePath));
    }

    /**
     * Applies the volume to the current track and saves it in Storage, so the next musicPlay
     * starts at the same level.
     */
    public static void setMusicVolume(float value){
        music.setVolume(value);
        Storage.setMusicVolume(value);
    }

    public static void musicStop(){
        if(music==null) return;
        music.stop();
    }

    public static void musicPlay(){
        // Stops and releases the previous track before the field is pointed at a newly loaded one.
        musicStop();
        if(music!=null) music.dispose();
        music = newMusic("data/sounds/chcvmm.mp3");
        // The saved volume is applied before play, so the new track never starts at its default
        // loudness.
        setMusicVolume(Storage.getMusicVolume());
        music.setLooping(true);
        music.play();
    }

    public static void fanfarySoundPlay(){
        fanfarySound.play(Storage.getSoundVolume());
    }

    public static void switchSoundPlay(){
        switchSound.play(Storage.getSoundVolume());
    }

    public static void electrodugaSoundPlay(){
        electrodugaSound.play(Storage.getSoundVolume());
    }

    private static Music newMusic(String filePath) {
        return Gdx.audio.newMusic(Gdx.files.internal(filePath));
    }

    public static boolean isMusicPlaying(){
        return music.isPlaying();
    }

    public static void dispose(){
        music.dispose();

        fanfarySound.dispose();
        switchSound.dispose();
        electrodugaSound.dispose();
    }
}
