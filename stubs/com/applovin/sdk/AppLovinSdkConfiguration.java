// Stand-in for the AppLovin MAX SDK (not used at run time: the app mediates through AdMob).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
