/*
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge. The engine runs the script in
 * the game; here it is printed, so a run shows what the game receives.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        System.out.println("evalString: " + value);
        return 0;
    }
}
