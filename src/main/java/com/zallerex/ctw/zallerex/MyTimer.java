package com.zallerex.ctw.zallerex;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper that can be paused and resumed: onTick gets the time left every
 * interval, onFinish is called at zero.
 */
public abstract class MyTimer {

    private final long millisInFuture, countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * bitis is the clock time of zero while running; kalan is the time left kept by pause, which
     * only resume uses.
     */
    private long bitis, kalan;
    private boolean calisiyor, duraklatildi;

    private final Runnable adim = new Runnable() {
        @Override
        public void run() {
            long kalanSure = bitis - SystemClock.elapsedRealtime();
            if (kalanSure <= 0) {
                calisiyor = false;
                onFinish();
            } else {
                onTick(kalanSure);
                handler.postDelayed(this, Math.min(countDownInterval, kalanSure));
            }
        }
    };

    public MyTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        calistir(millisInFuture);
    }

    public void pause() {
        if (calisiyor) {
            kalan = bitis - SystemClock.elapsedRealtime();
            cancel();
            duraklatildi = true;
        }
    }

    public void resume() {
        if (duraklatildi) {
            calistir(kalan);
        }
    }

    public void cancel() {
        handler.removeCallbacks(adim);
        calisiyor = false;
        duraklatildi = false;
    }

    private void calistir(long sure) {
        cancel();
        bitis = SystemClock.elapsedRealtime() + sure;
        calisiyor = true;
        adim.run();
    }
}
