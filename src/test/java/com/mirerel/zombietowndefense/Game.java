package com.mirerel.zombietowndefense;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsarix.extensions.AdsAdmobBannerAdapter;
import com.lorsarix.extensions.AdsAdmobInterstitialAdapter;
import com.lorsarix.extensions.IAPResolver;
import com.lorsarix.extensions.InApps;
import com.lorsarix.extensions.VungleAdapter;
import com.mirerel.zombietowndefense.nativelib.GameLibrary;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as on a fresh launch. */
final class Game {
    private Game() {}

    /**
     * The extensions keep their state in static fields, which live on from one test to the next: they
     * are cleared, with what the game heard, before the app starts.
     */
    static ActivityController<MainActivity> start() throws ReflectiveOperationException {
        for (Class<?> extension : new Class<?>[] {AdsAdmobBannerAdapter.class, AdsAdmobInterstitialAdapter.class,
                VungleAdapter.class, IAPResolver.class, InApps.class}) {
            for (Field field : extension.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()))
                    setStatic(extension, field.getName(), null);
            }
        }
        GameLibrary.heard.clear();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
