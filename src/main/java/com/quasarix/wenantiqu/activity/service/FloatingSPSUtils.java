/*
 * Stores the floating window's display and behaviour settings in SPUtils, with one static getter
 * and setter pair per key. Each getter passes its own default for when nothing has been stored.
 */
package com.quasarix.wenantiqu.activity.service;

import android.content.Context;
import android.graphics.Color;

public final class FloatingSPSUtils {

    /**
     * Each key string is used by both the getter and the setter of one setting; a value can be
     * read back only under the same string it was written with.
     */
    static String FLOATING_BG_COLOR = "floatingBgColor";
    static String FLOATING_BG_ALPHA = "floatingBgAlpha";
    static String FLOATING_TEXT_COLOR = "floatingTextColor";
    static String FLOATING_TEXT_SIZE = "floatingTextSize";
    static String FLOATING_SCROLL_SPEED = "floatingScrollSpeed";
    static String FLOATING_AREA_ADJUST = "floatingAreaAdjust";
    static String FLOATING_DELAY_TIME = "floatingDelayTime";
    static String FLOATING_AI_MODE = "floatingAIMode";
    static String FLOATING_SIMPLE_MODE = "floatingSimpleMode";
    static String FLOATING_REPEAT_MODE = "floatingRepeatMode";
    static String FLOATING_BT_MODE = "floatingBtMode";

    static SPUtils spUtils;

    /**
     * Because it is declared void, this is an ordinary instance method and not a constructor. It
     * only passes the context to SPUtils.init.
     */
    public void FloatingSPSUtils(Context context) {
        SPUtils.init(context);
    }


    public static int getFloatingTextColor() {
        // Text colour defaults to white when nothing is stored.
        return SPUtils.getInt(FLOATING_TEXT_COLOR, Color.WHITE);
    }

    public static void setFloatingTextColor(int color) {
        SPUtils.putInt(FLOATING_TEXT_COLOR, color);
    }

    public static int getFloatingBgColor() {
        // Background colour defaults to black.
        return SPUtils.getInt(FLOATING_BG_COLOR, Color.BLACK);
    }

    public static void setFloatingBgColor(int color) {
        SPUtils.putInt(FLOATING_BG_COLOR, color);
    }

    public static int getFloatingBgAlpha() {
        // Defaults to 50; the setter stores the raw progress value it is given, without scaling.
        return SPUtils.getInt(FLOATING_BG_ALPHA, 50);
    }

    public static void setFloatingBgAlpha(int progress) {
        SPUtils.putInt(FLOATING_BG_ALPHA, progress);
    }


    public static int getFloatingTextSize() {
        // Text size defaults to 30.
        return SPUtils.getInt(FLOATING_TEXT_SIZE,30);

    }

    public static void setFloatingTextSize(int textSize) {
        SPUtils.putInt(FLOATING_TEXT_SIZE,textSize);
    }

    public static int getFloatingScrollSpeed(){
        // Scroll speed defaults to 5.
        return SPUtils.getInt(FLOATING_SCROLL_SPEED,5);
    }

    public static void setFloatingScrollSpeed(int speed){
        SPUtils.putInt(FLOATING_SCROLL_SPEED,speed);
    }

    public static int getFloatingAreaAdjust(){
        // Area adjustment defaults to 0 and delay time to 3.
        return SPUtils.getInt(FLOATING_AREA_ADJUST,0);
    }

    public static void setFloatingAreaAdjust(int area){
        SPUtils.putInt(FLOATING_AREA_ADJUST,area);
    }

    public static int getFloatingDelayTime(){
        return SPUtils.getInt(FLOATING_DELAY_TIME,3);
    }

    public static void setFloatingDelayTime(int delayTime){
        SPUtils.putInt(FLOATING_DELAY_TIME,delayTime);
    }

    public static boolean getFloatingAIMode(){
        // This mode flag and the three below default to false, so every mode starts off until it
        // is set.
        return SPUtils.getBoolean(FLOATING_AI_MODE,false);
    }

    public static void setFloatingAIMode(boolean isAIMode){
        SPUtils.putBoolean(FLOATING_AI_MODE,isAIMode);
    }

    public static boolean getFloatingSimpleMode(){
        return SPUtils.getBoolean(FLOATING_SIMPLE_MODE,false);
    }

    public static void setFloatingSimpleMode(boolean isSimpleMode){
        SPUtils.putBoolean(FLOATING_SIMPLE_MODE,isSimpleMode);
    }

    public static boolean getFloatingRepeatMode(){
        return SPUtils.getBoolean(FLOATING_REPEAT_MODE,false);
    }

    public static void setFloatingRepeatMode(boolean isRepeatMode){
        SPUtils.putBoolean(FLOATING_REPEAT_MODE,isRepeatMode);
    }

    public static boolean getFloatingBtMode(){
        return SPUtils.getBoolean(FLOATING_BT_MODE,false);
    }

    public static void setFloatingBtMode(boolean isBtMode){
        SPUtils.putBoolean(FLOATING_BT_MODE,isBtMode);
    }

    public static void remove(String key) {
        // After a key is removed, its getter returns the default again.
        SPUtils.remove(key);
    }

}
