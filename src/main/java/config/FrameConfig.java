/*
 * Static, so it lasts only as long as the process and starts each new one at -1.
 */
package config;

/**
 * The frame last picked in the editor, highlighted again in the next editor. -1 means none yet.
 */
public class FrameConfig {
    public static int selectedFrame = -1;
}
