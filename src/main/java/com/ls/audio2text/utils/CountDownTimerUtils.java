/*
 * Runs a 120-second countdown on a button. Each one-second tick disables the button and shows the
 * seconds left, and when the countdown ends the button is re-enabled with retry text. The caller
 * has to call start().
 */
package com.ls.audio2text.utils;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownTimerUtils extends CountDownTimer {
    public final Button bt;
    public CountDownTimerUtils(Button bt) {
        super(120000, 1000);//总时间120s（1000毫秒执行一次）
        this.bt=bt;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        bt.setClickable(false);//设置不能点击
        bt.setEnabled(false);//设置不能点击
        // Integer division drops the remainder. For example, 119500 ms remaining is shown as "119
        // s".
        bt.setText(millisUntilFinished/1000+" s");//设置倒计时时间
    }

    @Override
    public void onFinish() {
        bt.setText("重新获取");
        bt.setClickable(true);//重新获得点击
        bt.setEnabled(true);//重新获得点击
    }
}
