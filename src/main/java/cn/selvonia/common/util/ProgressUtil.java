/*
 * Splits a level-range string into two halves and turns each level into a step number, which feeds
 * both a display text and a percentage. Both public methods return empty or zero for null or for
 * strings shorter than four characters.
 */
package cn.selvonia.common.util;

/**
 * 课程进度，如 3A3B：前一半是当前级别 3A，后一半是目标级别 3B；每级分 A、B 两段
 */
public class ProgressUtil {

    /**
     * 如 3A3B -> 当前 3A / 目标 3B；没有进度时为空
     */
    public static String getTargetText(String progress) {
        if (progress == null || progress.length() < 4) {
            return "";
        }
        return "当前 " + current(progress) + " / 目标 " + target(progress);
    }

    /**
     * 当前级别占目标级别的百分比，如 3A3B：3A 是第 5 段，3B 是第 6 段，得 83.3
     */
    public static float getProgressValue(String progress) {
        if (progress == null || progress.length() < 4) {
            return 0f;
        }
        return 100f * step(current(progress)) / step(target(progress));
    }

    private static String current(String progress) {
        // For odd lengths the shorter half is the current level, so "3A10B" splits into "3A" and
        // "10B".
        return progress.substring(0, progress.length() / 2);
    }

    private static String target(String progress) {
        return progress.substring(progress.length() / 2);
    }

    // 3A -> 5, 3B -> 6
    private static int step(String level) {
        int last = level.length() - 1;
        // The digits before the letter give the level, and the letter adds 0 for A or 1 for B, so
        // "10A" is (10-1)*2+0+1 = 19.
        return (Integer.parseInt(level.substring(0, last)) - 1) * 2 + level.charAt(last) - 'A' + 1;
    }
}
