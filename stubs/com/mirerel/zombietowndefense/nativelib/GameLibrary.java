/*
 * Stand-in for the game's native library, which implements the extensions' native methods: Robolectric
 * shadows whose methods write down what the game hears, one line a call, in heard.
 */
package com.mirerel.zombietowndefense.nativelib;

import com.lorsarix.extensions.InApps;
import com.lorsarix.extensions.VungleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class GameLibrary {
    /** What the game heard, each line a method's name and its arguments, e.g. {@code nativeVungleStart()}. */
    public static final List<String> heard = new ArrayList<>();

    private GameLibrary() {}

    static void hear(String method, Object... arguments) {
        heard.add(Arrays.stream(arguments).map(String::valueOf).collect(Collectors.joining(", ", method + "(", ")")));
    }

    @Implements(InApps.class)
    public static class ShadowInApps {
        @Implementation
        protected static void nativeResultPurchase(String res) {
            hear("nativeResultPurchase", res);
        }

        @Implementation
        protected static void nativeResultDetails(boolean res, float price, String localprice, String id, String desc, String name, String currency) {
            hear("nativeResultDetails", res, price, localprice, id, desc, name, currency);
        }
    }

    @Implements(VungleAdapter.class)
    public static class ShadowVungleAdapter {
        @Implementation
        protected static void nativeVungleFinished() {
            hear("nativeVungleFinished");
        }

        @Implementation
        protected static void nativeVungleStart() {
            hear("nativeVungleStart");
        }
    }
}
