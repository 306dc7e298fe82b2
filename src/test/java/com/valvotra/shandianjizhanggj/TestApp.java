package com.valvotra.shandianjizhanggj;

import com.facebook.soloader.SoLoader;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

/**
 * The app's own MyApplication, with SoLoader in test mode first: under Robolectric there is no
 * native library directory for Fresco's SoLoader to read.
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
