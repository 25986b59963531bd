// Stand-in for the AppLovin SDK (not served here): obfuscated SDK internal; the code only names it.
package com.applovin.impl;

public class lb {}
