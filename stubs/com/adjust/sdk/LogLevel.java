// Stand-in for the Adjust attribution SDK (off at run time: the app's Adjust settings are disabled).
package com.adjust.sdk;

public enum LogLevel { VERBOSE }
