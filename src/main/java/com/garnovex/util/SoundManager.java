/*
 * Singleton that loads short clips into one SoundPool under fixed slot keys and plays them by
 * slot, and also records microphone audio to a 3GPP/AMR file and plays files back with
 * MediaPlayer. Load methods must run before the matching play methods, which return silently when
 * a slot is missing. stopRecord is meant to follow startRecord.
 */
package com.garnovex.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundManager {
    private static SoundManager s_soundManager;
    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap;
    private MediaPlayer mPlayer = null;
    private MediaRecorder mRecorder = null;

    /**
     * Slot keys into soundMap; the values stored under them are the sound ids that SoundPool.load
     * returns.
     */
    private final int testSound = 0;
    private final int save_one = 1;
    private final int GpsState_0 = 2;
    private final int GpsState_1 = 3;
    private final int GpsState_2 = 4;
    private final int GpsState_3 = 5;
    private final int GpsState_4 = 6;

    public static SoundManager getInstance(){
        if (s_soundManager == null) {
            s_soundManager = new SoundManager();
            s_soundManager.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            s_soundManager.soundMap = new HashMap<>();
        }
        return  s_soundManager;
    }

    ///Gps状态语音播报提示
    public void LoadGpsStateSound(Context context, int resIdGpsState0,int resIdGpsState1,int resIdGpsState2,int resIdGpsState3,int resIdGpsState4){
        // Each load replaces any earlier id in its slot; SoundPool loads asynchronously, so a play
        // right after loading may stay silent until decoding finishes.
        soundMap.put(GpsState_0, soundPool.load(context, resIdGpsState0, 1));
        soundMap.put(GpsState_1, soundPool.load(context, resIdGpsState1, 1));
        soundMap.put(GpsState_2, soundPool.load(context, resIdGpsState2, 1));
        soundMap.put(GpsState_3, soundPool.load(context, resIdGpsState3, 1));
        soundMap.put(GpsState_4, soundPool.load(context, resIdGpsState4, 1));
    }


    public void loadData(Context context, int resId){
        soundMap.put(save_one, soundPool.load(context, resId, 1));
    }

    public void loadTestSound(Context context, int resId) {
        soundMap.put(testSound, soundPool.load(context, resId, 1));
    }
    ///播放Gps状态提示音
    public void playGpsStateSound(int state){
        if (soundMap == null)
            return;
        // Only the first slot is checked because LoadGpsStateSound fills all five together.
        if(!soundMap.containsKey(GpsState_0))
            return;
        int soundId = 0;
        // State maps to slot: 0, 1, 2 and 4 to their own slots, and 5 to GpsState_3 (the
        // resIdGpsState3 clip); 3 and any other value play nothing.
        switch (state){
            case 0:
                soundId = soundMap.get(GpsState_0);
                break;
            case 1:
                soundId = soundMap.get(GpsState_1);
                break;
            case 2:
                soundId = soundMap.get(GpsState_2);
                break;
            case 4:
                soundId = soundMap.get(GpsState_4);
                break;
            case 5:
                soundId = soundMap.get(GpsState_3);
                break;
            default:
                return;
        }
        // Plays only a positive id, at full left and right volume, priority 0, no loop and normal
        // rate.
        if (soundId > 0)
            soundPool.play(soundId, 1, 1, 0, 0, 1);
    }
    public void playSaveOne() {
        if (soundMap == null)
            return;
        if(!soundMap.containsKey(save_one))
            return;
        soundPool.play(soundMap.get(save_one), 1, 1, 0, 0, 1);
    }

    public void playTestSound() {
        if (soundMap == null)
            return;
        if(!soundMap.containsKey(testSound))
            return;
        soundPool.play(soundMap.get(testSound), 1, 1, 0, 0, 1);
    }

    public void startRecord(String fileName){
        if (fileName == null  || fileName.isEmpty())
            return;
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, output file, encoder, then
        // prepare; reordering raises IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(fileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // On prepare failure the recorder is released and cleared, so a later stopRecord
            // returns early.
            mRecorder.release();
            mRecorder = null;
            return;
        }
        mRecorder.start();
    }
    public void stopRecord() {
        if (mRecorder == null)
            return;
        // Stop, release, then clear the field so that a repeated stopRecord does nothing.
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
    }

    public void playRecord(String fileName){
        if (fileName == null  || fileName.isEmpty())
            return;
        // Releases any earlier player so that only one playback holds native resources.
        if(mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(fileName);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            // An IOException from setDataSource or prepare releases the player and clears the
            // field.
            mPlayer.release();
            mPlayer = null;
        }
    }
}
