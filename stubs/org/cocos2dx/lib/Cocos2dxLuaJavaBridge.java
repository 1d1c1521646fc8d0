/*
 * Stand-in for the Cocos2d-x engine's Lua bridge. What Java sends to Lua is printed and kept in
 * order, so a script player or a test can read it.
 */
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxLuaJavaBridge {

    public static final List<String> sent = new CopyOnWriteArrayList<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        sent.add(value);
        System.out.println("lua <- " + luaFunctionId + " " + value);
        return 0;
    }

    public static int retainLuaFunction(int luaFunctionId) {
        // Returns the id itself in this stub, unlike Cocos2d-x, which returns the function's new
        // retain count.
        return luaFunctionId;
    }
}
