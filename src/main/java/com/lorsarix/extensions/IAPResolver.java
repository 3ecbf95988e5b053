/*
 * Keeps one InApps billing handler made by the first init call; destroy releases its billing
 * processor, and since resolver stays set, a later init does nothing.
 */
package com.lorsarix.extensions;

import android.app.Activity;

public class IAPResolver{
    private static IAPResolver resolver=null;
    private InApps inApps=null;
    private IAPResolver(Activity app,String lk)
    {
        inApps=new InApps(app,lk);
    }
    public static void init(Activity app,String lk)
    {
        if (resolver==null) {
            resolver=new IAPResolver(app,lk);
        }
    }
    public static void destroy()
    {
        if(resolver!=null)
            resolver.inApps.onDestroy();
    }
}
