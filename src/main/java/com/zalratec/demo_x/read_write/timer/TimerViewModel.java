package com.zalratec.demo_x.read_write.timer;

import androidx.lifecycle.ViewModel;

/**
 * Held by the inventory screens for their elapsed-time clock. Nothing reads it yet: the screens
 * still run that clock with a Timer and a Handler of their own.
 */
public class TimerViewModel extends ViewModel {
}
