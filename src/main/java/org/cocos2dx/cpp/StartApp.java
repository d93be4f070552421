/*
 * Subclasses CoffeeApp only to pass fixed values to its constructor.
 */
package org.cocos2dx.cpp;

import jp.lannero.lib.override.CoffeeApp;

public class StartApp extends CoffeeApp {
    public StartApp() {
        super("UA-00000000-0", 180, false);
    }
}
