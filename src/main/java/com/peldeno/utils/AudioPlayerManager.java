/*
 * Plays one bundled sound in three ways: continuous looping, replay at intervals, and a one-shot
 * fast cue through SoundPool. A lazily created singleton owns a MediaPlayer and a SoundPool, both
 * loaded from the same raw resource. In interval mode a Timer ticks every second and restarts the
 * player once enough time has passed since the last completion. The start and stop methods flip
 * the stop, loop, inverval and timerStop flags so that one mode is active at a time and the tick
 * stays idle outside interval mode.
 */
package com.peldeno.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;

import com.peldeno.custombasicui.R;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayerManager implements MediaPlayer.OnCompletionListener {

    private static volatile AudioPlayerManager audioPlayerManager = null;//单例
    /**
     * Set only by the first getInstance call; later calls ignore their context argument.
     */
    private static Context context;
    private MediaPlayer mm;
    private SoundPool soundPool;
    //判断当前音频是否播放结束
    private boolean isPlayOver = false;
    //语音停止的时间
    private long stopTime = 0;
    //控制停止时的间隔 不能控制正在播放中的
    private long controlTimer = 0;
    private Timer timer = null;
    private boolean stop = true;
    private boolean loop = false;
    private boolean inverval = false;
    private boolean timerStop = false;
    private int voiceId = -1;

    private AudioPlayerManager() {
        initData();
    }


    public static AudioPlayerManager getInstance(Context _context) {
        if (audioPlayerManager == null) {
            synchronized (AudioPlayerManager.class) {
                if (audioPlayerManager == null) {
                    context = _context;
                    audioPlayerManager = new AudioPlayerManager();
                }
            }
        }
        return audioPlayerManager;
    }


    private void initData() {
        mm = MediaPlayer.create(context, R.raw.savedone);
        mm.setOnCompletionListener(this);
        // Allows one stream at a time on the music channel; the last argument is the sample-rate
        // quality.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        voiceId = soundPool.load(context, R.raw.savedone, 1);
    }


    public void closePlayer() {
        stopPlay();
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (!mediaPlayer.isPlaying()) {
            isPlayOver = true;
            stopTime = SystemClock.elapsedRealtime();
        }
    }


    /**
     * Locks the same instance monitor as the synchronized start and stop methods, so a restart
     * cannot interleave with a mode change.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (isPlayOver) {
                synchronized (AudioPlayerManager.this) {
                    // With controlTimer at 3000 and a completion at 10000 ms, the ticks at 11000
                    // to 13000 fail, since 3000 is not greater than 3000, and the tick near 14000
                    // restarts playback.
                    if (SystemClock.elapsedRealtime() - stopTime > controlTimer && !timerStop) {
                        mm.start();
                    }
                }
            }
        }

    };

    public void playDistanceSound() {

        // Full volume on both channels, priority 1, no repeat, played at double speed.
        soundPool.play(voiceId, 1f, 1f, 1, 0, 2f);
    }

    public void setControlTimer(long control) {
        controlTimer = control;
    }


    public synchronized void startInvervalPlay() {
        timerStop = false;
        if (!inverval) {
            mm.setLooping(false);
            // Overwrites any value from setControlTimer, so a custom gap must be set after this
            // call.
            controlTimer = 3000;
            mm.start();

            // A TimerTask can be scheduled only once, so the timer and its single task are created
            // on the first interval start and reused afterwards.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 0, 1000);
            }

            inverval = true;
            stop = false;
            loop = false;
        }
    }

    public synchronized void startPlay() {
        // Does nothing when already looping or when ControlGlobalConstant.p.SurveyBeepSwitch is
        // not 1.
        if (!loop && ControlGlobalConstant.p.SurveyBeepSwitch == 1) {
            mm.start();
            mm.setLooping(true);
            loop = true;
            stop = false;
            inverval = false;
            // Keeps the interval tick from restarting playback while looping.
            timerStop = true;
        }
    }

    public synchronized void stopPlay() {
        if (!stop) {
            // Pausing rather than stopping leaves the player ready for a later start without
            // preparing it again.
            mm.pause();
            timerStop = true;
            stop = true;
            loop = false;
            inverval = false;
        }
    }
}
