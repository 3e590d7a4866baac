/*
 * Records a voice message while the button is held, showing a RecordingDialog with a status line,
 * a countdown and a volume icon. ACTION_DOWN opens the dialog, starts a MediaRecorder writing an
 * AMR file and starts the one-second countdown. ACTION_MOVE switches the status by how far the
 * finger has moved up. ACTION_UP either cancels and deletes the file, or finishes and hands the
 * file to the listener. A background thread polls the microphone level and posts it through
 * volumeHandler. When the countdown runs out, the button feeds itself an ACTION_UP.
 */
package com.alrilia.ylx.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.dialog.RecordingDialog;
import com.alrilia.ylx.utils.Utils;

import java.io.File;
import java.io.IOException;

public class MyLYButton extends CustomTypefaceTextView {
    private Handler handler = new Handler();
    /**
     * Seconds left in the current recording. CountdownRun counts it down and stopHandler resets it
     * to 60, so each press starts from 60.
     */
    private int maxSecond = 60;
    private MediaPlayer mPlayer;
    private CountdownRun run;
    /**
     * Base text of the dialog; setStatus appends a new line and the seconds left, such as "(59)".
     */
    private String status;
    /**
     * Upward finger travel in pixels, from Utils.dp2px of 15, beyond which a release cancels.
     */
    private int cancelDistance;
    private Handler volumeHandler;
    private RecordingDialog alertDialog;
    private MediaRecorder recorder;
    private long startTime;
    private ObtainDecibelThread thread;
    private OnRecordingSuccess recordingListener;
    /**
     * Y of the touch-down in view coordinates, the reference point for the cancel distance.
     */
    private int downLastY;
    private String fileName;

    private static final String PATH = "/sdcard/gaorenRecording/";

    public MyLYButton(Context context) {
        super(context);
        init();
    }

    public MyLYButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyLYButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void stopHandler() {
        maxSecond = 60;
        // Pending ticks are removed before the runnable is dropped, so a queued tick cannot run
        // later.
        handler.removeCallbacks(run);
        run = null;
    }

    private void startHandler() {
        if (run == null) {
            run = new CountdownRun();
        }
        // The first tick runs at once and takes maxSecond from 60 to 59 before the dialog is
        // refreshed. Each later tick comes 1000 ms after the previous one.
        handler.postDelayed(run, 0);
    }

