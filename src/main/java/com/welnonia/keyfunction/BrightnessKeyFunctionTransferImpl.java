/*
 * Handles a brightness key by moving screen brightness to the next of three levels on each press,
 * then opening the system brightness dialog. executiveFunction acts only on key-down. It forces
 * manual mode, reads the PowerManager minimum and maximum, and derives a middle level with the
 * stateless convertGammaToLinear. It then writes the new level for the current user.
 */
package com.welnonia.keyfunction;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.MathUtils;
import android.view.KeyEvent;

/**
 * @Description: Handle the brightness key event
 */
public class BrightnessKeyFunctionTransferImpl implements IKeyFunctionTransfer {
    /**
     * Constants of the piecewise curve in convertGammaToLinear: normalized inputs up to
     * GAMMA_SPLIT take the square branch, the rest take the exponential branch.
     */
    private static final float EXP_OFFSET = 0.28466892f;
    private static final float EXP_SCALE = 0.17883277f;
    private static final float EXP_SHIFT = 0.5599107f;
    private static final float GAMMA_SPLIT = 0.5f;
    public static final int GAMMA_SPACE_MAX = 1023;

    private Context mContext;
    private PowerManager mPowerManager;

    public BrightnessKeyFunctionTransferImpl(Context context) {
        mContext = context;
        mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public void executiveFunction(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return;

        // Brightness is forced into manual mode so that the level written below is the one
        // applied, rather than an automatic level.
        if (Settings.System.getIntForUser(
                mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                UserHandle.USER_CURRENT_OR_SELF)
                 != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
            Settings.System.putIntForUser(
                mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                UserHandle.USER_CURRENT_OR_SELF);
        }
        int min = mPowerManager.getMinimumScreenBrightnessSetting();
        int max = mPowerManager.getMaximumScreenBrightnessSetting();
        int max_gamma = convertGammaToLinear(513, min, max);
        int defaultBrightness = mPowerManager.getDefaultScreenBrightnessSetting();
        int curBrightness = Settings.System.getIntForUser(
            mContext.getContentResolver(),
            Settings.System.SCREEN_BRIGHTNESS,
            defaultBrightness,
            UserHandle.USER_CURRENT_OR_SELF);

        int newBrightness;
        // Presses cycle min to max_gamma to max and back to min; a stored value at or above max,
        // or below min, goes to min.
        if (curBrightness >= max) {
            newBrightness = min;
        } else if (curBrightness >= max_gamma && curBrightness < max) {
            newBrightness = max;
        } else if (curBrightness >= min && curBrightness < max_gamma) {
            newBrightness = max_gamma;
        } else {
            newBrightness = min;
        }
        Settings.System.putIntForUser(
                mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS,
                newBrightness,
                UserHandle.USER_CURRENT_OR_SELF);

        Intent intent = new Intent(Intent.ACTION_SHOW_BRIGHTNESS_DIALOG);
        mContext.startActivityAsUser(intent, UserHandle.CURRENT_OR_SELF);
    }

    /**
     * Maps val from 0..GAMMA_SPACE_MAX onto min..max by normalizing, applying the square or
     * exponential branch, dividing by 12, then interpolating and rounding. For example, val 0
     * gives 0 and so min, while val 1023 gives exp(0.44009 / 0.17883) + 0.28467, about 12, and so
     * about max.
     */
    public static final int convertGammaToLinear(int val, int min, int max) {
        final float ret;
        final float normalizedVal = MathUtils.norm(0, GAMMA_SPACE_MAX, val);
        if (normalizedVal <= GAMMA_SPLIT) {
            ret = MathUtils.sq(normalizedVal / GAMMA_SPLIT);
        } else {
            ret = MathUtils.exp((normalizedVal - EXP_SHIFT) / EXP_SCALE) + EXP_OFFSET;
        }
        final float normalizedRet = ret / 12.0f;
        return Math.round(MathUtils.lerp(min, max, normalizedRet));
    }
}