    private class CountdownRun implements Runnable {
        @Override
        public void run() {
            // Ticking stops once the hosting activity is finishing, so the dialog is no longer
            // touched.
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).isFinishing() == true) {
                    return;
                }
            }

            // Reached after 60 ticks, about a minute; the recording is then ended as if the finger
            // were lifted.
            if (maxSecond <= 0) {
                stopHandler();
                // 倒计时结束，模拟抬起手指
                long differenceTime = 100;
                long downTime = 0;
                long eventTime = downTime + differenceTime;
                int x = Cfg.SCREEN_WIDTH / 2;
                // The synthetic release is at mid-screen. ACTION_UP compares this y with
                // downLastY, so it counts as a cancel only when the press began more than
                // cancelDistance below that point.
                int y = Cfg.SCREEN_HEIGHT / 2;
                int metaState = 0;
                MotionEvent upEvent = MotionEvent.obtain(
                        downTime,
                        eventTime,
                        MotionEvent.ACTION_UP,
                        x,
                        y,
                        metaState
                );
                onTouchEvent(upEvent);
            } else {
                maxSecond--;
                setStatus();
                handler.postDelayed(this, 1000);
            }
        }
    }

    private String getName() {
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        String absolutePath = file.getAbsolutePath();
        // The file name is the current time in milliseconds with an .amr extension, inside PATH;
        // the folder is created when missing.
        return absolutePath + "/" + System.currentTimeMillis() + ".amr";
    }

    private void init() {
        if (run == null) {
            run = new CountdownRun();
        }
        volumeHandler = new ShowVolumeHandler();
        cancelDistance = Utils.dp2px(getContext(),15);
    }

    private void createDialog() {
        alertDialog = new RecordingDialog(getContext());
        alertDialog.show();
    }

    private void setStatus() {
        // Needs the dialog from createDialog, so it is only used after ACTION_DOWN.
        alertDialog.setStatus(String.format(status + "\n(%d)", maxSecond));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                status = "手指上滑，取消发送";
                createDialog();
                startRecording();
                startHandler();
                setStatus();
                downLastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A release beyond the cancel distance discards the recording. Otherwise the
                // recording finishes only while the dialog is still showing, so an up that follows
                // the countdown's own release does not finish it a second time.
                if (downLastY - event.getY() > cancelDistance) {
                    cancelRecord();
                } else if (alertDialog == null || alertDialog.isShowing() == true) {
                    finishRecord();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downLastY - event.getY() > cancelDistance) {
                    status = "松开手指，取消发送";
                    alertDialog.setCancel();
                    alertDialog.setStatusColor(true);
                } else {
                    status = "手指上滑，取消发送";
                    alertDialog.setStatusColor(false);
                    alertDialog.setResume();
                }
                setStatus();

                break;
        }
        // Consuming every event keeps the rest of the gesture, MOVE and UP, coming to this view.
        return true;
    }

    private void dismiss() {
        alertDialog.dismiss();
    }

    private void startRecording() {
        startTime = System.currentTimeMillis();
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the output format, then the encoder and its
        // settings, all before prepare and start. Here that is mono AMR narrowband at 8000 Hz.
        recorder.setAudioSource( MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat( MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder( MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate( 8000);
        recorder.setAudioEncodingBitRate( 16);
        fileName = getName();
        recorder.setOutputFile( fileName);

        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is recorded: the recorder is dropped, so no polling starts and finishRecord
            // hands no file over.
            recorder.release();
            recorder = null;
            return;
        }
        // Polling starts only after start has succeeded.
        thread = new ObtainDecibelThread();
        thread.start();
    }

    private void cancelRecord() {
        stopRecording();
        dismiss();

        // A cancelled recording is never reported, so its file is removed.
        File file = new File(fileName);
        file.delete();
    }

    private void stopRecording() {
        if (thread != null) {
            //终止线程ObtainDecibelThread(volatile +while(flag))
            thread.exit();
            thread = null;
        }

        if (recorder != null) {
            try {
                // MediaRecorder.stop throws when no valid audio was captured. The empty catch
                // keeps cancel and finish going, and the recorder is released either way.
                recorder.stop();
            } catch (Exception e) {

            }
            recorder.release();
            recorder = null;

        }
        // Also resets the countdown to 60 for the next press.
        stopHandler();
    }

    private void finishRecord() {
        // Taken before stopRecording clears recorder. False means recording never started, and no
        // callback is made.
        boolean recorded = recorder != null;
        stopRecording();
        dismiss();

        long duration = System.currentTimeMillis() - startTime;
        // Recordings shorter than one second are discarded. A release 800 ms after the press
        // deletes the file and shows a toast, with no callback.
        if (duration < 1000) {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).showToast("录音时间太短！");
            }
            File file = new File(fileName);
            file.delete();
            return;
        }
        if (recordingListener != null && recorded) {
            // The duration is in milliseconds, for example 2500 for two and a half seconds.
            recordingListener.onRecordingSuccess(fileName, (int) duration);
        }

    }

    private class ShowVolumeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (alertDialog != null) {
                // msg.what is the level from 0 to 6 chosen by the polling thread.
                alertDialog.setRightImage(msg.what);
            }
        }
    }

    /**
     * 获取麦克风输入的分贝值
     */
    private class ObtainDecibelThread extends Thread {
        private volatile boolean running = true;

        /**
         * Waits for a getMaxAmplitude call in progress, so the recorder is not released under it.
         */
        public synchronized void exit() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                //7个图标公式log（x）/log（10），7个值分别为0-6
                //log（32767）约等于4.5155，故对应值为45
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Checked after the sleep because stopRecording may have run meanwhile. The check
                // and the call hold the lock of exit(), so the recorder is not stopped between them.
                int maxAmplitude;
                synchronized (this) {
                    if (recorder == null || running == false) {
                        break;
                    }
                    // getMaxAmplitude reports the peak since its previous call, so each reading
                    // covers roughly the last 200 ms of sleep.
                    maxAmplitude = recorder.getMaxAmplitude();
                }


                Log.e(">>>>>>>录音<<<<<<", maxAmplitude + "");
                // Zero is skipped because its logarithm is negative infinity.
                if (maxAmplitude != 0) {
                    // The level is 10 times log10 of the amplitude, cut to an int. An amplitude of
                    // 1000 gives 30, which falls in the 29 to 32 band and sends level 3. An
                    // amplitude of 100 gives 20 and sends level 0.
                    int db = (int) (10 * Math.log(maxAmplitude) / Math.log(10));
                    if (db < 23) {
                        volumeHandler.sendEmptyMessage(0);
                    } else if (db < 26) {
                        volumeHandler.sendEmptyMessage(1);
                    } else if (db < 29) {
                        volumeHandler.sendEmptyMessage(2);
                    } else if (db < 32) {
                        volumeHandler.sendEmptyMessage(3);
                    } else if (db < 35) {
                        volumeHandler.sendEmptyMessage(4);
                    } else if (db < 38) {
                        volumeHandler.sendEmptyMessage(5);
                    } else {
                        volumeHandler.sendEmptyMessage(6);
                    }
                }
            }
        }
    }

    private void play() {
        boolean isPlaying = false;
        try {
            isPlaying = mPlayer.isPlaying();
        } catch (Exception e) {
            mPlayer = new MediaPlayer();
        }
        if (isPlaying == false) {
            // The player is reset and pointed at the last recorded file only when nothing is
            // playing.
            mPlayer.reset();
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放结束
                }
            });

            try {
                mPlayer.setDataSource(fileName);
                mPlayer.prepare();
                mPlayer.start();
            } catch (IOException e) {
                //播放失败
            }
        }
    }

    public void setOnRecordingSuccess(OnRecordingSuccess recordingListener) {
        this.recordingListener = recordingListener;
    }

    public interface OnRecordingSuccess {
        public void onRecordingSuccess(String fileName, int recordingTime);
    }
}
